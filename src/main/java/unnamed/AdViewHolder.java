/*
 * getContainer is generic, so the caller chooses the ViewGroup subtype at the call site. A wrong
 * choice fails there with ClassCastException. setNativeDate hands the ad data to the holder, and
 * the boolean setters switch click, mute and option behaviour.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 原生广告的视图：容器与标题、描述、图片、图标、按钮等子视图
 */
public interface AdViewHolder {
    <T extends ViewGroup> T getContainer();

    Context getContext();

    int getType();

    View getAdView();

    TextView getTitleView();

    TextView getDescriptionView();

    ImageView getImageView();

    ImageView getIconView();

    ImageView getLogoView();

    TextView getActionButton();

    View getCloseView();

    ViewGroup getBannerContainer();

    void setNativeDate(AdData2<?> adData);

    void setClickable(boolean clickable);

    void setMuted(boolean muted);

    void setOptionEnabled(boolean enabled);
}
