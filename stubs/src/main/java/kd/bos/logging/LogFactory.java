/*
 * Stand-in for the platform's kd.bos.logging.LogFactory: a Log over the java.util.logging logger
 * of the class's name.
 */
package kd.bos.logging;

import java.util.logging.Logger;

public class LogFactory {

    public static Log getLog(Class<?> clazz) {
        return new Log(Logger.getLogger(clazz.getName()));
    }
}
