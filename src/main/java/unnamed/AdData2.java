/*
 * Wraps one native ad object of type T and leaves its brand, icon, images, media view, texts and
 * download flag to subclasses through abstract getters. Lifecycle events arrive through onLoaded,
 * onShow, onClick, onClose and onError. Each one hands a notify method to
 * ThreadUtils2.runOnMainThread, and that method forwards the event to the current listener when
 * one is set. Binding takes two steps: bindAdView calls the onBindView hook at once, then 200 ms
 * later posts work on the main-looper handler that passes the bound view to attachViews. The
 * shared attached flag makes sure the registerClickViews hook is called only the first time.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class only stores the ad object in data and never reads it itself, so subclasses
 * interpret it.
 */
public abstract class AdData2<T> {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The first attachViews call sets this to true and nothing in this class resets it, so every
     * later attachViews call only logs a warning.
     */
    private boolean attached;
    public T data;
    /**
     * Bound to the main looper in the constructor, so the delayed render posted by bindAdView runs
     * on the UI thread; attachViews clears all of this handler's pending callbacks.
     */
    public Handler handler;
    /**
     * May be null; every notify method checks it for null before calling, and setListener can
     * replace it at any time.
     */
    public AdListener2 listener;
    public List<String> imageUrls;
    public AdViewHolder viewHolder;

    /**
     * The listener goes through setListener rather than a direct field write, so a subclass
     * override of setListener also sees the first value. A null listener is allowed and makes
     * every event a no-op until one is set.
     */
    public AdData2(T t, @Nullable AdListener2 adListener2) {
        this.data = t;
        setListener(adListener2);
        this.handler = new Handler(Looper.getMainLooper());
        this.attached = false;
    }

    public abstract String getBrand();

    @DrawableRes
    public abstract int getIconResId();

    public abstract List<String> getImageUrls();

    public abstract String getIconUrl();

    /**
     * Returns null by default; toJson writes whatever this returns into one of its fields.
     */
    public String getImageUrl() {
        return null;
    }

    public abstract View getMediaView();

    public String getPackageName() {
        return null;
    }

    /**
     * Empty by default, and nothing in this class calls it.
     */
    public void destroy() {
    }

    public abstract String getButtonText();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract boolean isDownloadAd();

    /**
     * Runs from the callback that bindAdView posts with a delay. It wraps the single bound view in
     * a one-element list, so attachViews and registerClickViews receive the whole ad view as the
     * clickable area. A warning is logged after the attach attempt, whether or not registration
     * happened.
     */
    private void renderView(View view, ViewGroup viewGroup) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList arrayList = new ArrayList();
        arrayList.add(view);
        attachViews(viewGroup, arrayList);
        Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only a listener that also implements AdListener receives the failure detail w. A plain
     * AdListener2 hears only that showing failed, so w never reaches it.
     */
    private void notifyAdError(LabeledCount w) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = this.listener;
        if (adListener2 != null) {
            if (adListener2 instanceof AdListener) {
                ((AdListener) adListener2).onAdFailed(w);
            } else {
                adListener2.onAdShowFailed();
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on whatever thread ThreadUtils2 chooses for onLoaded, and reads the listener field at
     * that moment rather than when onLoaded was called.
     */
    private void notifyAdLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = this.listener;
        if (adListener2 != null) {
            adListener2.onAdLoaded();
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reached from onShow in the same way as the other notify methods, but without the
     * elapsed-time check.
     */
    private void notifyAdShown() {
        AdListener2 adListener2 = this.listener;
        if (adListener2 != null) {
            adListener2.onAdShowed();
        }
    }

    private void notifyAdClosed() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = this.listener;
        if (adListener2 != null) {
            adListener2.onAdClosed();
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyAdClicked() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = this.listener;
        if (adListener2 != null) {
            adListener2.onAdClicked();
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base class has no ad id and returns null; getAdIdentifier, getSourceId and
     * getPlacementId do the same.
     */
    public String getAdId() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * onBindView runs synchronously on the calling thread, while click registration is deferred
     * 200 ms on the main handler. For example, if bindAdView is called at t=0 and again at t=50,
     * renders are queued for 200 and 250. The first render's attachViews removes all pending
     * handler callbacks, so the second render never runs.
     */
    public void bindAdView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long currentTimeMillis = System.currentTimeMillis();
        onBindView(viewGroup, view);
        // Attach the click views shortly after binding, on the main thread
        this.handler.postDelayed(() -> renderView(view, viewGroup), 200L);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setViewHolder(AdViewHolder adViewHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        this.viewHolder = adViewHolder;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdIdentifier() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Events already handed to ThreadUtils2 read this field when they run. They therefore go to
     * whichever listener is current at that moment, not to the one set when the event was raised.
     */
    public void setListener(AdListener2 adListener2) {
        long currentTimeMillis = System.currentTimeMillis();
        this.listener = adListener2;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the notification to ThreadUtils2.runOnMainThread instead of calling the listener
     * directly. onShow, onClose, onLoaded and onError follow the same pattern.
     */
    public void onClick() {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> notifyAdClicked(), false);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onShow() {
        ThreadUtils2.runOnMainThread(() -> notifyAdShown(), false);
    }

    /**
     * Just delegates to getButtonText, so subclasses supply the button text in one place.
     */
    public String getCtaText() {
        return getButtonText();
    }

    public String getSubtitle() {
        return null;
    }

    /**
     * The lambda captures w and passes it unchanged to notifyAdError.
     */
    public void onError(LabeledCount w) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> notifyAdError(w), false);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns one fixed view-tag resource id, the same for every instance unless a subclass
     * overrides it.
     */
    public int getNativeRenderTag() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = R.id.tag_native_render;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Empty hook that attachViews calls at most once per instance, with the container and the list
     * of views that should react to clicks.
     */
    public void registerClickViews(@NonNull ViewGroup viewGroup, @NonNull List<View> list) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSourceId() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null when no listener was given or setListener was last called with null.
     */
    @Nullable
    public AdListener2 getListener() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = this.listener;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public void onClose() {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> notifyAdClosed(), false);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> notifyAdLoaded(), false);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getPlacementId() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Puts five getter results into a fresh JSONObject. With the platform JSONObject, putting a
     * null value removes that key, so null results such as the default getImageUrl leave their key
     * absent. A JSONException is swallowed, so the returned object holds only the fields put
     * before the failure.
     */
    public JSONObject toJson() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrl());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getButtonText());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getBrand());
        } catch (JSONException unused) {
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Empty hook that bindAdView calls synchronously, before the delayed click registration, so a
     * subclass can fill the view first.
     */
    public void onBindView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes every pending callback and message on the shared handler first, which cancels any
     * render still queued by an earlier bindAdView. This happens even when the views were already
     * attached. The attached check has no locking; the call from renderView runs on the main
     * looper.
     */
    public void attachViews(@NonNull ViewGroup viewGroup, @NonNull List<View> list) {
        long currentTimeMillis = System.currentTimeMillis();
        this.handler.removeCallbacksAndMessages(null);
        // Click views are registered only once per ad
        if (!this.attached) {
            // The flag is set before the hook runs, so the ad stays marked as attached even if
            // registerClickViews throws.
            this.attached = true;
            registerClickViews(viewGroup, list);
        } else {
            // A repeat attach only logs a warning, and the new container and view list are
            // ignored.
            Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null by default and ignores the group it is given.
     */
    public ViewGroup getAdContainer(ViewGroup viewGroup) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847341L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
