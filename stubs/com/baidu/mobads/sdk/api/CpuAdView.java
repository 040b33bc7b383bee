// Stand-in for the Baidu content feed view (com.baidu.mobads.sdk.api.CpuAdView): a plain list of the stand-in catalog;
// rows report impressions when shown and clicks when tapped.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Map;

public class CpuAdView extends LinearLayout {
    final String appsid;
    final int channelId;
    final CPUWebAdRequestParam param;
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appsid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        setOrientation(VERTICAL);
        this.appsid = appsid;
        this.channelId = channelId;
        this.param = param;
        this.listener = listener;
    }

    /**
     * Unlike the Baidu SDK, which fetches its feed over the network, this stub builds rows from
     * CpuCatalog on the main looper and reports each impression as soon as its row is added,
     * whether or not it is on screen.
     */
    public void requestData() {
        if (BDAdConfig.stubNoFill) {
            BdStub.post(() -> listener.loadDataError("no fill"));
            return;
        }
        BdStub.post(() -> {
            removeAllViews();
            for (CpuCatalog item : CpuCatalog.ITEMS) {
                boolean ad = "ad".equals(item.type);
                TextView row = ad ? BdStub.adView(getContext(), listener::onAdClick) : new TextView(getContext());
                if (!ad) {
                    row.setText(item.title + "\n" + item.author);
                    row.setTextColor(Color.BLACK);
                    row.setPadding(24, 24, 24, 24);
                    row.setOnClickListener(v -> listener.onContentClick());
                }
                addView(row);
                if (ad) listener.onAdImpression(item.id);
                else listener.onContentImpression(item.id);
            }
        });
    }

    public void onResume() { }

    public void onPause() { }

    public void onDestroy() { removeAllViews(); }

    /** No landing page is ever open here, so back is never consumed. */
    public boolean onKeyBackDown(int keyCode, KeyEvent event) { return false; }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String msg);
        void onAdClick();
        void onAdImpression(String id);
        void onContentClick();
        void onContentImpression(String id);
        void onExitLp();
        void onLpContentStatus(Map<String, Object> status);
    }
}
