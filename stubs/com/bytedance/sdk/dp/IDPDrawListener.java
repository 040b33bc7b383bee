// Stand-in for the Pangle draw (vertical video feed) callbacks (the listener a DPWidgetDrawParams carries).
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDrawListener {
    /** The feed moved to this page (from 0). */
    public void onDPPageChange(int position, Map<String, Object> map) { }
    public void onDPVideoPlay(Map<String, Object> map) { }
    public void onDPVideoPause(Map<String, Object> map) { }
    public void onDPVideoContinue(Map<String, Object> map) { }
    public void onDPVideoCompletion(Map<String, Object> map) { }
    public void onDPRefreshFinish() { }
}
