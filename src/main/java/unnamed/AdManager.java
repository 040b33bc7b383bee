/*
 * Keeps one ad holder per ad key read from a request JSON, loads it, and reports each lifecycle
 * event to a ResultCallback as a JSON string holding the key and an integer event code. loadAd
 * must run first for a key, since it creates and caches the holder; showIfReady, dismissAd, hideAd
 * and scheduleDeferredShow act only on holders already cached. Show requests are posted to the
 * main thread and stop once destroy has set the destroyed flag. A deferred show stores a fallback
 * runnable per key that is dropped when the ad shows and run when the error callback returns the
 * provider's deferred-show code. Two static fields, shared by all instances, record the time of
 * the last close that followed a show.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.statistics.SensorsMustangAD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告管理类，按广告位缓存广告并把广告事件回调给调用方
 */
public class AdManager {

    /**
     * Given at construction; used to build requests and containers, and as the fallback when no
     * top activity is found.
     */
    private Activity activity;

    /**
     * Static, so shared by every AdManager; onAdShowed sets it, and onAdClosed or a non-deferred
     * onAdError clears it.
     */
    private static boolean isTrackingActive = false;
    /**
     * System.currentTimeMillis() of the last close that came after a show; it stays 0 until the
     * first such close.
     */
    private static long lastImpressionTime = 0L;
    /**
     * Set only by destroy and never cleared; show paths check it before reaching a holder.
     */
    private boolean destroyed;


    /**
     * Holders by ad key; loadAd creates a key's holder once and reuses it on later loads.
     */
    private HashMap<String, AdHolder> mAdHolders = new HashMap<>();
    /**
     * loadAd writes false before each load and onAdLoaded writes true, so showIfReady shows only
     * after the latest load succeeded; a key never loaded reads null and counts as not loaded.
     */
    private HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    /**
     * Fallback runnable per key, stored by scheduleDeferredShow; it is removed on show, or run and
     * removed on the deferred-show error code.
     */
    private HashMap<String, Runnable> pendingRunnables = new HashMap<>();


    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Exposes the static close timestamp, e.g. to measure time since the last shown ad closed.
     */
    public static long getLastImpressionTime() {
        return lastImpressionTime;
    }

    /**
     * 显示广告，activityType 为 1 时交给组件展示，否则直接展示
     */
    private void showAd(int activityType, JSONObject jsonObject, AdHolder adHolder) {
        // Checked again here because this runs later on the main thread and destroy may have been
        // called in between.
        if (destroyed) return;
        // Prefers the activity now on top so the ad appears over the visible screen, falling back
        // to the constructor activity.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) topActivity = activity;
        // Type 1 hands the request JSON and holder to the component ad provider; any other value
        // makes the holder show itself.
        if (activityType == 1) {
            ComponentManager.Companion.getInstance().getAdProvider().showAd(topActivity, jsonObject, adHolder);
        } else {
            adHolder.show(topActivity);
        }

    }

    /**
     * 广告已加载完成时展示广告
     */
    public void showIfReady(JSONObject jsonObject) throws JSONException {
        if (mAdHolders == null) return;
        String adKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optInt gives 0 when the field is missing, which takes the holder's own show path.
        int activityType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdHolder adHolder = mAdHolders.get(adKey);
        if (adHolder == null) {
            return;
        }
        Boolean isAdLoaded = mAdLoaded.get(adKey);
        // Boolean.TRUE.equals treats a null flag (key never loaded) the same as false.
        if (Boolean.TRUE.equals(isAdLoaded)) {
            ThreadUtils2.runOnMainThread(() -> showAd(activityType, jsonObject, adHolder), false);
        }
    }

    /**
     * 关闭广告
     */
    public boolean dismissAd(JSONObject jsonObject) {
        if (jsonObject == null) return false;
        String adKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty key returns false, as does a key with no cached holder.
        if (!TextUtils.isEmpty(adKey)) {
            AdHolder adHolder = mAdHolders.get(adKey);
            if (adHolder != null) {
                adHolder.dismiss();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // True means a cached holder was asked to dismiss, not that an ad was on screen;
                // the holder stays cached.
                return true;
            }
        }
        return false;
    }

    /**
     * 延时显示，广告失败时执行 runnable
     */
    public void scheduleDeferredShow(JSONObject jsonObject, Runnable runnable) {
        if (jsonObject == null) return;
        if (mAdHolders == null) return;
        String adKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdHolder adHolder = mAdHolders.get(adKey);
        if (adHolder == null) {
            return;
        }
        // The runnable is stored on the main thread just before showDeferred, so a later
        // onAdShowed or deferred-show error for this key finds it; a second call for the same key
        // replaces the earlier runnable.
        ThreadUtils2.runOnMainThread(() -> {
            // After destroy, neither the runnable is stored nor the show started.
            if (destroyed) return;
            pendingRunnables.put(adKey, runnable);
            adHolder.showDeferred(activity);
        }, false);
    }

