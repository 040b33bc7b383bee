// Stand-in for the GDT ad SDK's NativeUnifiedAD: loads placeholder self-rendered ads on the main looper.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdStandIn;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final Context context;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    /**
     * The posId and token are ignored and no request is made; placeholder ads are built locally.
     */
    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.context = context;
        this.listener = listener;
    }

    public void loadData(int count) {
        AdStandIn.post(() -> {
            if (AdStandIn.noFill) {
                listener.onNoAD(AdStandIn.noFillError());
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) {
                ads.add(new NativeUnifiedADData(context));
            }
            listener.onADLoaded(ads);
        });
    }
}
