/*
 * Adds content-page events to AdCallback2: exposure, plus failure, show, close and click for each
 * ContentAdType. It also supplies a source string and a signal that loading is done.
 */
package unnamed;

import com.talratra.guang.content.base.ContentAdType;

/**
 * 内容页的广告与加载回调
 */
public interface ContentCallback2 extends AdCallback2 {
    void onAdExposed();

    void onAdFailed(ContentAdType contentAdType, String message);

    void onAdShown(ContentAdType contentAdType);

    void onAdClosed(ContentAdType contentAdType);

    void onAdClicked(ContentAdType contentAdType);

    String getSource();

    void onLoaded();
}
