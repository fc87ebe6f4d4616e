/*
 * Stand-in for the platform's kd.bos.dataentity.resource.ResManager. There are no resource
 * bundles here, so a string loads as the given text itself, formatted when arguments are given.
 */
package kd.bos.dataentity.resource;

public class ResManager {

    public static String loadKDString(String text, String key, String project, Object... args) {
        return args.length == 0 ? text : String.format(text, args);
    }
}
