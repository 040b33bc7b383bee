/*
 * Implements the Callbacks events with handlers that do nothing, so an instance can be passed
 * wherever a listener is required, or subclassed to override only the events a caller needs. The
 * class has no fields, so one instance can be shared among several sources.
 */
package unnamed;

public class NoOpPlayerListener implements Callbacks {

    /**
     * Returns at once without touching any state; the other handlers below behave the same way.
     */
    @Override
    public void onStart() {
        // 默认空实现
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPlay() {
        // 默认空实现
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onCompletion() {
        // 默认空实现
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * code and message are not read, so an error that reaches this listener is dropped unless a
     * subclass overrides this method.
     */
    @Override
    public void onError(int code, String message) {
        // 默认空实现
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPause() {
        // 默认空实现
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A subclass that overrides only some of the events keeps the empty behavior for all the
     * others, including this one.
     */
    @Override
    public void onPageClose() {
        // 默认空实现
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
