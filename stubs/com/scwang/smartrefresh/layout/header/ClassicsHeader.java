// Stand-in for SmartRefreshLayout 1.x ClassicsHeader (JCenter/JitPack only): a one-line header that names the pull state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final TextView titleView;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        titleView = new TextView(context);
        titleView.setTextColor(0xFF666666);
        addView(titleView);
        onStateChanged(STATE_PULL);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Only a one-line state text is shown; the library's header also shows an arrow, a progress
     * icon and a last-update time.
     */
    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case STATE_RELEASE:
                titleView.setText("Release to refresh");
                break;
            case STATE_REFRESHING:
                titleView.setText("Refreshing");
                break;
            case STATE_FINISHED:
                titleView.setText("Refreshed");
                break;
            default:
                titleView.setText("Pull down to refresh");
        }
    }
}
