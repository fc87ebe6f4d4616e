/*
 * Stand-in for the platform's kd.bos.util.StringUtils: the emptiness checks the SDK calls.
 */
package kd.bos.util;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
