package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/** A content module that opens a video page for a video request, once the platform config is known. */
public interface ContentCallback {
    void loadVideo(Activity activity, RequestOptions3 requestOptions, ContentConfig contentConfig);
}
