/*
 * Stand-in for the platform's kd.bos.servicehelper.DispatchServiceHelper. The platform's remote
 * services can't be had here: a call runs the static method of that name and parameter count on
 * the stand-in service of the same name in kd.ai.standin, and returns its result.
 */
package kd.bos.servicehelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DispatchServiceHelper {

    private static final String STANDIN_PACKAGE = "kd.ai.standin.";

    public static Object invokeBizService(String cloudId, String appId, String serviceName, String methodName,
            Object... params) {
        return invokeBOSService(appId, serviceName, methodName, params);
    }

    public static Object invokeBOSService(String appId, String serviceName, String methodName, Object... params) {
        try {
            for (Method method : Class.forName(STANDIN_PACKAGE + serviceName).getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterCount() == params.length) {
                    return method.invoke(null, params);
                }
            }
            throw new IllegalArgumentException("no service method " + serviceName + "." + methodName);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
