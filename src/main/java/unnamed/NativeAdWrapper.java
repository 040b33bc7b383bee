/*
 * Wraps an ad view holder so that its root view sits inside a NativeAdContainer. The constructor
 * moves the delegate's container into a new NativeAdContainer and puts that wrapper where the
 * container used to hang. Every interface method then forwards to the delegate, except
 * getContainer, which returns the wrapper. The wrapper keeps no state beyond the two final fields,
 * so the delegate alone holds view references, mute state and bound ad data.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdWrapper implements AdViewHolder {

    /**
     * The holder all calls are forwarded to. Its own getContainer result is now a child of
     * container, not the top-level view.
     */
    public final AdViewHolder delegate;
    /**
     * The NativeAdContainer that now encloses the delegate's container. getContainer returns this
     * view.
     */
    public final NativeAdContainer container;

    public NativeAdWrapper(AdViewHolder delegate) {
        this.delegate = delegate;
        // Re-parent the delegate's container inside a NativeAdContainer, keeping its place in the hierarchy
        ViewGroup container = delegate.getContainer();
        // Built with the original container's Context, so it belongs to the same Activity or theme
        // as the view it wraps.
        this.container = new NativeAdContainer(container.getContext());
        // If the original container has no parent, the wrapper stays detached, and the caller must
        // attach the view returned by getContainer.
        if (container.getParent() != null) {
            ViewGroup parent = (ViewGroup) container.getParent();
            // The container must leave its parent before the last line adds it to the wrapper,
            // since Android refuses to add a view that already has a parent. addView without an
            // index appends the wrapper as the parent's last child, with default layout params
            // from that parent.
            parent.removeView(container);
            parent.addView(this.container);
        }
        // Runs in both branches, so the delegate's container is always a child of the wrapper once
        // construction finishes.
        this.container.addView(container);
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView titleView = delegate.getTitleView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847640L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView iconView = delegate.getIconView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847640L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup bannerContainer = delegate.getBannerContainer();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847640L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public Context getContext() {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = delegate.getContext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847640L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    @Override
    public void setMuted(boolean muted) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setMuted(muted);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847640L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView descriptionView = delegate.getDescriptionView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847640L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return descriptionView;
    }

    @Override
    public void setOptionEnabled(boolean enabled) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setOptionEnabled(enabled);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847640L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        View closeView = delegate.getCloseView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847640L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    @Override
    public <T extends ViewGroup> T getContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        NativeAdContainer nativeAdContainer = container;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847640L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) nativeAdContainer;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView logoView = delegate.getLogoView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847640L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoView;
    }

    @Override
    public int getType() {
        long currentTimeMillis = System.currentTimeMillis();
        int type = delegate.getType();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847640L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public TextView getActionButton() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView actionButton = delegate.getActionButton();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847640L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionButton;
    }

    @Override
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        View adView = delegate.getAdView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847640L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public void setClickable(boolean clickable) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setClickable(clickable);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847640L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = delegate.getImageView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847640L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public void setNativeDate(AdData2<?> adContent) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setNativeDate(adContent);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847640L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
