/*
 * Manages feed ads for one container view and Activity, keeping all per-ad state in maps keyed by
 * the ad id read from each JSON request. loadAd creates or reuses an AdHolder, marks the id not
 * ready, attaches a listener and starts loading. The listener reports each ad event to the caller
 * as a JSON string through ResultCallback, and on load attaches, shows and measures the ad
 * container. updateAdLayout and updateAdVisibility later move or show and hide that container
 * using the stored visibility flags, while pauseAd and resumeAd forward to the holder. destroy
 * sets a flag that makes onAdLoaded, onAdFailed and both update methods return early.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The holder, ready and visibility maps all use the same ad id as key, so a request's id must
 * match the id used in loadAd for the other methods to find the ad.
 */
public class FeedAdController {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 控制器是否被销毁
     */
    private boolean destroyed;
    /**
     * 存储所有广告
     */
    private HashMap<String, AdHolder> adHolders = new HashMap<>();
    /**
     * 存储广告就绪状态
     */
    private HashMap<String, Boolean> adReadyMap = new HashMap<>();
    /**
     * 存储广告是否显示
     */
    private HashMap<String, Boolean> adVisibleMap = new HashMap<>();
    /**
     * 广告所在的容器
     */
    private FeedAdContainerView feedContainer = null;
    /**
     * 广告所在的Activity
     */
    private Activity activity = null;
    /**
     * Feed容器在window 上的位置
     */
    private final int[] containerLocation;

    /**
     * The container must be non-null, since its window position is read immediately; that offset
     * is captured only here and is added to every later layout update.
     */
    public FeedAdController(FeedAdContainerView container, Activity activity) {
        feedContainer = container;
        this.activity = activity;
        containerLocation = new int[]{0, 0};
        feedContainer.getLocationInWindow(containerLocation);
    }

