// Stand-in for the Baidu native video view (com.baidu.mobads.sdk.api.XNativeView): shows the AD block.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    private NativeResponse item;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) { this.item = item; }
    /**
     * The progress-bar settings are ignored, because this view plays no video.
     */
    public void setShowProgress(boolean show) { }
    public void setProgressBarColor(int color) { }
    public void setProgressBackgroundColor(int color) { }
    public void setProgressHeightInDp(int dp) { }

    public void render() {
        removeAllViews();
        addView(BdStub.adView(getContext(), () -> {
            if (item instanceof XAdNativeResponse) ((XAdNativeResponse) item).click();
        }));
    }
}
