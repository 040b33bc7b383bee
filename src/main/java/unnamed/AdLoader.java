/*
 * Loading and showing each take only a Context and return nothing.
 */
package unnamed;

import android.content.Context;

/**
 * SDK 广告页的加载与展示（AdLoader3）
 */
public interface AdLoader extends BaseConfigSource {

    void loadAd(Context context);

    void showAd(Context context);
}
