// Stand-in for the GDT ad SDK's RewardVideoAD: a placeholder rewarded video watched to its end.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdStandIn;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD implements IBidding {
    public int ecpm = AdStandIn.ECPM;
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn,
                         String token) {
        // The context, posId, volume and token are dropped; only the listener is kept.
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        AdStandIn.answer(() -> {
            if (AdStandIn.noFill) {
                listener.onError(AdStandIn.noFillError());
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** Seen, rewarded, played to the end, closed. */
    public void showAD() {
        shown = true;
        // The whole playback is reported in one posted batch with no video and no wait, and
        // onADClick never fires.
        AdStandIn.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
            listener.onADClose();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return AdStandIn.level(ecpm);
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
