/*
 * Wraps an AdSlotManager and relays its ad events to outside code. The constructor builds an inner
 * AdListener that forwards each relayed event first to the replaceable callback field and then to
 * every registered listener, and gives that listener to the manager. Most public methods pass
 * straight through to the manager. resume and pause also flip the resumed flag and ask the
 * AdPreloader singleton to preload for this controller. When that preload reports failure, resume
 * hands requestAd and pause hands restart to ThreadUtils2.runOnMainThreadNow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdController {
    /**
     * Assigned once, at the end of the main constructor, after the inner listener that it reports
     * to has been built.
     */
    private final AdSlotManager loader;
    /**
     * A copy-on-write list, so each dispatch loop walks a snapshot: a listener added while an
     * event is being delivered does not get that event and causes no
     * ConcurrentModificationException.
     */
    private final List<AdListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Changed only by resume (true) and pause (false); read through isResumed.
     */
    private boolean resumed = false;
    /**
     * Not final: setCallback may replace it or set it to null, and the inner listener reads it
     * anew on every event.
     */
    private AdListener callback;

    /**
     * Uses a fresh ViewStateStore and no callback; listeners can still be added later.
     */
    public AdController(Context activity, @NonNull ValueHolder currentPageId) {
        this(activity, currentPageId, new ViewStateStore(), null);
    }

    public AdController(Context activity, @NonNull ValueHolder pageId, ViewStateStore adConfigHolder) {
        this(activity, pageId, adConfigHolder, null);
    }

    public AdController(Context activity, @NonNull ValueHolder pageId, ViewStateStore adConfigHolder,
                        AdListener callback) {
        this.callback = callback;
        // Forwards every event to the current callback field and all registered listeners
        AdListener innerListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String stateInfo = loader.describeState() + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                // Each forwarded event follows the same order: the callback, if set, runs before
                // the listeners, in the order they were added.
                if (AdController.this.callback != null) {

                    AdController.this.callback.onAdLoaded();

                }
                for (AdListener listener : listeners) {

                    listener.onAdLoaded();

                }
            }

            // onAdCached, onAdErrorDetail and onAdEvent have empty bodies, so neither the callback
            // nor the listeners ever receive these three events from this controller.
            @Override
            public void onAdCached() {
            }

            @Override
            public void onAdFailed(String error) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String stateInfo = loader.describeState() + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                if (AdController.this.callback != null) {

                    AdController.this.callback.onAdFailed(error);

                }
                for (AdListener listener : listeners) {

                    listener.onAdFailed(error);

                }
            }

            @Override
            public void onAdShowed() {

                if (AdController.this.callback != null) {

                    AdController.this.callback.onAdShowed();

                }
                for (AdListener listener : listeners) {

                    listener.onAdShowed();

                }
            }

            @Override
            public void onAdImpression() {

                if (AdController.this.callback != null) {

                    AdController.this.callback.onAdImpression();

                }
                for (AdListener listener : listeners) {

                    listener.onAdImpression();

                }
            }

            @Override
            public void onAdClicked() {

                if (AdController.this.callback != null) {
                    AdController.this.callback.onAdClicked();
                }
                for (AdListener listener : listeners) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onSkippedVideo() {

                if (AdController.this.callback != null) {

                    AdController.this.callback.onSkippedVideo();

                }
                for (AdListener listener : listeners) {

                    listener.onSkippedVideo();

                }
            }

            @Override
            public void onAdReady() {
                if (AdController.this.callback != null) {
                    AdController.this.callback.onAdReady();
                }
                for (AdListener listener : listeners) {
                    listener.onAdReady();
                }
            }

            @Override
            public void onAdStarted() {

                if (AdController.this.callback != null) {

                    AdController.this.callback.onAdStarted();
                }
                for (AdListener listener : listeners) {

                    listener.onAdStarted();
                }
            }

            @Override
            public void onAdRewarded(Object info) {
                if (AdController.this.callback != null) {
                    AdController.this.callback.onAdRewarded(info);
                }
                for (AdListener listener : listeners) {
                    listener.onAdRewarded(info);
                }
            }

            @Override
            public void onAdClosed() {
                if (AdController.this.callback != null) {

                    AdController.this.callback.onAdClosed();
                }
                for (AdListener listener : listeners) {

                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdErrorDetail(LabeledCount error) {
            }

            @Override
            public void onAdEvent(AdEvent2 event) {

                // Events are ignored
            }

            @Override
            public void onError(LabeledCount error) {

                if (AdController.this.callback != null) {

                    AdController.this.callback.onError(error);

                }
                for (AdListener listener : listeners) {

                    listener.onError(error);

                }
            }
        };
        // The inner listener is the only route by which the manager's events reach the callback
        // and the listeners.
        this.loader = new AdSlotManager(activity, pageId, adConfigHolder, innerListener);
    }

    public void loadAd(Activity activity, ViewStateStore adConfigHolder) {
        this.loader.loadWithCallback(activity, adConfigHolder);
    }

    public boolean isResumed() {
        return this.resumed;
    }

    public void setCallback(AdListener callback) {
        this.callback = callback;
    }

    public void addListener(AdListener listener) {
        this.listeners.add(listener);
    }

    public AdLoader getAdLoader() {
        return this.loader.getCachedLoader();
    }

    /**
     * Passes -1 as the second argument to the manager's loadAd.
     */
    public void showAd(Activity activity) {
        this.loader.loadAd(activity, -1);
    }

    /**
     * The flag is set before the preload request, so isResumed is already true while the preload
     * is pending. The listener's success branch only builds a state string, so only a failed
     * preload leads to further work.
     */
    public void resume() {
        this.resumed = true;
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        String stateInfo = this.loader.describeState() + StringDecoder.decode(new byte[]{},
                new byte[]{});
        AdPreloader.getInstance().preload(this, new ValueListener<Boolean>() {
            @Override
            public void onValue(Boolean success) {
                if (success) {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String resultInfo = loader.describeState() + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String resultInfo = loader.describeState() + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    // Retry load if preload failed
                    ThreadUtils2.runOnMainThreadNow(loader::requestAd);
                }
            }
        });
    }

    /**
     * Same shape as resume, with the flag cleared first. Here a failed preload leads to restart on
     * the manager instead of requestAd.
     */
    public void pause() {
        this.resumed = false;
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        String stateInfo = this.loader.describeState() + StringDecoder.decode(new byte[]{},
                new byte[]{});
        AdPreloader.getInstance().preload(this, new ValueListener<Boolean>() {
            @Override
            public void onValue(Boolean success) {
                if (success) {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String resultInfo = loader.describeState() + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String resultInfo = loader.describeState() + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    // If preload failed, restart still
                    ThreadUtils2.runOnMainThreadNow(loader::restart);
                }
            }
        });
    }

    /**
     * Calls restart directly, without the preload step that pause uses.
     */
    public void stop() {
        this.loader.restart();
    }

    /**
     * Both release and destroy end in the manager's destroy call.
     */
    public void release() {
        this.loader.destroy();
    }

    /**
     * Delegates to the manager's showDebugToast and does nothing else.
     */
    public void reset() {
        this.loader.showDebugToast();
    }

    public void destroy() {
        this.loader.destroy();
    }

    public AdConfig2 getAdInfo() {
        return this.loader.getCurrentAd();
    }

    public ViewStateStore getConfig() {
        return this.loader.getAdConfigHolder();
    }

    public void attachActivity(Activity activity) {
        this.loader.loadWithActivity(activity);
    }

    /**
     * Returns the same describeState text that the event handlers build their state strings from.
     */
    public String getAdId() {
        return this.loader.describeState();
    }

    public void recycle() {
        this.loader.applyLoader();
    }

    /** 用底池取来的一条广告位结果加载 */
    public void load(BottomAdItemWrapper response) {
        this.loader.setAdSource(response);
    }
}
