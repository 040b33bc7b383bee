/*
 * Implements ProgressCallback with four handlers that ignore their arguments; each one only reads
 * the clock twice and may print the elapsed time.
 */
package unnamed;

public class TimingCallback implements ProgressCallback {

    @Override
    public void onFailure(String reason) {
        // The two reads are back to back, so their difference is the time between them. Output
        // appears only if that difference exceeds the long threshold in the condition, and it is
        // followed by a decoded suffix string.
        long startTimeMillis1708589847470 = System.currentTimeMillis();
        long endTimeMillis1708589847470 = System.currentTimeMillis();
        if (endTimeMillis1708589847470 - startTimeMillis1708589847470 > 1708589847470L) {
            System.out.println(endTimeMillis1708589847470 - startTimeMillis1708589847470 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onProgress(int progress) {
        // Same timing pattern as onFailure; the progress value is never read.
        long startTimeMillis1708589847470 = System.currentTimeMillis();
        long endTimeMillis1708589847470 = System.currentTimeMillis();
        if (endTimeMillis1708589847470 - startTimeMillis1708589847470 > 1708589847470L) {
            System.out.println(endTimeMillis1708589847470 - startTimeMillis1708589847470 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onMessage(String message) {
        // Same timing pattern; the message argument is never read.
        long startTimeMillis1708589847470 = System.currentTimeMillis();
        long endTimeMillis1708589847470 = System.currentTimeMillis();
        if (endTimeMillis1708589847470 - startTimeMillis1708589847470 > 1708589847470L) {
            System.out.println(endTimeMillis1708589847470 - startTimeMillis1708589847470 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onComplete() {
        // Same timing pattern; no state is kept between calls, so the handlers can be invoked in
        // any order.
        long startTimeMillis1708589847470 = System.currentTimeMillis();
        long endTimeMillis1708589847470 = System.currentTimeMillis();
        if (endTimeMillis1708589847470 - startTimeMillis1708589847470 > 1708589847470L) {
            System.out.println(endTimeMillis1708589847470 - startTimeMillis1708589847470 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
