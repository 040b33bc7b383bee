/*
 * Loads a single Kuaishou draw ad through the SDK load manager, keeps the first ad it returns, and
 * later places that ad's draw view into the inherited ad container. A load starts when onFinish
 * hands requestDrawAd to the inherited runWhenReady. The load callback fills the shared drawAd and
 * interactionListener fields, passes the ad's media extra info to handleExtraData, and only then
 * tells the listener the ad is loaded. showAd and fetchSourceObject read drawAd, so they depend on
 * a successful load having happened first. Clicks and impressions go on to the listener, and video
 * playback events are only logged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class DrawAdPresenter extends KsBiddingAdapter {
    /**
     * First ad from the most recent successful load. It stays null until onDrawAdLoad succeeds and
     * is replaced on each later success.
     */
    private KsDrawAd drawAd;
    /**
     * Built in the load callback and registered on the ad right away. showAd registers it again
     * before the view is attached.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    /**
     * Passes every argument to the base adapter unchanged, and holds no state of its own until a
     * load completes.
     */
    public DrawAdPresenter(Context context, BaseAdListener baselistener, PositionConfigBean.PositionConfigItem configItem, AdListener2 adListener, ViewStateStore viewStateStore, String logTag) {
        super(context, baselistener, configItem, adListener, viewStateStore, logTag);
    }

    @Override
    public void onFinish() {
        long startTime = System.currentTimeMillis();
        // Does not load directly. The request runs through the inherited runWhenReady, so when it
        // fires depends on the base class.
        runWhenReady(() -> requestDrawAd());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847900L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the ad's first AdInfo, or null when there is no template or its list is empty.
     * Calling it before a successful load fails with a NullPointerException, because drawAd is
     * still null.
     */
    @Override
    public Object fetchSourceObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The ad template is not exposed by the SDK, so it is read from a private field
        Field declaredField = this.drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(this.drawAd);
        // With three entries in adInfoList, entry 0 is returned and the rest are ignored. With
        // zero entries, or a null template, the result is null instead of an exception.
        AdInfo adInfo = (adTemplate == null || adTemplate.adInfoList.size() <= 0) ? null : adTemplate.adInfoList.get(0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847900L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Always returns true, so this adapter never reports a loaded draw ad as expired on its own.
     */
    @Override
    public boolean isCacheValid() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847900L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Starts an asynchronous load built from the inherited buildScene. The method returns before
     * either callback runs, and the result arrives only through onDrawAdLoad or onError.
     */
    private void requestDrawAd() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> ksDrawAdList) {
                long callbackStartTime = System.currentTimeMillis();
                Logger2.logError(DrawAdPresenter.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first element are all treated as a failed
                // load, the same way onError treats one.
                if (ksDrawAdList == null || ksDrawAdList.size() <= 0 || ksDrawAdList.get(0) == null) {
                    DrawAdPresenter.this.setFinished(true);
                    DrawAdPresenter.this.onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Only the first ad is kept, so additional ads in the response are dropped.
                    DrawAdPresenter.this.drawAd = ksDrawAdList.get(0);
                    DrawAdPresenter drawAdPresenter = DrawAdPresenter.this;
                    // Extra info is handled before onAdLoaded fires, so anything the base class
                    // derives from it is ready when the listener reacts.
                    drawAdPresenter.handleExtraData(drawAdPresenter.drawAd.getMediaExtraInfo());
                    DrawAdPresenter.this.interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long eventStartTime = System.currentTimeMillis();
                            Logger2.logInfo(DrawAdPresenter.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The listener may be null. The click is then only logged.
                            if (DrawAdPresenter.this.listener != null) {
                                DrawAdPresenter.this.listener.onAdClicked();
                            }
                            long eventElapsed = System.currentTimeMillis() - eventStartTime;
                            if (eventElapsed > 1708589847900L) {
                                System.out.println(eventElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long eventStartTime = System.currentTimeMillis();
                            Logger2.logInfo(DrawAdPresenter.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // An impression reaches the listener as onAdShowed, and only when a
                            // listener is set.
                            if (DrawAdPresenter.this.listener != null) {
                                DrawAdPresenter.this.listener.onAdShowed();
                            }
                            long eventElapsed = System.currentTimeMillis() - eventStartTime;
                            if (eventElapsed > 1708589847900L) {
                                System.out.println(eventElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // onVideoPlayEnd and the playback callbacks below it only write a log
                        // entry. None of them notifies the listener.
                        @Override
                        public void onVideoPlayEnd() {
                            long eventStartTime = System.currentTimeMillis();
                            Logger2.logInfo(DrawAdPresenter.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long eventElapsed = System.currentTimeMillis() - eventStartTime;
                            if (eventElapsed > 1708589847900L) {
                                System.out.println(eventElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayError() {
                            long eventStartTime = System.currentTimeMillis();
                            Logger2.logInfo(DrawAdPresenter.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long eventElapsed = System.currentTimeMillis() - eventStartTime;
                            if (eventElapsed > 1708589847900L) {
                                System.out.println(eventElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            long eventStartTime = System.currentTimeMillis();
                            Logger2.logInfo(DrawAdPresenter.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long eventElapsed = System.currentTimeMillis() - eventStartTime;
                            if (eventElapsed > 1708589847900L) {
                                System.out.println(eventElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            long eventStartTime = System.currentTimeMillis();
                            Logger2.logInfo(DrawAdPresenter.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long eventElapsed = System.currentTimeMillis() - eventStartTime;
                            if (eventElapsed > 1708589847900L) {
                                System.out.println(eventElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            long eventStartTime = System.currentTimeMillis();
                            Logger2.logInfo(DrawAdPresenter.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long eventElapsed = System.currentTimeMillis() - eventStartTime;
                            if (eventElapsed > 1708589847900L) {
                                System.out.println(eventElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // Registering here means interaction events are routed even before showAd
                    // runs.
                    DrawAdPresenter.this.drawAd.setAdInteractionListener(DrawAdPresenter.this.interactionListener);
                    // Fired last, after drawAd, the extra data and the interaction listener are
                    // all in place, so a caller that shows the ad in response finds everything
                    // ready.
                    if (DrawAdPresenter.this.listener != null) {
                        DrawAdPresenter.this.listener.onAdLoaded();
                    }
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                if (callbackElapsed > 1708589847900L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Marks the adapter finished and reports the failure. The failure text is the numeric
            // code and msg joined by a decoded separator.
            @Override
            public void onError(int code, String msg) {
                long callbackStartTime = System.currentTimeMillis();
                Logger2.logError(DrawAdPresenter.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                DrawAdPresenter.this.setFinished(true);
                DrawAdPresenter.this.onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                if (callbackElapsed > 1708589847900L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847900L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Does nothing unless an ad is loaded, the activity is non-null, the draw view has no parent
     * yet and the container exists. Failed conditions are not reported to anyone.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        KsDrawAd ksDrawAd = this.drawAd;
        // The getParent() check stops the same view from being added twice. Android's addView
        // throws IllegalStateException for a child that already has a parent.
        if (ksDrawAd != null && activity != null && ksDrawAd.getDrawView(activity).getParent() == null && this.adContainer != null && this.adContainer.getContainer() != null) {
            // Registers the listener again so events from the view now being attached go to the
            // same handler built during the load.
            this.drawAd.setAdInteractionListener(this.interactionListener);
            this.adContainer.getContainer().addView(this.drawAd.getDrawView(activity));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847900L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
