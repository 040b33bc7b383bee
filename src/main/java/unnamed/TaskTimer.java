/*
 * Thin wrappers that hand a Runnable to ThreadUtils2, two with a delay and two without, each
 * timing only the hand-off call in milliseconds and printing the figure just above a fixed
 * threshold. The runnable's own running time counts only if the delegate runs it inline.
 */
package unnamed;

public final class TaskTimer {

    public static void postOnThreadDelayed(Runnable runnable, long delay) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.postBackgroundDelayed(runnable, delay);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1708589852775L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postOnMainDelayed(Runnable runnable, long delay) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.postMainDelayed(runnable, delay);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1708589852775L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Which thread runs the task is decided by ThreadUtils2.runOnMainThreadNow, not by this
     * method's name.
     */
    public static void postOnThread(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThreadNow(runnable);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1708589852775L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postOnMain(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runTask(runnable);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1708589852775L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
