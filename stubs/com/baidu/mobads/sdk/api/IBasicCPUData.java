// Stand-in for one Baidu native content (CPU) item (com.baidu.mobads.sdk.api.IBasicCPUData): news, video or ad.
package com.baidu.mobads.sdk.api;

import java.util.List;

public interface IBasicCPUData {
    String getType();
    String getTitle();
    String getAuthor();
    String getImage();
    List<String> getImageUrls();
    List<String> getSmallImageUrls();
    String getThumbUrl();
    String getVUrl();
    int getDuration();
    int getPlayCounts();
    int getCommentCounts();
    String getUpdateTime();
    String getLabel();
    String getHotWord();
    double getScore();
    boolean isNeedDownloadApp();
    String getBrandName();
    String getAppPackageName();
    String getAppPermissionUrl();
    String getAppPrivacyUrl();
    String getAppPublisher();
    String getAppVersion();
}
