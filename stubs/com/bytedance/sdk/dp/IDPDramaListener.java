// Stand-in for the Pangle drama detail callbacks (the listener a DPDramaDetailConfig carries); apps override some.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDramaListener {
    /** Whether episode index of the drama must be unlocked first; by default the catalog's locked episodes. */
    public boolean onDPVideoPlayCheck(DPDrama drama, int index, Map<String, Object> map) {
        return drama.lockFrom > 0 && index >= drama.lockFrom;
    }

    /** A locked episode waits here; the app calls callback.onRewardArrived() once unlocked (or onRewardFail). */
    public void onDPVideoPlayUnlock(DPDrama drama, RewardCallback callback, Map<String, Object> map) { }

    public void onDPVideoPlay(Map<String, Object> map) { }
    public void onDPVideoPause(Map<String, Object> map) { }
    public void onDPVideoResume(Map<String, Object> map) { }
    /** Percent played (25, 50, 75) of the current episode. */
    public void onDPVideoProgress(int percent, Map<String, Object> map) { }
    public void onDPVideoComplete(Map<String, Object> map) { }
    public void onDPVideoSeek(int index, long position) { }

    public interface RewardCallback {
        void onRewardArrived();
        void onRewardFail(int code);
    }
}
