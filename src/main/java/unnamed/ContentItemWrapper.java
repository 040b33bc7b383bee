/*
 * Adapts a wrapped BaiduCpuContent to both the list adapter's multi-item contract and the
 * ContentInfo interface. Most getters, and the click and impression callbacks, are forwarded
 * straight to the wrapped object. The one method with its own logic is getItemType, which reads
 * the raw IBasicCPUData to pick a layout style: video, multi-image or single-image. The wrapped
 * object is fixed at construction and is the only state, shared by every call.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/**
 * <p>对信息内容的包装
 */
public class ContentItemWrapper implements MultiItemEntity, ContentInfo {

    /**
     * 多图样式，也是默认样式
     */
    public static final int TYPE_MULTI_IMAGE = 0;
    /**
     * 视频样式
     */
    public static final int TYPE_VIDEO = 1;
    /**
     * 单图样式
     */
    public static final int TYPE_SINGLE_IMAGE = 2;

    /**
     * Set once in the constructor and read by every forwarding method; it is not null-checked, so
     * a null argument makes each later call throw NullPointerException.
     */
    private final BaiduCpuContent content;

    public ContentItemWrapper(BaiduCpuContent content) {
        this.content = content;
    }


    @Override
    public List<String> getImageUrls() {
        return content.getImageUrls();
    }


    @Override
    public String getAppPackageName() {
        return content.getAppPackageName();
    }


    @Override
    public String getAppPermissionUrl() {
        return content.getAppPermissionUrl();
    }


    @Override
    public String getAppPrivacyUrl() {
        return content.getAppPrivacyUrl();
    }


    @Override
    public String getAppPublisher() {
        return content.getAppPublisher();
    }


    @Override
    public String getAppVersion() {
        return content.getAppVersion();
    }


    @Override
    public String getAuthor() {
        return content.getAuthor();
    }


    @Override
    public int getCommentCount() {
        return content.getCommentCount();
    }


    @Override
    public int getItemType() {
        // Reads the type and both image lists from the raw data object, not through this wrapper's
        // own getters; the type must be non-null, since equals is called on it.
        IBasicCPUData es = content.getBasicCpuData();
        String type = es.getType();
        List<String> imageUrls = es.getImageUrls();
        List<String> smallImageUrls = es.getSmallImageUrls();
        // The first type constant returns video unconditionally; the second returns video only
        // when the video URL is non-empty, otherwise the image-count checks decide.
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !TextUtils.isEmpty(es.getVUrl()))) {
            return TYPE_VIDEO;
        } else if ((smallImageUrls != null && smallImageUrls.size() >= 3) || (imageUrls != null && imageUrls.size() >= 3)) {
            return TYPE_MULTI_IMAGE;
        } else if ((smallImageUrls != null && smallImageUrls.size() == 1) || (imageUrls != null && imageUrls.size() == 1)) {
            return TYPE_SINGLE_IMAGE;
        }
        // Reached when both lists are null or hold 0 or 2 images, so multi-image is also the
        // fallback style.
        return TYPE_MULTI_IMAGE;
    }


    @Override
    public String getLabel() {
        return content.getLabel();
    }


    @Override
    public String getTitle() {
        return content.getTitle();
    }


    @Override
    public ContentType getType() {
        return content.getType();
    }


    @Override
    public String getUpdateTime() {
        return content.getUpdateTime();
    }


    @Override
    public int getVideoDuration() {
        return content.getVideoDuration();
    }

    /**
     * Exposes the wrapped object itself, so callers can reach members that ContentInfo does not
     * forward.
     */
    public BaiduCpuContent getContentInfo() {
        return content;
    }


    @Override
    public boolean isVideo() {
        // Decided from the wrapped content's info type, a different source from the raw type that
        // getItemType checks, so this class does not tie the two results together.
        return content.getInfoType() == InfoType.VIDEO;
    }


    @Override
    public String getBrandName() {
        return content.getBrandName();
    }

    @Override
    public int getImageCount() {
        return content.getPlayCount();
    }


    @Override
    public long getFileSize() {
        return content.getScore();
    }


    @Override
    public List<String> getSmallImageUrls() {
        return content.getSmallImageUrls();
    }


    @Override
    public String getThumbUrl() {
        return content.getThumbUrl();
    }


    @Override
    public String getImage() {
        return content.getImage();
    }


    @Override
    public String getHotWord() {
        return content.getHotWord();
    }


    @Override
    public InfoType getInfoType() {
        return content.getInfoType();
    }


    @Override
    public void onClick(View view) {
        // The same view is passed through unchanged; the wrapped content handles the event.
        content.onClick(view);
    }


    @Override
    public void onImpression(View view) {
        content.onImpression(view);
    }
}
