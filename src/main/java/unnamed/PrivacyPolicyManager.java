/*
 * Decides whether the privacy consent dialog must be shown before the app goes on, and records the
 * outcome in local storage. A lazily built singleton reads the dismissed flag and the policy URL
 * from storage when it is created. checkPrivacyPolicy runs a fixed chain of checks: notice already
 * shown, dismissed, personalized config, user id and allow rules, or else an async user-info
 * fetch. Each ends by completing the AdSlot3, binding it to AppStateManager, or opening the
 * dialog. requestPolicy fetches policy changes from the stored URL, and the revoke path clears
 * stored values, closes every activity and exits the process.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;
import com.talratra.guang.pack.dialog.PrivacyPolicyVChangeDialog;
import com.talratra.guang.pack.dialog.RevokePrivacyPolicyDialog;

import org.json.JSONObject;

/**
 * 隐私协议管理器
 */
public class PrivacyPolicyManager {
    /**
     * Volatile so that a thread reading it without the lock in getInstance sees a fully built
     * object.
     */
    private static volatile PrivacyPolicyManager instance;
    /**
     * Key-value store opened in the constructor; it holds the dismissed flag, the policy URL and
     * the generated id.
     */
    private LocalStore2 storage;
    private ConfigManager session = ConfigManager.getInstance();
    private String cachedId;
    /**
     * Kept in memory only: setAgreed is the only writer and nothing here saves it, so it starts as
     * false on each new instance.
     */
    private boolean privacyAgreed = false;
    /**
     * Starts from storage and goes to true only through setPolicyDismissed, which also saves it.
     * Once true, shouldShowPolicy returns false and checkPrivacyPolicy completes the slot at once.
     */
    private boolean policyDismissed;
    /**
     * Starts from storage and is replaced by handlePolicyResponse; requestPolicy sends the request
     * to this value.
     */
    private String policyUrl;

