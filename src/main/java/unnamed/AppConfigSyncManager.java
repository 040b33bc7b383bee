/*
 * Runs a one-shot flow that decides whether to load an ad and reports the outcome. processPending
 * checks eligibility, then reads the delay value that updateDelay posts. Zero means no value has
 * arrived yet, so a 5-second timer waits for one. -1 ends the flow with a negative result. Any
 * other value becomes the placement id of an ad load, whose slot, ecpm, type and source are then
 * sent through SensorsRequestSender. updateDelay and processPending share pendingTimeMillis and
 * timerActive, so whichever of the two runs second drives the flow. Each path ends in
 * notifyChanged plus a main-service callback.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.InformationEdit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AppConfigSyncManager {

    /**
     * Holds the value from updateDelay until processPending reads it; 0 means nothing has arrived
     * yet, and the value is not reset after it is read.
     */
    private final AtomicLong pendingTimeMillis = new AtomicLong(0);
    // -1 表示不再请求，直接返回结果
    public static final long CANCEL_VALUE = -1;
    /**
     * Null until isEligible first runs, then cached for the singleton's life, so later settings
     * changes are not seen.
     */
    private Boolean eligible;
    private static volatile AppConfigSyncManager instance;
    /**
     * True only while processPending waits on the timer; updateDelay checks it to choose between
     * acting at once and just storing the value.
     */
    private AtomicBoolean timerActive = new AtomicBoolean(false);
    private Disposable pendingTimer;
    public AdHolder activeTask;

    private AppConfigSyncManager() {
    }

    /**
     * Timeout ending: reports a non-persisted change, then tells the main service that the wait
     * timed out.
     */
    private void notifyFinished() {
        notifyChanged(false);
        ComponentManager.Companion.getInstance().getMainService().onWaitTimeout();
    }

    /**
     * A JSON error while building the request ends the flow with notifyResult(true, false);
     * network results go to onReportSuccess or onRequestError.
     */
    private void sendReport(AdInfo2 ad) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getSlotId());
            reqParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getEcpm());
            reqParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getAdType());
            reqParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getSourceId());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String requestLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + reqParams.toString();

            SensorsRequestSender.getInstance().sendRequestWithTimeout(reqParams, now -> {
                onReportSuccess(ad, now);
            }, e1 -> {
                onRequestError(e1);
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyResult(true, false);
        }
    }

    /**
     * The delay value is reused as the placement id string, e.g. 3000 becomes "3000".
     */
    private void fetchForTime(long targetDate) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // In debug builds a typed-in price can replace the real ad load.
        if (trySendFromEdit()) return;

        // Destroys any earlier holder before a new one takes its place in activeTask.
        cancelActiveTask();

        AdRequest holder = new AdRequest();
        holder.setContext(AppHelper.getApplication());
        holder.setPlacementId(String.valueOf(targetDate));

        activeTask = ComponentManager.Companion.getInstance().getAdProvider().createAdHolder(holder);
        activeTask.setAdListener(new AdListener4() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // activeTask can be null here if cancelActiveTask ran after the load started.
                if (activeTask == null) {
                    notifyResult(true, false);
                    return;
                }
                AdInfo2 info = activeTask.getAdInfo();
                if (info == null) {
                    notifyResult(true, false);
                    return;
                }
                sendReport(info);
            }

            @Override
            public void onAdFailed(String error) {
                super.onAdFailed(error);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                notifyResult(true, false);
            }
        });
        // The listener is attached before load() so that every load callback reaches it.
        activeTask.load();
    }

    private void notifyChanged(boolean persist) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String changeLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + persist;
        ComponentManager.Companion.getInstance().getStatusService().refreshStatus();
        // Sticky, so a subscriber that registers later still gets the last result.
        EventBus.getDefault().postSticky(new ThemeEventSubscriber(persist));
    }

    // 5 秒内未收到时间则按超时处理
    private void startTimer() {
        // Fires once after 5000 ms on an io thread; the previous disposable is overwritten, not
        // disposed.
        pendingTimer = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(now -> {
                    onTimerFired(now);
                });
    }

    /**
     * Stores the flag and the ecpm as text, e.g. 1.5 becomes "1.5", before reporting a persisted
     * result.
     */
    private void onReportSuccess(AdInfo2 ad, JSONObject now) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        AppSettings.getInstance().storeBooleanValue(true);
        AppSettings.getInstance().setSettingString(String.valueOf(ad.getEcpm()));
        notifyResult(true, true);
    }

    private void onTimerFired(Long aLong1) throws Exception {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Clearing the flag makes a late updateDelay only store its value instead of starting a
        // fetch.
        timerActive.set(false);
        notifyFinished();
    }

    /**
     * Debug price text such as "2.5" yields an ad with ecpm 2.5 that is reported without loading;
     * text that is empty, equals a fixed marker, or does not parse returns false so the real load
     * goes ahead.
     */
    private boolean trySendFromEdit() {
        if (DebugConfig.isDebug()) {
            String prefixMarker = InformationEdit.getPriceText();

            if (!TextUtils.isEmpty(prefixMarker) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefixMarker)) {
                AdInfo2 ad = new AdInfo2();
                ad.setSlotId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ad.setSourceId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ad.setAdType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    double value = Double.parseDouble(prefixMarker);
                    ad.setEcpm(value);
                } catch (NumberFormatException e) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }
                sendReport(ad);
                return true;
            }
        }
        return false;
    }

    /**
     * routable and persisted are passed unchanged to the main service, after the status refresh
     * and sticky event.
     */
    private void notifyResult(boolean routable, boolean persisted) {
        notifyChanged(persisted);
        ComponentManager.Companion.getInstance().getMainService().onFetchResult(routable, persisted);
    }

    private void cancelActiveTask() {
        if (activeTask != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            activeTask.destroy();
            activeTask = null;
        }

    }

    private void onRequestError(VolleyError e1) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        notifyResult(true, false);
    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static AppConfigSyncManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigSyncManager.class) {
                if (instance == null) {
                    instance = new AppConfigSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * Checks run in order: feature unusable gives false, date expiry gives true whatever the
     * account state, an account id or the off flag gives false, and otherwise true.
     */
    public boolean isEligible() {
        if (eligible == null) {
            if (!AppSettings.getInstance().canUseFeature()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                eligible = Boolean.FALSE;
                return false;
            }
            if (AppSettings.getInstance().isExpiredByDate()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                eligible = Boolean.TRUE;
                return true;
            }
            if (!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getAccountService().getAccountId())
                    || AppSettings.getInstance().readFlagOff()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                eligible = Boolean.FALSE;
                return false;
            }
            eligible = Boolean.TRUE;
        }
        return eligible;
    }

    public void updateDelay(long delayMs) {
        // A running timer means processPending is already waiting, so the value is acted on now:
        // -1 gives a negative result and e.g. 5000 gives fetchForTime(5000).
        if (timerActive.get()) {
            timerActive.set(false);
            cancelTimer();
            if (delayMs != CANCEL_VALUE) {
                fetchForTime(delayMs);
            } else {
                notifyResult(false, false);
            }
        } else {
            // With no wait in progress the value is kept for the next processPending.
            pendingTimeMillis.set(delayMs);
        }
    }

    public void processPending() {
        if (!isEligible()) {
            timerActive.set(false);
            notifyResult(false, false);
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String pendingLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingTimeMillis.get();
        long millis = pendingTimeMillis.get();
        // 0 means updateDelay has not supplied a value yet.
        if (millis == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            timerActive.set(true);
            startTimer();
        } else if (millis == CANCEL_VALUE) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            timerActive.set(false);
            notifyResult(false, false);
        } else {
            timerActive.set(false);
            fetchForTime(millis);
        }
    }

    /**
     * Only disposes the timer; timerActive is left for the caller to clear.
     */
    public void cancelTimer() {
        if (pendingTimer != null) {
            pendingTimer.dispose();
        }
    }
}
