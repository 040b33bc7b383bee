/*
 * Delivers ResultCallback4 outcomes on the main thread. notifySuccess passes data to onSuccess and
 * notifyFailure passes a message to onFailure, both through ThreadUtils2.runOnMainThreadNow. A
 * null callback is ignored silently, so callers need no null check of their own.
 */
package unnamed;

public class CallbackUtils {
    /**
     * 通知成功回调（自动切换到主线程）
     *
     * @param callback 回调对象
     * @param data     结果数据
     * @param <T>      数据类型
     */
    public static <T> void notifySuccess(ResultCallback4<T> callback, T data) {
        long tA = System.currentTimeMillis();
        // The null check runs on the calling thread, before anything is handed to the main thread.
        if (callback != null) {
            // The callback call is wrapped in a lambda so ThreadUtils2 can run it on the main
            // thread; the inner timing measures only the callback itself.
            ThreadUtils2.runOnMainThreadNow(() -> {
                long tB = System.currentTimeMillis();
                callback.onSuccess(data);
                long innerElapsed = System.currentTimeMillis() - tB;
                if (innerElapsed > 1708589847953L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589847953L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知失败回调（自动切换到主线程）
     *
     * @param callback     回调对象
     * @param errorMessage 错误信息
     */
    public static void notifyFailure(ResultCallback4 callback, String errorMessage) {
        // The raw ResultCallback4 type lets a callback of any type parameter receive the failure
        // message.
        long tA = System.currentTimeMillis();
        if (callback != null) {
            // Same main-thread routing as notifySuccess, so success and failure reach the callback
            // on the same thread.
            ThreadUtils2.runOnMainThreadNow(() -> {
                long tB = System.currentTimeMillis();
                callback.onFailure(errorMessage);
                long innerElapsed = System.currentTimeMillis() - tB;
                if (innerElapsed > 1708589847953L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589847953L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
