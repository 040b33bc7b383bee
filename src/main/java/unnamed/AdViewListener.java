/*
 * Adds a view-state setter and a countdown text view to AdViewHolder.
 */
package unnamed;

import android.widget.TextView;

/**
 * 横幅类原生广告的视图：另有视图状态与第二标题
 */
public interface AdViewListener extends AdViewHolder {
    void setViewState(int state);

    TextView getCountdownView();
}