    /**
     * 更新广告位置
     */
    public void updateAdLayout(JSONObject adInfo) {
        // A null request returns without storing any visibility flag.
        if (adInfo == null) {
            return;
        }

        int y;
        int x;
        String adId;
        boolean isContentVisible;
        boolean isAdVisible;

        // Coordinates arrive in dp and are converted with DisplayUtil.dpToPxRounded; if that
        // yields 20 and the container sits at window x 30, the x passed to the container is 50.
        x = DisplayUtil.dpToPxRounded((float) adInfo.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        y = DisplayUtil.dpToPxRounded((float) adInfo.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        adId = adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        isAdVisible = adInfo.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        isContentVisible = adInfo.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The visibility flag is stored even when the ad is not loaded yet, so onAdClosed and
        // updateAdVisibility later apply the latest value sent here.
        adVisibleMap.put(adId, isAdVisible);

        AdHolder adHolder = adHolders.get(adId);
        // Positioning is applied only after onAdLoaded has set the ready flag; Boolean.TRUE.equals
        // treats a missing entry the same as false, and loadAd resets the flag so a reload is not
        // positioned until it finishes.
        if (adHolder != null && Boolean.TRUE.equals(adReadyMap.get(adId))) {
            if (destroyed) {
                return;
            }
            // 获取当前盛装广告的容器
            AdRequest currentAdRequest = adHolder.getAdRequest();
            if (currentAdRequest != null) {
                ViewGroup adContainer = currentAdRequest.getAdContainer();
                if (adContainer != null) {
                    feedContainer.updateAdPosition(adContainer, x + containerLocation[0], y + containerLocation[1], isAdVisible, isContentVisible);
                }
            }
        }
    }

    /**
     * 暂停指定广告
     * @param adInfo 要暂停的广告信息
     * @return  是否暂停成功
     */
    public boolean pauseAd(JSONObject adInfo){
        // Returns true only when the id is non-empty and a holder exists; the result does not
        // reflect what the holder's pause did.
        if(adInfo == null){
            return false;
        }
        boolean result = false;
        String adId = adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optString yields an empty string when the key is missing, which this check treats as no
        // id.
        if(!TextUtils.isEmpty(adId)){
            AdHolder adHolder = adHolders.get(adId);
            if(adHolder != null){
                // 暂停
                adHolder.pause();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                result = true;
            }
        }
        return result;
    }

    /**
     * 恢复指定广告
     * @param adInfo 要恢复的广告信息
     * @return  是否恢复成功
     */
    public boolean resumeAd(JSONObject adInfo){
        // Same rules as pauseAd: true only for a non-empty id that has a holder.
        if(adInfo == null){
            return false;
        }
        boolean result = false;
        String adId = adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(!TextUtils.isEmpty(adId)){
            AdHolder adHolder = adHolders.get(adId);
            if(adHolder != null){
                // 恢复
                adHolder.resume();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                result = true;
            }
        }
        return result;
    }

    /**
     * 加载广告
     */
    public AdHolder loadAd(JSONObject adInfo, final ResultCallback callback) throws JSONException {
        // Returns null without calling the callback when either the request or the Activity is
        // missing.
        if (adInfo == null || activity == null) {
            return null;
        }
        String adId = adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A non-positive result means no fixed width; the container is later given MATCH_PARENT
        // instead.
        int pxAdWidth = DisplayUtil.dpToPxRounded((float) adInfo.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // One JSON object is shared by every callback of this load: each event overwrites the same
        // keys and sends json.toString(), so size keys written after loading stay present in later
        // click or close reports.
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        AdHolder holder = adHolders.get(adId);
        // The ready flag is reset for both new and reused holders before loading starts.
        adReadyMap.put(adId, Boolean.FALSE);

        final int width = pxAdWidth;
        // A holder is built only for a new id; a reused holder keeps its original request and
        // container and just gets the new listener below.
        if (holder == null) {
            FrameLayout layout = new FrameLayout(activity);
            // The frame's bounds are set directly so it already has the requested width before any
            // layout pass.
            if (width > 0) {
                layout.setLeft(0);
                layout.setRight(pxAdWidth);
            }
            AdRequest loadAdRequest = new AdRequest();
            loadAdRequest.setActivity(activity);
            loadAdRequest.setAdId(adId);
            loadAdRequest.setAdContainer(layout);
            // The new holder is stored under its id so the other methods can reach it.
            holder = ComponentManager.Companion.getInstance().getAdProvider().createAdHolder(loadAdRequest);
            adHolders.put(adId, holder);
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId;
        }
        // A fresh listener bound to this call's json and callback is set on every load; each event
        // writes its own code (loaded 1, failed 2, showed 3, clicked 4, closed 6, size 9).
        holder.setAdListener(new AdListener4() {

            @Override
            public void onAdLoaded() {
                if (destroyed) {
                    return;
                }
                // Ready is set before the callback runs, so a position update the caller sends in
                // response is applied rather than ignored.
                adReadyMap.put(adId, true);
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onSuccess(json.toString());
                }
                // The holder is looked up again by id; if the map no longer has it, the container
                // is not attached.
                AdHolder holder1 = adHolders.get(adId);
                if (holder1 != null) {
                    AdRequest request = holder1.getAdRequest();
                    if (feedContainer == null) {
                        return;
                    }
                    if (request != null) {
                        final ViewGroup container = request.getAdContainer();
                        if (container != null) {
                            feedContainer.addAdView(width, container);
                            // Clearing the container before show() means the ad renders into an
                            // empty frame even when the holder is reused.
                            container.removeAllViews();
                            ViewGroup.LayoutParams lp = container.getLayoutParams();
                            // For example a width of 0 makes the container fill its parent, while
                            // 300 px fixes it at 300.
                            lp.width = width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
                            container.setLayoutParams(lp);
                            holder1.show(activity);
                            // Posting defers the height read until the view has had a chance to
                            // lay out after show().
                            container.post(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                        // The width sent back is converted from pixels to dp,
                                        // matching the units the caller supplied.
                                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtil.pxToDpRounded(width));
                                        int h = container.getHeight();
                                        // A zero height means layout has not produced a size yet,
                                        // so a global layout listener waits for it; otherwise the
                                        // height is reported at once.
                                        if (h <= 0) {
                                            // 注册相应的监听器重新获取高度
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                                                @Override
                                                public void onGlobalLayout() {
                                                    // Reports whatever height the first layout pass
                                                    // gives, even zero, and then unregisters itself.
                                                    int h = container.getHeight();
                                                    try {
                                                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtil.pxToDpRounded(h));
                                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + h;
                                                        if (callback != null) {
                                                            callback.onSuccess(json.toString());
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // The listener is kept in the container's tag so it
                                                    // can remove itself here.
                                                    Object prevObject = container.getTag();
                                                    if (prevObject instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                                        container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) prevObject);
                                                        container.setTag(null);
                                                    }
                                                }
                                            };
                                            // Any listener left from an earlier load on the same
                                            // container is removed first, so at most one pending
                                            // listener reports a height.
                                            Object prevObject = container.getTag();
                                            if (prevObject instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                                container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) prevObject);
                                            }
                                            // The container's tag is used as the slot for this
                                            // listener; other uses of that tag would interfere
                                            // with the removal logic.
                                            container.setTag(globalLayoutListener);
                                            container.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                                        } else {
                                            // Immediate path: the code 9 was already written
                                            // above, so only the height is added before reporting.
                                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtil.pxToDpRounded(h));
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + h;
                                            if (callback != null) {
                                                callback.onSuccess(json.toString());
                                            }
                                        }
                                    } catch (JSONException e) {
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onAdClosed() {
                try {
                    // Code 6 is reported before the container is updated, so the caller hears of
                    // the close first.
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {
                }
                if (callback != null) {
                    callback.onSuccess(json.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                AdHolder existAdHolder = adHolders.get(adId);
                if (existAdHolder != null) {
                    AdRequest request = existAdHolder.getAdRequest();
                    ViewGroup container = request.getAdContainer();
                    // 告诉容器当前广告关闭了
                    Boolean isAdShow = adVisibleMap.get(adId);
                    boolean show = isAdShow == null ? false : isAdShow;
                    feedContainer.setAdVisible(container, show);
                }
            }

            @Override
            public void onAdFailed(String error) {
                // Failures after destroy are ignored; otherwise code 2 is sent through onSuccess,
                // and the error text is not put into the JSON.
                if (destroyed) {
                    return;
                }
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onSuccess(json.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + error;
            }

            @Override
            public void onAdClicked() {
                try {
                    // Code 4 is reported even after destroy, as this callback has no destroyed
                    // check.
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onSuccess(json.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onAdShowed() {
                try {
                    // Code 3 is reported even after destroy, as this callback has no destroyed
                    // check.
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onSuccess(json.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // Loading starts only after the listener is attached, so no early event is delivered
        // without it.
        holder.load();
        return holder;
    }

    /**
     * 更新广告视觉效果
     */
    public void updateAdVisibility(JSONObject adPositon) {
        // After destroy nothing is changed; the request itself must be non-null, as optString is
        // called on it directly.
        if (destroyed || adHolders == null) {
            return;
        }
        String adId = adPositon.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdHolder adHolder = adHolders.get(adId);
        if (null != adHolder) {
            // 获取当前盛装广告的容器
            ViewGroup adContainer = adHolder.getAdRequest().getAdContainer();
            Boolean isAdShow = adVisibleMap.get(adId);
            boolean show = isAdShow == null ? false : isAdShow;
            // The stored flag is applied, defaulting to hidden, and the holder is then told its
            // visibility changed.
            feedContainer.setAdVisible(adContainer, show);
            adHolder.onVisibilityChanged();
        }
    }

    /**
     * 广告销毁
     */
    public void destroy() {
        // The flag is set first so later load and failure callbacks return early; holders are only
        // removed from the map, with no method called on them here.
        destroyed = true;
        if (feedContainer != null) {
            feedContainer.removeAllViews();
        }
        feedContainer = null;
        if (adHolders != null) {
            adHolders.clear();
        }
    }

}
