// Stand-in for the Baidu banner view (com.baidu.mobads.sdk.api.AdView).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
