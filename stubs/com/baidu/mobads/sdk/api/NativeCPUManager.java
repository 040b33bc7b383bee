// Stand-in for the Baidu native content (CPU) loader (com.baidu.mobads.sdk.api.NativeCPUManager): pages of the
// stand-in catalog answered on the main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    final String appsid;
    private final CPUAdListener listener;
    private int pageSize = 10;
    int timeoutMillis;
    CPUAdRequest request;

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.appsid = appsid;
        this.listener = listener;
    }

    public void setPageSize(int pageSize) { if (pageSize > 0) this.pageSize = pageSize; }
    /**
     * The timeout is stored but never applied, because answers are posted at once with no request
     * to time out.
     */
    public void setRequestTimeoutMillis(int millis) { timeoutMillis = millis; }
    public void setRequestParameter(CPUAdRequest request) { this.request = request; }

    /** Page page (from 1) of the channel; every channel serves the whole catalog. */
    public void loadAd(int page, int channelId, boolean showAd) {
        if (BDAdConfig.stubNoFill) {
            BdStub.post(() -> listener.onAdError("no fill", BdStub.NO_FILL));
            return;
        }
        List<IBasicCPUData> items = CpuCatalog.page(page, pageSize);
        if (!showAd) items.removeIf(i -> "ad".equals(i.getType()));
        BdStub.post(() -> listener.onAdLoaded(items));
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);
        void onAdError(String msg, int code);
        void onDisLikeAdClick(int position, String reason);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onExitLp();
        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener postBack);
    }

    public interface DataPostBackListener {
        void postback(HashMap<String, Object> data);
    }
}
