// Stand-in for the Pangle drama detail page config (com.bytedance.sdk.dp.DPDramaDetailConfig).
package com.bytedance.sdk.dp;

import android.view.View;

public class DPDramaDetailConfig {
    final String mode;
    int bottomOffset;
    boolean infiniteScroll;
    int scriptTipsTopMargin;
    boolean hideLeftTopTips;
    View.OnClickListener leftTopClick;
    boolean hideMore;
    IDPDramaListener listener;

    private DPDramaDetailConfig(String mode) { this.mode = mode; }

    public static DPDramaDetailConfig obtain(String mode) { return new DPDramaDetailConfig(mode); }

    public DPDramaDetailConfig bottomOffset(int v) { bottomOffset = v; return this; }
    public DPDramaDetailConfig infiniteScrollEnabled(boolean v) { infiniteScroll = v; return this; }
    public DPDramaDetailConfig scriptTipsTopMargin(int v) { scriptTipsTopMargin = v; return this; }
    public DPDramaDetailConfig hideLeftTopTips(boolean hide, View.OnClickListener click) { hideLeftTopTips = hide; leftTopClick = click; return this; }
    public DPDramaDetailConfig hideMore(boolean v) { hideMore = v; return this; }
    public DPDramaDetailConfig listener(IDPDramaListener v) { listener = v; return this; }
}