    /**
     * 加载广告
     */
    public AdHolder loadAd(JSONObject jsonObject, ResultCallback resultCallback) throws JSONException {
        // A null jsonObject returns null; otherwise a holder is always returned.
        if (jsonObject != null && mAdHolders != null) {
            String adKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // One result object per loadAd call, shared by all its listener callbacks; each event
            // overwrites the same code field, and the callback gets a string snapshot of the key
            // and latest code.
            JSONObject resultObject = new JSONObject();
            resultObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adKey);
            AdHolder adHolder = mAdHolders.get(adKey);
            // Reset before each load so a holder cached from an earlier load is not shown until
            // this load reports onAdLoaded.
            mAdLoaded.put(adKey, false);
            // Only a new key builds a request and listener; a cached holder keeps the listener
            // from its first loadAd, so its events still reach that first call's ResultCallback.
            if (adHolder == null) {
                AdRequest adRequest = new AdRequest();
                adRequest.setActivity(activity);
                adRequest.setAdKey(adKey);

                // Each callback sets one code and forwards it through onSuccess, failures
                // included: 1 loaded, 2 failed, 3 clicked, 4 showed, 5 error, 6 closed, 7
                // complete, 8 skipped, 9 reward finish, 10 rewarded.
                AdListener4 adListener = new AdListener4() {
                    @Override
                    public void onAdLoaded() {
                        mAdLoaded.put(adKey, Boolean.TRUE);
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        try {
                            resultObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                            resultCallback.onSuccess(resultObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRewarded() {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        try {
                            resultObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                            resultCallback.onSuccess(resultObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        try {
                            resultObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                            resultCallback.onSuccess(resultObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        try {
                            resultObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                            resultCallback.onSuccess(resultObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //当isTrackingActive=true，才为其设置lastImpressionTime，避免其他情况被响应

                        if (isTrackingActive) {
                            // Cleared here so a second close without a new show does not move the
                            // timestamp.
                            isTrackingActive = false;
                            lastImpressionTime = System.currentTimeMillis();
                        }

                    }

                    @Override
                    public void onAdFailed(String hint) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + hint;
                        try {
                            resultObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                            // Failures also go through onSuccess; callers tell them apart by code
                            // 2.
                            resultCallback.onSuccess(resultObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdComplete() {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        try {
                            resultObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                            resultCallback.onSuccess(resultObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onRewardFinish() {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        try {
                            resultObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                            resultCallback.onSuccess(resultObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdShowed() {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        // Dropping the fallback here means an ad that did show will not later run
                        // the deferred-show runnable.
                        if (pendingRunnables.get(adKey) != null) {
                            pendingRunnables.remove(adKey);
                        }

                        try {
                            resultObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                            resultCallback.onSuccess(resultObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //标记当前广告正在跟踪

                        isTrackingActive = true;

                        // Tracking calls go out only when a setting string starts with a given
                        // prefix; each reads the holder back from the cache by key.
                        if (AppConstants9.settingText42.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            SensorsMustangAD.Companion.getInstance().trackAdShow(mAdHolders.get(adKey));
                            SensorsMustangAD.Companion.getInstance().trackAdExposure(mAdHolders.get(adKey));
                            SensorsMustangAD.Companion.getInstance().trackAdPosition(mAdHolders.get(adKey), adKey);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        try {
                            resultObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                            resultCallback.onSuccess(resultObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdError(ApiResult apiResult) {
                        super.onAdError(apiResult);
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        // The deferred-show code runs the stored fallback once, removes it, and
                        // sends nothing to the callback; any other code reports 5 with the error
                        // message and ends tracking, so a later close does not set the timestamp.
                        if (apiResult.getCode() == ComponentManager.Companion.getInstance().getErrorCodes().getDeferredShowCode()) {
                            // 该错误码时执行延时显示留下的 runnable
                            Runnable runnable = pendingRunnables.get(adKey);
                            if (runnable != null) {
                                runnable.run();
                                pendingRunnables.remove(adKey);
                            }
                        } else {
                            try {
                                resultObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                                resultObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), apiResult.getMessage());
                                resultCallback.onSuccess(resultObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            isTrackingActive = false;
                        }
                    }
                };
                // A missing field defaults to -1 and takes the normal, unsized path.
                int loadEcpm = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

                if (loadEcpm == 1) {

                    double width = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    double height = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    // Both fractions must be present; if either is missing (-1), it falls through
                    // to the unsized holder.
                    if (width != -1 && height != -1) {
                        // 宽高为屏幕尺寸的比例
                        FrameLayout frameLayout = new FrameLayout(activity);
                        frameLayout.setLeft(0);
                        // Sizes are fractions of the screen: width 0.5 on a 1080-pixel-wide screen
                        // gives a right edge of 540, with the cast truncating.
                        frameLayout.setRight((int) (ScreenUtils.getScreenWidth() * width));
                        frameLayout.setTop(0);
                        frameLayout.setBottom((int) (ScreenUtils.getScreenHeight() * height));
                        adRequest.setContainer(frameLayout);
                        // The sized holder is built from the request JSON and the listener, then
                        // cached and returned without calling load here.
                        adHolder = ComponentManager.Companion.getInstance().getAdProvider().createSizedAdHolder(activity, jsonObject, adListener);
                        String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey;
                        mAdHolders.put(adKey, adHolder);
                        return adHolder;
                    }
                }

                // Default path: the holder wraps the request carrying activity and key.
                adHolder = ComponentManager.Companion.getInstance().getAdProvider().createAdHolder(adRequest, adListener);
                String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey;
                mAdHolders.put(adKey, adHolder);
            }
            // Runs for both new and cached holders, so calling loadAd again for a key reloads its
            // cached holder.
            adHolder.load();
            return adHolder;
        }

        return null;
    }

    /**
     * 隐藏广告
     */
    public boolean hideAd(JSONObject jsonObject) {
        if (jsonObject == null) return false;
        String adKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adKey)) {
            AdHolder adHolder = mAdHolders.get(adKey);
            if (adHolder != null) {
                // As with dismissAd, the holder stays cached and its loaded flag is untouched, so
                // showIfReady can show it again.
                adHolder.hide();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * Only sets the flag; caches, pending runnables and holders are left as they are, and
     * dismissAd, hideAd and loadAd do not check it.
     */
    public void destroy() {
        destroyed = true;
    }


}
