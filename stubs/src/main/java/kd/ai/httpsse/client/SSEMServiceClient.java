/*
 * Stand-in for kd.ai.httpsse.client.SSEMServiceClient. The platform's SSE services can't be had
 * here: a call runs events(body) of the stand-in service in kd.ai.standin named like the service
 * class, hands each event to onNext as data:<json>, then calls onComplete; a throw goes to onError.
 */
package kd.ai.httpsse.client;

import java.util.List;

import kd.ai.httpsse.core.SSEServiceInfo;
import kd.ai.httpsse.service.rx.SSESubscriber;
import kd.bos.servicehelper.DispatchServiceHelper;

public class SSEMServiceClient {

    public static void invoke(SSEServiceInfo info, String body, SSESubscriber<String> subscriber) {
        String serviceClass = info.getServiceClass();
        String service = serviceClass.substring(serviceClass.lastIndexOf('.') + 1);
        try {
            List<String> events = (List<String>) DispatchServiceHelper.invokeBOSService(info.getAppId(), service,
                    "events", body);
            for (String event : events) {
                subscriber.onNext("data:" + event);
            }
            subscriber.onComplete();
        } catch (RuntimeException e) {
            subscriber.onError(e);
        }
    }
}
