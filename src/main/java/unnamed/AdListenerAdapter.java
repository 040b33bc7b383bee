/*
 * Implements every AdListener2 callback with a body that only times itself. Each callback reads
 * the clock twice in a row and prints a message built by StringDecoder.decode only when the
 * difference exceeds a fixed threshold. None of the callbacks reads its arguments or keeps any
 * state, so any of them can be called in any order, any number of times. The class is concrete, so
 * it can be registered as a listener as it stands or extended to override selected callbacks.
 */
package unnamed;

/**
 * No fields, so one instance can be shared by several ad sources without callbacks affecting each
 * other.
 */
public class AdListenerAdapter implements AdListener2 {

    @Override
    public void onAdLoaded() {
        // The clock is read before the measured region, which here is empty, so the next
        // subtraction covers only the gap between two reads.
        long startTimeMs = System.currentTimeMillis();
        // System.currentTimeMillis is wall-clock time, so this can be negative if the system clock
        // is set back between the two reads; it is usually zero or a few milliseconds.
        long costMs = System.currentTimeMillis() - startTimeMs;
        // The message is printed only when the elapsed time is greater than this threshold; the
        // same check and message pattern repeats in each callback below.
        if (costMs > 1708589847348L) {
            // The elapsed value is placed before the decoded text in the printed line.
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long startTimeMs = System.currentTimeMillis();
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847348L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long startTimeMs = System.currentTimeMillis();
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847348L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdStarted() {
        long startTimeMs = System.currentTimeMillis();
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847348L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdCompleted() {
        long startTimeMs = System.currentTimeMillis();
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847348L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String reason) {
        long startTimeMs = System.currentTimeMillis();
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847348L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdRequested() {
        long startTimeMs = System.currentTimeMillis();
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847348L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdPreloaded() {
        long startTimeMs = System.currentTimeMillis();
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847348L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosing() {
        long startTimeMs = System.currentTimeMillis();
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847348L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long startTimeMs = System.currentTimeMillis();
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847348L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long startTimeMs = System.currentTimeMillis();
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847348L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdRewarded(Object info) {
        long startTimeMs = System.currentTimeMillis();
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847348L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long startTimeMs = System.currentTimeMillis();
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847348L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
