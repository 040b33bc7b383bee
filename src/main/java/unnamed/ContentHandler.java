package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/** A content module that opens a novel page for a novel request, once the platform config is known. */
public interface ContentHandler {
    void loadNovel(Activity activity, ContentSpec contentSpec, ContentConfig contentConfig);
}
