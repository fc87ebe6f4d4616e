/*
 * Stand-in for kd.ai.httpsse.core.SSEServiceInfo: names an SSE service by its app and class.
 */
package kd.ai.httpsse.core;

public class SSEServiceInfo {

    private final String appId;
    private final String serviceClass;

    private SSEServiceInfo(String appId, String serviceClass) {
        this.appId = appId;
        this.serviceClass = serviceClass;
    }

    public static SSEServiceInfo of(String appId, String serviceClass) {
        return new SSEServiceInfo(appId, serviceClass);
    }

    public String getAppId() {
        return appId;
    }

    public String getServiceClass() {
        return serviceClass;
    }
}
