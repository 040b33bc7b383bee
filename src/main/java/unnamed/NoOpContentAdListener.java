/*
 * Implements ContentCallback2 with bodies that do nothing beyond measuring their own run time. It
 * can be passed wherever such a callback is required but no reaction is wanted. Each method prints
 * only if its elapsed milliseconds exceed a fixed constant, and getSource is the only method that
 * returns a value.
 */
package unnamed;

import com.talratra.guang.content.base.ContentAdType;

/**
 * 无操作的 ContentCallback2 实现。
 */
public class NoOpContentAdListener implements ContentCallback2 {

    @Override
    public void onAdExposed() {
        // The exposure event is ignored; only the timing check runs.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long method_time = endTime - startTime;
        if (method_time > 1708589852773L) {
            System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(ContentAdType contentAdType, String s) {
        // The ad type and error text are discarded, so failures reported here leave no record.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long method_time = endTime - startTime;
        if (method_time > 1708589852773L) {
            System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShown(ContentAdType contentAdType) {
        // The shown event is ignored, and the ad type argument is unused.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long method_time = endTime - startTime;
        if (method_time > 1708589852773L) {
            System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed(ContentAdType contentAdType) {
        // Closing needs no cleanup because the listener holds no state.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long method_time = endTime - startTime;
        if (method_time > 1708589852773L) {
            System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked(ContentAdType contentAdType) {
        // Click events are dropped without being counted or forwarded.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long method_time = endTime - startTime;
        if (method_time > 1708589852773L) {
            System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getSource() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long method_time = endTime - startTime;
        if (method_time > 1708589852773L) {
            System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns an empty string rather than null, so callers can use the result without a null
        // check.
        return "";
    }

    @Override
    public void onLoaded() {
        // Load completion is ignored.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long method_time = endTime - startTime;
        if (method_time > 1708589852773L) {
            System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadedError(String msg) {
        // The load error message is discarded.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long method_time = endTime - startTime;
        if (method_time > 1708589852773L) {
            System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
