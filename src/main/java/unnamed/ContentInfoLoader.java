package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

/** A content module that loads the news channels of an info request, once the platform config is known. */
public interface ContentInfoLoader {
    void loadInfo(Context context, CacheConfig cacheConfig, ContentConfig contentConfig);
}
