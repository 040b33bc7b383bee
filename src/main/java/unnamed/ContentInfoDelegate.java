/*
 * Wraps another ContentInfo and answers each ContentMeta/ContentInfo method shown here by calling
 * the same method on that wrapped object and returning its result unchanged. Every method reads
 * System.currentTimeMillis before and after the forwarded call and subtracts the two readings. It
 * prints the elapsed milliseconds with a decoded suffix only when that difference exceeds a fixed
 * threshold. The wrapped object is the only state: it is set once in the constructor and read by
 * every method, so no call order matters. onClick also reports the click to
 * SensorsDataAutoTrackHelper after the wrapped handler has run.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

public class ContentInfoDelegate implements ContentMeta, ContentInfo {

    /**
     * Final, so the wrapped object cannot be swapped after construction; the constructor does not
     * check for null, so a null argument surfaces as a NullPointerException on the first forwarded
     * call.
     */
    private final ContentInfo delegate;

    public ContentInfoDelegate(ContentInfo delegate) {
        this.delegate = delegate;
    }

    @Override
    public List<String> getTagList() {
        // Wall-clock time rather than a monotonic clock, so a system clock change between the two
        // reads can make the difference negative, and a negative value never passes the check
        // below.
        long timer = System.currentTimeMillis();
        // The list reference the delegate returns is handed back without being wrapped or copied
        // here, so a null or mutable list reaches the caller as is.
        java.util.List<java.lang.String> s = delegate.getTagList();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        // Strict greater-than, so an elapsed time exactly equal to the threshold prints nothing;
        // the print is a side effect only and never alters the returned value.
        if (timeCurrent > 1708589847789L){
            // Output goes to standard output rather than an Android log tag; the line is the
            // elapsed count followed by whatever StringDecoder returns for these arrays.
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String getAppPackageName() {
        long timer = System.currentTimeMillis();
        // A null package name from the delegate passes straight through; the wrapper supplies no
        // default.
        java.lang.String s = delegate.getAppPackageName();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String getAppPermissionUrl() {
        long timer = System.currentTimeMillis();
        // If the delegate throws, the exception propagates before the second clock read, so
        // nothing is printed for that call.
        java.lang.String s = delegate.getAppPermissionUrl();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String getAppPrivacyUrl() {
        long timer = System.currentTimeMillis();
        java.lang.String s = delegate.getAppPrivacyUrl();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String getAppPublisher() {
        long timer = System.currentTimeMillis();
        java.lang.String s = delegate.getAppPublisher();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String getAppVersion() {
        long timer = System.currentTimeMillis();
        java.lang.String s = delegate.getAppVersion();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String getAuthor() {
        long timer = System.currentTimeMillis();
        // Unlike the list getters, a String result cannot be changed through the returned
        // reference, so returning the delegate's value directly exposes nothing mutable.
        java.lang.String s = delegate.getAuthor();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public int getCommentCount() {
        long timer = System.currentTimeMillis();
        // Primitive int, so there is no null case; a zero or negative count from the delegate is
        // returned unchanged.
        int s = delegate.getCommentCount();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String getLabel() {
        long timer = System.currentTimeMillis();
        java.lang.String s = delegate.getLabel();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String getTitle() {
        long timer = System.currentTimeMillis();
        java.lang.String s = delegate.getTitle();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public ContentType getType() {
        long timer = System.currentTimeMillis();
        // The enum value is taken as the delegate gives it; a null type is not replaced with any
        // fallback.
        com.talratra.guang.content.base.ContentType res = delegate.getType();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public String getUpdateTime() {
        long timer = System.currentTimeMillis();
        // The update time arrives as a String, while getPublishTime below returns a long; the
        // wrapper converts neither.
        java.lang.String s = delegate.getUpdateTime();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public int getVideoDuration() {
        long timer = System.currentTimeMillis();
        // The duration is passed on in whatever unit the delegate uses; the wrapper does no
        // scaling.
        int s = delegate.getVideoDuration();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public boolean isOriginal() {
        long timer = System.currentTimeMillis();
        // Primitive boolean, so the result is always true or false, exactly as the delegate
        // returns it.
        boolean s = delegate.isOriginal();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String getSummary() {
        long timer = System.currentTimeMillis();
        java.lang.String s = delegate.getSummary();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public int getLikeCount() {
        long timer = System.currentTimeMillis();
        int s = delegate.getLikeCount();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public long getPublishTime() {
        long timer = System.currentTimeMillis();
        // A long timestamp from the delegate; zero or negative values are not treated specially.
        long s = delegate.getPublishTime();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public List<String> getImageUrls() {
        long timer = System.currentTimeMillis();
        // As with getTagList, the image URL list is the delegate's own reference.
        java.util.List<java.lang.String> s = delegate.getImageUrls();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String getContent() {
        long timer = System.currentTimeMillis();
        java.lang.String s = delegate.getContent();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String getDescription() {
        long timer = System.currentTimeMillis();
        java.lang.String s = delegate.getDescription();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String getContentId() {
        long timer = System.currentTimeMillis();
        java.lang.String s = delegate.getContentId();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public InfoType getInfoType() {
        long timer = System.currentTimeMillis();
        // The info-type enum comes straight from the delegate, with no mapping from the content
        // type returned by getType.
        com.talratra.guang.content.base.info.InfoType s = delegate.getInfoType();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        long timer = System.currentTimeMillis();
        // The wrapped handler runs first and the analytics click is recorded after it, so an
        // exception from the delegate skips trackViewOnClick.
        delegate.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // The timing window covers both the delegate's handler and the tracking call.
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onImpression(View view) {
        long timer = System.currentTimeMillis();
        // Unlike onClick, no analytics event is sent here; only the delegate is notified of the
        // impression.
        delegate.onImpression(view);
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847789L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
