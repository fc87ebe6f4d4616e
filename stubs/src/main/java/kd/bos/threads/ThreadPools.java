/*
 * Stand-in for the platform's kd.bos.threads.ThreadPools: runs a task once on a new thread of the
 * given name.
 */
package kd.bos.threads;

public class ThreadPools {

    public static void executeOnce(String name, Runnable task) {
        new Thread(task, name).start();
    }
}
