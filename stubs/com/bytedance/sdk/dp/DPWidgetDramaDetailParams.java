// Stand-in for the Pangle drama detail widget options (com.bytedance.sdk.dp.DPWidgetDramaDetailParams).
package com.bytedance.sdk.dp;

public class DPWidgetDramaDetailParams {
    long id;
    int index = 1;
    DPDramaDetailConfig detailConfig = DPDramaDetailConfig.obtain("");

    public static DPWidgetDramaDetailParams obtain() { return new DPWidgetDramaDetailParams(); }

    public DPWidgetDramaDetailParams id(long v) { id = v; return this; }
    public DPWidgetDramaDetailParams index(int v) { index = v; return this; }
    public DPWidgetDramaDetailParams detailConfig(DPDramaDetailConfig v) { detailConfig = v; return this; }
}
