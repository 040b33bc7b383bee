/*
 * Describes one feed item to the UI. Implementers must supply its images, app details, author,
 * counts, title, type, times and info type, and must handle click and impression for the view that
 * shows it. The defaults below return null for absent text or lists, 0 for numbers and false for
 * flags. A caller therefore cannot tell an absent value from a real 0 or false.
 */
package unnamed;

import android.view.View;

import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/**
 * 信息流里的一条内容（资讯、图集、视频或广告）：素材、来源与曝光/点击上报
 */
public interface ContentInfo {
    List<String> getImageUrls();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    String getAppVersion();

    String getAuthor();

    int getCommentCount();

    String getLabel();

    String getTitle();

    ContentType getType();

    String getUpdateTime();

    int getVideoDuration();

    InfoType getInfoType();

    void onClick(View view);

    void onImpression(View view);

    // 部分内容来源才有的字段
    default List<String> getTagList() {
        // Returns null rather than an empty list, as getSmallImageUrls does, so callers must check
        // before iterating.
        return null;
    }

    default boolean isOriginal() {
        return false;
    }

    default String getSummary() {
        return null;
    }

    default int getLikeCount() {
        return 0;
    }

    /**
     * A return of 0 also means the time is absent; formatted as a time, it would show the epoch.
     */
    default long getPublishTime() {
        return 0;
    }

    default String getContent() {
        return null;
    }

    default String getDescription() {
        return null;
    }

    default String getContentId() {
        return null;
    }

    default boolean isNeedDownloadApp() {
        return false;
    }

    default String getBrandName() {
        return null;
    }

    default int getPlayCount() {
        return 0;
    }

    default long getScore() {
        return 0;
    }

    default List<String> getSmallImageUrls() {
        return null;
    }

    default String getThumbUrl() {
        return null;
    }

    default String getImage() {
        return null;
    }

    default String getHotWord() {
        return null;
    }

    default boolean isVideo() {
        return false;
    }

    default int getImageCount() {
        return 0;
    }

    default long getFileSize() {
        return 0;
    }
}