    private PrivacyPolicyManager() {
        Application app = AppContext2.getApplication();
        // The constructor runs once, under the class lock in getInstance, so these storage reads
        // happen a single time per process.
        storage = new LocalStore2(app, StringDecoder.decode(new byte[]{}, new byte[]{}));
        policyDismissed = storage.loadBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        policyUrl = storage.loadString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static PrivacyPolicyManager getInstance() {
        long start = System.currentTimeMillis();
        PrivacyPolicyManager manager = instance;
        if (manager == null) {
            synchronized (PrivacyPolicyManager.class) {
                // Re-read under the lock so only one instance is ever created
                manager = instance;
                if (manager == null) {
                    manager = new PrivacyPolicyManager();
                    instance = manager;
                }
            }
        }
        // Measures the time spent in the method and prints it only when it passes the fixed
        // threshold. The same pattern recurs in every method below and never changes a returned
        // value.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    public boolean isPolicyDismissed() {
        long start = System.currentTimeMillis();
        boolean res = policyDismissed;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    private void setPolicyDismissed() {
        long start = System.currentTimeMillis();
        policyDismissed = true;
        storage.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fire-and-forget: it returns before the response arrives, and a failed request changes no
     * state.
     */
    public void requestPolicy(Activity act) {
        long start = System.currentTimeMillis();
        StandardManager.markItemDone(1);
        // On success the JSON goes to handlePolicyResponse with the same activity, so the activity
        // must still be able to show a dialog when the callback runs.
        ConfigApi.getInstance().requestConfig(policyUrl, data -> handlePolicyResponse(act, data), error -> {
            long errorStart = System.currentTimeMillis();
            long errorElapsed = System.currentTimeMillis() - errorStart;
            if (errorElapsed > 1708589847484L) {
                System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a boolean flag, a URL and a content string from the response; with org.json, a missing
     * key gives false or an empty string.
     */
    private void handlePolicyResponse(Activity act, JSONObject data) {
        long start = System.currentTimeMillis();
        boolean existenceTag = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String content = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The URL is stored in memory and on disk even when empty, so a response without it clears
        // the URL used by the next requestPolicy.
        policyUrl = url;
        // Only a true flag opens the change dialog, passing the content string. The URL is saved
        // either way.
        if (existenceTag) {
            PrivacyPolicyVChangeDialog.show(act, content);
        }
        storage.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false once dismissed. A user who passes isUserAllowed gets options.isEnabled(). A
     * user who fails it always gets true, so the policy is shown.
     */
    public boolean shouldShowPolicy(RequestOptions2 options) {
        long start = System.currentTimeMillis();
        if (policyDismissed) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847484L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (isUserAllowed()) {
            boolean enabled = options.isEnabled();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847484L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return enabled;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The first Runnable is the cancel action and does nothing but timing. The second is the
     * confirm action: it runs the config's region Runnable, if one exists, and then logs out.
     */
    public void showRevokeDialog(Activity act) {
        long start = System.currentTimeMillis();
        RevokePrivacyPolicyDialog.show(act, new Runnable() {
            @Override
            public void run() {
                long cancelStart = System.currentTimeMillis();
                long cancelElapsed = System.currentTimeMillis() - cancelStart;
                if (cancelElapsed > 1708589847484L) {
                    System.out.println(cancelElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                long confirmStart = System.currentTimeMillis();
                AdSdkConfig config = AppContext2.getSdkConfig();
                // Both the config and its region Runnable may be null; the logout below still runs
                // in that case.
                if ((config != null && config.getRegion() != null)) {
                    config.getRegion().run();
                }
                logout(PrivacyPolicyManager.this, act);
                long confirmElapsed = System.currentTimeMillis() - confirmStart;
                if (confirmElapsed > 1708589847483L) {
                    System.out.println(confirmElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static forwarders that take the manager explicitly; the anonymous callbacks in this class
     * use them.
     */
    public static void logout(PrivacyPolicyManager manager, Activity act) {
        long start = System.currentTimeMillis();
        manager.performLogout(act);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dismissPolicy(PrivacyPolicyManager manager) {
        long start = System.currentTimeMillis();
        manager.setPolicyDismissed();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void showPrivacyPolicy(PrivacyPolicyManager manager, Activity act, AdSlot3 slot) {
        long start = System.currentTimeMillis();
        manager.showPrivacyDialog(act, slot);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Without an SDK config every user is allowed. With one, a user id equal to any entry of
     * getBlockedAdvertisers returns false at once. Otherwise a nonzero priority makes the result
     * false.
     */
    public boolean isUserAllowed() {
        long start = System.currentTimeMillis();
        AdSdkConfig config = AppContext2.getSdkConfig();
        boolean allowed = true;
        if (config != null) {
            // The list is scanned only when it exists and the session has a non-empty user id, so
            // an unknown user can only be refused through the priority check.
            if ((config.getBlockedAdvertisers() != null && !TextUtils.isEmpty(session.getUserId()))) {
                for (String item : config.getBlockedAdvertisers()) {
                    if (session.getUserId().equals(item)) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1708589847484L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                }
            }
            // Example: with a config, no matching advertiser and priority 3, allowed becomes
            // false. With priority 0 it stays true.
            if (config.getPriority() != 0) {
                allowed = false;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847484L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return allowed;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The side effects run only when the flag moves from true to false. Setting the same value, or
     * going from false to true, only updates the field.
     */
    public void setAgreed(boolean flag, boolean refreshUserInfo) {
        long start = System.currentTimeMillis();
        boolean oldFlag = privacyAgreed;
        privacyAgreed = flag;
        if ((oldFlag && !flag)) {
            // Both trackers get the new flag value, which on this path is always false.
            StatsReporter.getInstance().initialize(flag);
            AdEventTracker.getInstance(AppContext2.getApplication()).flushPendingEvents(flag);
            // User info is fetched again only when the caller asks for it and ConfigManager does
            // not yet report its synced flag; the result callback ignores the returned options.
            if ((refreshUserInfo && !ConfigManager.getInstance().isSyncedFlagSet())) {
                ConfigManager.getInstance().requestUserInfo(new ConfigListener() {
                    @Override
                    public void onResult(RequestOptions2 options) {
                        long loadStart = System.currentTimeMillis();
                        long loadElapsed = System.currentTimeMillis() - loadStart;
                        if (loadElapsed > 1708589847483L) {
                            System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }, true);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isAgreed() {
        long start = System.currentTimeMillis();
        boolean res = privacyAgreed;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Reads the id from storage on each call instead of trusting cachedId. A fresh id from
     * IdGenerator is created and saved only when the stored one is null or empty, so later calls
     * return the same value.
     */
    public String getOrCreateId() {
        long start = System.currentTimeMillis();
        cachedId = storage.loadString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(cachedId)) {
            cachedId = IdGenerator.generateId();
            storage.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedId);
        }
        String res = cachedId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public int getStatusCode() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Checks run in a fixed order and the first match decides. A shown notice binds the slot to
     * AppStateManager. A dismissed policy completes the slot. A personalized config opens the
     * dialog. Then the user id decides, as below.
     */
    public void checkPrivacyPolicy(Activity act, AdSlot3 slot) {
        long start = System.currentTimeMillis();
        if (AppStateManager.getInstance().getNoticeShown()) {
            AppStateManager.getInstance().bindActivity(act, slot);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847484L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (policyDismissed) {
            slot.onComplete();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847484L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // This branch needs getSdkConfig() to return non-null, unlike isUserAllowed, which accepts
        // a null config.
        if (AppContext2.getSdkConfig().isPersonalized()) {
            showPrivacyDialog(act, slot);
            BlackBoxManager.saveTimestamp(2000L);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847484L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With a known user: an allowed non-VIP user is marked dismissed and completed without a
        // dialog; an allowed VIP user or a refused user sees the dialog.
        if (!TextUtils.isEmpty(session.getUserId())) {
            if (isUserAllowed()) {
                if (!session.isVipUser()) {
                    setPolicyDismissed();
                    slot.onComplete();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1708589847484L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                showPrivacyDialog(act, slot);
            } else {
                showPrivacyDialog(act, slot);
            }
        } else {
            // User info is not loaded yet: decide once it arrives
            session.requestUserInfo(new ConfigListener() {
                @Override
                public void onResult(RequestOptions2 options) {
                    long loadStart = System.currentTimeMillis();
                    if (PrivacyPolicyManager.this.isUserAllowed()) {
                        if (options.isEnabled()) {
                            showPrivacyPolicy(PrivacyPolicyManager.this, act, slot);
                        } else {
                            dismissPolicy(PrivacyPolicyManager.this);
                            slot.onComplete();
                        }
                    } else {
                        showPrivacyPolicy(PrivacyPolicyManager.this, act, slot);
                    }
                    long loadElapsed = System.currentTimeMillis() - loadStart;
                    if (loadElapsed > 1708589847482L) {
                        System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, false);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks AppStateManager first. A true result hands the slot to it and shows no dialog, and
     * onCancel does nothing, so in those cases the slot gets no state from here.
     */
    private void showPrivacyDialog(Activity act, AdSlot3 slot) {
        long start = System.currentTimeMillis();
        AppStateManager.getInstance().requestAd(new AdCallback() {
            @Override
            public void onResult(boolean result) {
                long resultStart = System.currentTimeMillis();
                if (result) {
                    AppStateManager.getInstance().bindActivity(act, slot);
                    long resultElapsed = System.currentTimeMillis() - resultStart;
                    if (resultElapsed > 1708589847483L) {
                        System.out.println(resultElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(act);
                // Slot states as used here: 0 when the dialog opens, 1 on agree, 2 on reject.
                slot.onState(0);
                dialog.show(new Runnable() {
                    @Override
                    public void run() {
                        long agreeStart = System.currentTimeMillis();
                        // Agreeing saves the dismissed flag before completing the slot, so later
                        // checkPrivacyPolicy calls complete at once.
                        dismissPolicy(PrivacyPolicyManager.this);
                        PrivacyPolicyManager.this.setAgreed(false, true);
                        slot.onState(1);
                        slot.onComplete();
                        long agreeElapsed = System.currentTimeMillis() - agreeStart;
                        if (agreeElapsed > 1708589847483L) {
                            System.out.println(agreeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        long rejectStart = System.currentTimeMillis();
                        // Rejecting reports state 2 only; the slot is not completed and nothing is
                        // saved, so the next check shows the dialog again.
                        slot.onState(2);
                        long rejectElapsed = System.currentTimeMillis() - rejectStart;
                        if (rejectElapsed > 1708589847483L) {
                            System.out.println(rejectElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long resultElapsed = System.currentTimeMillis() - resultStart;
                if (resultElapsed > 1708589847483L) {
                    System.out.println(resultElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long failureStart = System.currentTimeMillis();
                long failureElapsed = System.currentTimeMillis() - failureStart;
                if (failureElapsed > 1708589847483L) {
                    System.out.println(failureElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes false and null under two stored keys before the UI teardown; these writes happen
     * before the process exit that follows.
     */
    private void performLogout(Activity act) {
        long start = System.currentTimeMillis();
        storage.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        storage.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        LogoutTipActivity.logoutOperating(act);
        // Resets the notice flag so that the first check in checkPrivacyPolicy no longer bypasses
        // the dialog.
        AppStateManager.getInstance().setNoticeShown(false);
        AppStateManager.getInstance().release(false);
        ActivityUtils.finishAllActivities();
        // Closes all activities first and exits the process 100 ms later on the main thread. The
        // code after System.exit in that Runnable is never reached.
        ThreadUtils2.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                long exitStart = System.currentTimeMillis();
                System.exit(0);
                long exitElapsed = System.currentTimeMillis() - exitStart;
                if (exitElapsed > 1708589847484L) {
                    System.out.println(exitElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 100L);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
