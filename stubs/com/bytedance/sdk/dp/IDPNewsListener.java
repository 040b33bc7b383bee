// Stand-in for the Pangle news feed callbacks (com.bytedance.sdk.dp.IDPNewsListener); apps override some.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

public abstract class IDPNewsListener {
    public void onDPRefreshStart() { }
    public void onDPRefreshFinish() { }
    public void onDPNewsItemClick(Map<String, Object> map) { }
    public void onDPNewsDetailEnter(Map<String, Object> map) { }
    public void onDPNewsDetailLoad() { }
    public void onDPNewsDetailExit(Map<String, Object> map) { }
    public void onDPNewsDetailExitOnce(Map<String, Object> map) { }
    public void onDPNewsScrollTop(Map<String, Object> map) { }
    public void onDPNewsOtherA(Map<String, Object> map) { }
    public void onDPNewsOtherB(Map<String, Object> map) { }
    public void onDPNewsOtherC(Map<String, Object> map) { }
    public void onDPNewsOtherD(Map<String, Object> map) { }
    public void onDPNewsOtherE(Map<String, Object> map) { }
    /** Ids of the items to leave out of the list; null keeps all. */
    public List<Long> onDPNewsFilter(List<Map<String, Object>> items) { return null; }
    public void onDPNewsVideoDetailOrientation(Map<String, Object> map) { }
    /** True when the app handled the share itself. */
    public boolean onDPNewsClickShare(Map<String, Object> map) { return false; }
    public void onDPNewsLike(Map<String, Object> map, IDPNativeData data) { }
    public void onDPNewsFavor(Map<String, Object> map, IDPNativeData data) { }
    /** A view the app sticks on top of the list; null for none. */
    public View onDPStickView(Context context, ViewGroup container) { return null; }
    public void onDPVideoPlay(Map<String, Object> map) { }
    public void onDPVideoPause(Map<String, Object> map) { }
    public void onDPVideoContinue(Map<String, Object> map) { }
    public void onDPVideoOver(Map<String, Object> map) { }
    public void onDPRelatedNewsClick(Map<String, Object> map) { }
}
