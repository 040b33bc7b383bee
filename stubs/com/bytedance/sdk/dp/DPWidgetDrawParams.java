// Stand-in for the Pangle draw (vertical video feed) widget options (com.bytedance.sdk.dp.DPWidgetDrawParams).
package com.bytedance.sdk.dp;

import android.view.View;

public class DPWidgetDrawParams {
    boolean enableRefresh = true, showGuide = true, hideFollow, hideChannelName, hideClose;
    int progressBarStyle, drawContentType, drawChannelType;
    View.OnClickListener closeListener;
    IDPDrawListener listener;
    IDPAdListener adListener;

    public static DPWidgetDrawParams obtain() { return new DPWidgetDrawParams(); }

    public DPWidgetDrawParams enableRefresh(boolean v) { enableRefresh = v; return this; }
    public DPWidgetDrawParams progressBarStyle(int v) { progressBarStyle = v; return this; }
    public DPWidgetDrawParams drawContentType(int v) { drawContentType = v; return this; }
    public DPWidgetDrawParams drawChannelType(int v) { drawChannelType = v; return this; }
    public DPWidgetDrawParams showGuide(boolean v) { showGuide = v; return this; }
    public DPWidgetDrawParams hideFollow(boolean v) { hideFollow = v; return this; }
    public DPWidgetDrawParams hideChannelName(boolean v) { hideChannelName = v; return this; }
    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener click) { hideClose = hide; closeListener = click; return this; }
    public DPWidgetDrawParams listener(IDPDrawListener v) { listener = v; return this; }
    public DPWidgetDrawParams adListener(IDPAdListener v) { adListener = v; return this; }
}
