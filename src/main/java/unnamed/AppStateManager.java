/*
 * Process-wide singleton that decides whether an ad request may go ahead, based on an unusable
 * flag and a logout/cache pair. These flags are restored from local storage in the constructor and
 * replaced by handleResponse. requestAd answers each callback at once when a state is already
 * known, and otherwise queues it in pendingCallbacks. handleResponse then persists the new state,
 * starts the unusable notice or logout tip activity, and flushes the queue. When caching is on,
 * callbacks that met the logout tip are also kept in activityCallbacks, along with the activity
 * and slot given to bindActivity, until release either runs the privacy-policy check or cancels
 * them.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AppStateManager {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Loaded from storage in the constructor and overwritten only by persistUnusable; when true,
     * requestAd starts the notice, and bindActivity stores nothing.
     */
    private boolean appUnusable = false;
    /**
     * Written together with cacheEnabled by persistState; isBlocked reports true if this or
     * appUnusable is set.
     */
    private boolean logoutPending;
    /**
     * Decides whether callbacks are kept in activityCallbacks and whether bindActivity keeps an
     * activity.
     */
    private boolean cacheEnabled;
    /**
     * Last response that had status 200; it is never cleared, so once set, later requests that
     * reach that branch of requestAd get false instead of being queued.
     */
    private AdInfo3 response;
    /**
     * Callbacks waiting for handleResponse; notifyPendingCallbacks answers and empties it.
     */
    private List<AdCallback> pendingCallbacks;
    /**
     * Callbacks that received the logout tip while caching was on; release cancels or drops them.
     */
    private List<AdCallback> activityCallbacks;
    /**
     * Held only when the app is usable and caching is on; release hands them to the privacy-policy
     * check and then drops them.
     */
    private Activity activity;
    private AdSlot3 adSlot;
    /**
     * Set each time a notice activity is started; within this class it is cleared only through
     * setNoticeShown.
     */
    private boolean noticeShown = false;
    private static AppStateManager instance;

    /**
     * Reads the unusable flag from one store, and the logout and cache flags from a second,
     * defaulting each to false when absent. Both lists are wrapped with
     * Collections.synchronizedList, so single add and clear calls are synchronized.
     */
    private AppStateManager() {
        LocalStore2 appProxyPrefs = new LocalStore2(AppContext2.getInstance(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.appUnusable = appProxyPrefs.loadBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        LocalStore2 logoutPrefs = new LocalStore2(AppContext2.getInstance(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.logoutPending = logoutPrefs.loadBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.cacheEnabled = logoutPrefs.loadBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.pendingCallbacks = Collections.synchronizedList(new ArrayList());
        this.activityCallbacks = Collections.synchronizedList(new ArrayList());
    }

    /**
     * Elapsed time is measured around the lookup and printed only when it exceeds the fixed
     * constant; every method here repeats this pattern without changing its result.
     */
    public static AppStateManager getInstance() {
        long perfStart = System.currentTimeMillis();
        // Lazy double-checked singleton creation
        if (instance == null) {
            synchronized(AppStateManager.class) {
                if (instance == null) {
                    instance = new AppStateManager();
                }
            }
        }

        AppStateManager current = instance;
        long perfEnd = System.currentTimeMillis();
        long perfCost = perfEnd - perfStart;
        if (perfCost > 1708589847486L) {
            java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return current;
    }

    /**
     * States are checked in a fixed order: unusable, logout pending, the synced config flag, then
     * the no-wait conditions, and the first match decides. Only the last branch defers the answer.
     * Example: appUnusable false, logoutPending true, cacheEnabled true, so the callback is kept
     * in activityCallbacks, the logout tip starts, and the callback gets onResult(true).
     */
    public void requestAd(AdCallback callback) {
        long perfStart = System.currentTimeMillis();
        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.appUnusable);
        if (this.appUnusable) {
            this.showUnusableNotice();
            callback.onResult(true);
            long perfEnd = System.currentTimeMillis();
            long perfCost = perfEnd - perfStart;
            if (perfCost > 1708589847486L) {
                java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (this.logoutPending) {
            // The callback is still answered just below; keeping it also lets release later cancel
            // it or run the privacy check.
            if (this.cacheEnabled) {
                this.activityCallbacks.add(callback);
            }

            this.showLogoutTip();
            callback.onResult(true);
            long perfEnd = System.currentTimeMillis();
            long perfCost = perfEnd - perfStart;
            if (perfCost > 1708589847486L) {
                java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (ConfigManager.getInstance().isSyncedFlagSet()) {
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(false);
            long perfEnd = System.currentTimeMillis();
            long perfCost = perfEnd - perfStart;
            if (perfCost > 1708589847486L) {
                java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (!DeviceInfo4.isNetworkConnected(AppContext2.getInstance().getApplicationContext()) || this.response != null || PrivacyPolicyManager.getInstance().isAgreed()) {
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(false);
            long perfEnd = System.currentTimeMillis();
            long perfCost = perfEnd - perfStart;
            if (perfCost > 1708589847486L) {
                java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            // No response yet: keep the callback until handleResponse arrives
            this.pendingCallbacks.add(callback);
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long perfEnd = System.currentTimeMillis();
            long perfCost = perfEnd - perfStart;
            if (perfCost > 1708589847486L) {
                java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Sets noticeShown before starting the activity from the application context.
     */
    private void showUnusableNotice() {
        long perfStart = System.currentTimeMillis();
        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.noticeShown = true;
        AppUnusableNoticeActivity.start(AppContext2.getInstance());
        long perfEnd = System.currentTimeMillis();
        long perfCost = perfEnd - perfStart;
        if (perfCost > 1708589847486L) {
            java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void showLogoutTip() {
        long perfStart = System.currentTimeMillis();
        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.noticeShown = true;
        LogoutTipActivity.start(AppContext2.getInstance());
        long perfEnd = System.currentTimeMillis();
        long perfCost = perfEnd - perfStart;
        if (perfCost > 1708589847486L) {
            java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Gives every queued callback the same flag, then empties the list so that no callback is
     * answered twice by a later flush.
     */
    private void notifyPendingCallbacks(boolean hasNotice) {
        long perfStart = System.currentTimeMillis();
        Iterator iterator = this.pendingCallbacks.iterator();

        while(iterator.hasNext()) {
            AdCallback pending = (AdCallback)iterator.next();
            pending.onResult(hasNotice);
        }

        this.pendingCallbacks.clear();
        long perfEnd = System.currentTimeMillis();
        long perfCost = perfEnd - perfStart;
        if (perfCost > 1708589847486L) {
            java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Only a non-null response with status 200 changes state; any other input, null included,
     * answers queued callbacks with false and leaves the stored flags as they were. When both
     * unusable and logout are set, unusable wins.
     */
    public void handleResponse(AdInfo3 response) {
        long perfStart = System.currentTimeMillis();
        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (response != null && response.statusCode == 200) {
            this.response = response;
            // Must come after the assignment above, because persistUnusable reads token and info
            // from this.response.
            this.persistUnusable(response.unusable);
            this.applyResponse(response);
            // Notices are started only if a caller is waiting; with an empty queue the state is
            // saved without showing anything.
            if (this.pendingCallbacks != null && this.pendingCallbacks.size() > 0) {
                boolean hasNotice = false;
                if (response.unusable) {
                    hasNotice = true;
                    this.showUnusableNotice();
                } else if (response.logout) {
                    hasNotice = true;
                    // The callbacks are copied, not moved: they also get onResult(true) from
                    // notifyPendingCallbacks below, and may later get onCancel from release.
                    if (this.cacheEnabled) {
                        Iterator iterator = this.pendingCallbacks.iterator();

                        copyLoop:
                        while(true) {
                            if (!iterator.hasNext()) {
                                break copyLoop;
                            }

                            AdCallback pendingCallback = (AdCallback)iterator.next();
                            this.activityCallbacks.add(pendingCallback);
                        }
                    }

                    this.showLogoutTip();
                }

                this.notifyPendingCallbacks(hasNotice);
            }

            long perfEnd = System.currentTimeMillis();
            long perfCost = perfEnd - perfStart;
            if (perfCost > 1708589847486L) {
                java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            // Nothing is persisted on this path, so the flags loaded earlier stay in force; the
            // logged status is null when the response is null.
            this.notifyPendingCallbacks(false);
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.statusCode : null));
            long perfEnd = System.currentTimeMillis();
            long perfCost = perfEnd - perfStart;
            if (perfCost > 1708589847486L) {
                java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * True when either notice state is set; cacheEnabled and the network are not considered.
     */
    public boolean isBlocked() {
        long perfStart = System.currentTimeMillis();
        boolean blocked = this.appUnusable || this.logoutPending;
        long perfEnd = System.currentTimeMillis();
        long perfCost = perfEnd - perfStart;
        if (perfCost > 1708589847486L) {
            java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return blocked;
    }

    public boolean getNoticeShown() {
        long perfStart = System.currentTimeMillis();
        boolean shown = this.noticeShown;
        long perfEnd = System.currentTimeMillis();
        long perfCost = perfEnd - perfStart;
        if (perfCost > 1708589847486L) {
            java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return shown;
    }

    public void setNoticeShown(boolean noticeShown) {
        long perfStart = System.currentTimeMillis();
        this.noticeShown = noticeShown;
        long perfEnd = System.currentTimeMillis();
        long perfCost = perfEnd - perfStart;
        if (perfCost > 1708589847486L) {
            java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Stores the activity and slot only when the app is usable and caching is on; on the other
     * paths any earlier binding is left unchanged.
     */
    public void bindActivity(Activity activity, AdSlot3 adSlot) {
        long perfStart = System.currentTimeMillis();
        if (this.appUnusable) {
            long perfEnd = System.currentTimeMillis();
            long perfCost = perfEnd - perfStart;
            if (perfCost > 1708589847486L) {
                java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (!this.cacheEnabled) {
            long perfEnd = System.currentTimeMillis();
            long perfCost = perfEnd - perfStart;
            if (perfCost > 1708589847486L) {
                java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            this.activity = activity;
            this.adSlot = adSlot;
            long perfEnd = System.currentTimeMillis();
            long perfCost = perfEnd - perfStart;
            if (perfCost > 1708589847486L) {
                java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * With needPopupPsp set, a bound activity gets the privacy-policy check; with no activity
     * bound, each retained callback gets onCancel instead. In every case the retained callbacks
     * and the binding are cleared afterward, so a repeated call has no further effect.
     */
    public void release(boolean needPopupPsp) {
        long perfStart = System.currentTimeMillis();
        if (needPopupPsp) {
            if (this.activity != null) {
                PrivacyPolicyManager.getInstance().checkPrivacyPolicy(this.activity, this.adSlot);
            } else {
                Iterator iterator = this.activityCallbacks.iterator();

                while(iterator.hasNext()) {
                    AdCallback callback = (AdCallback)iterator.next();
                    callback.onCancel();
                }
            }
        }

        this.activityCallbacks.clear();
        this.activity = null;
        this.adSlot = null;
        long perfEnd = System.currentTimeMillis();
        long perfCost = perfEnd - perfStart;
        if (perfCost > 1708589847486L) {
            java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Updates the in-memory flag, then writes it together with the response token and info to the
     * store the constructor reads; this.response must already be set.
     */
    private void persistUnusable(boolean unusable) {
        long perfStart = System.currentTimeMillis();
        this.appUnusable = unusable;
        LocalStore2 appProxyPrefs = new LocalStore2(AppContext2.getInstance(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        appProxyPrefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), unusable);
        appProxyPrefs.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.response.token);
        appProxyPrefs.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.response.info);
        long perfEnd = System.currentTimeMillis();
        long perfCost = perfEnd - perfStart;
        if (perfCost > 1708589847486L) {
            java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * A null time is passed on as 0.
     */
    private void applyResponse(AdInfo3 response) {
        long perfStart = System.currentTimeMillis();
        this.persistState(response.logout, response.cache, response.time != null ? response.time : 0L);
        long perfEnd = System.currentTimeMillis();
        long perfCost = perfEnd - perfStart;
        if (perfCost > 1708589847486L) {
            java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Being public, it also lets code outside this class set the logout and cache state; the
     * fields and the LogoutTipManager storage are updated in one step.
     */
    public void persistState(boolean isLogout, boolean isCache, long time) {
        long perfStart = System.currentTimeMillis();
        this.logoutPending = isLogout;
        this.cacheEnabled = isCache;
        LogoutTipManager.getInstance(AppContext2.getInstance()).saveStatus(isLogout, isCache, time);
        long perfEnd = System.currentTimeMillis();
        long perfCost = perfEnd - perfStart;
        if (perfCost > 1708589847486L) {
            java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
