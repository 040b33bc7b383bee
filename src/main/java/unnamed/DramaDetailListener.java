/*
 * Every method has an empty or fixed default, so a subclass overrides only the events it needs.
 * With nothing overridden, onDPVideoPlayCheck returns false for every episode and the unlock
 * callback is never invoked.
 */
package unnamed;

import java.util.Map;

/**
 * 短剧详情播放回调：播放、暂停、进度、完成，以及剧集的解锁检查与解锁
 */
public abstract class DramaDetailListener {

    /** 该集是否需要先解锁 */
    public boolean onDPVideoPlayCheck(DramaScript dramaScript, int index, Map<String, Object> map) {
        return false;
    }

    /** 待解锁的剧集：解锁后调用 callback.onDramaRewardArrived() */
    public void onDPVideoPlayUnlock(DramaScript dramaScript, RewardCallback callback, Map<String, Object> map) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoResume(Map<String, Object> map) {
    }

    public void onDPVideoProgress(int progress, Map<String, Object> map) {
    }

    public void onDPVideoComplete(Map<String, Object> map) {
    }

    /**
     * Unlike the other events, this one gets no map, only the episode index and the position.
     */
    public void onDPVideoSeek(int index, long position) {
    }

    public interface RewardCallback {
        void onDramaRewardArrived();
    }
}
