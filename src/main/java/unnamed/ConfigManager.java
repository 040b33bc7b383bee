/*
 * Keeps one process-wide copy of the user's account state and the remote ad configuration. It
 * fetches both over Volley, caches them in a LocalStore2 and hands results to waiting listeners
 * and callbacks. fetchServerConfig and fetchUserData answer the ConfigListener queue with
 * RequestOptions2 results, while refreshConfig loads the AdInfo3 configuration until isSameDay
 * stops matching the last load time, and answers the chained pendingCallback. Each path has a busy
 * flag that makes repeat calls return early until the result is applied or the error handler
 * clears it, plus a counter that allows one retry per instance. refreshConfig sends only once
 * loggedIn, storagePermitted and foreground are all true; onLoginStateChanged and setLoggedIn set
 * these and replay work deferred through pendingLoad.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {

    /**
     * Singleton holder; volatile so the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    private static volatile ConfigManager instance;
    /**
     * Tri-state override for isVipUser: when non-null it wins over isVip. restoreState fills it
     * only when its preference key exists, and saveUserState replaces it with whatever flag the
     * caller passes, including null.
     */
    public Boolean overrideFlag;

    /**
     * Account fields mirrored in memory; restoreState loads them from prefs and saveUserState
     * overwrites them after each successful fetch. requestUserInfo answers from them without a
     * network call while userId is non-empty.
     */
    private String userId;
    private boolean isVip;
    public int userType;
    public boolean online;

    /**
     * Busy flags, one per fetch path: loading for fetchUserData, requesting for fetchServerConfig,
     * refreshing for refreshConfig. Each is set before its request and cleared by the matching
     * apply method or error handler; a call made while it is set returns without sending anything.
     */
    private boolean loading = false;
    private boolean requesting = false;
    private boolean refreshing = false;
    /**
     * Set by setLoggedIn(false) and not cleared anywhere in this class; from then on loadConfig,
     * and requestUserInfo when privacy is not agreed, answer with status -2.
     */
    private boolean cancelled = false;

    /**
     * Last configuration parsed by refreshConfig, replaced as soon as the response arrives and
     * before applyConfig runs. It is null until the first successful refresh, and requestUnlock
     * treats null as no code restriction.
     */
    private AdInfo3 config;
    /**
     * One retry counter per path: retryCount for fetchServerConfig, attemptCount for
     * fetchUserData, requestAttempts for refreshConfig. They are only ever incremented, so each
     * path retries once in the life of the instance and any later failure goes straight to the
     * error result.
     */
    private int retryCount = 0;
    private int attemptCount = 0;
    private int requestAttempts = 0;
    /**
     * Time of the last markConfigLoaded call; compared with the current time through isSameDay to
     * decide whether configLoaded still counts.
     */
    private long lastRefreshTime;
    private boolean configLoaded;
    /**
     * True while an endRefreshWindow post is pending on mainHandler, so scheduleDailyRefresh does
     * not queue a second one in the same window.
     */
    private boolean refreshScheduled;
    /**
     * Minute offset 0..9 used in the window after midnight. A value of 0 also means not yet
     * computed, so a device whose offset is 0 recomputes it on each call and gets 0 again.
     */
    private int jitterMinutes;
    /**
     * Makes restoreState read prefs only on its first call.
     */
    private boolean cacheRead = false;
    /**
     * Set by saveUserState when an AdConfigManager fetch was due but the app was in the
     * foreground. The next saveUserState call with the online flag set runs the fetch once the app
     * is in the background.
     */
    private boolean forceRefresh = false;

    /**
     * Runs the delayed endRefreshWindow on the main thread.
     */
    private final Handler mainHandler =
            new Handler(Looper.getMainLooper());

    /**
     * Listeners waiting for the next RequestOptions2 result; notifyListeners calls each one once
     * and then empties the list.
     */
    private List<ConfigListener> pendingListeners;
    /**
     * Records that a fetch was wanted but could not start yet because of privacy, foreground or
     * login state. onLoginStateChanged and setLoggedIn replay it, and notifyListeners clears it.
     */
    private boolean pendingLoad;

    /**
     * Created lazily by submitCode and reused for later codes.
     */
    private FunRequest userRequest;
    /**
     * Callback, possibly several chained into one, waiting for the next AdInfo3 from
     * refreshConfig. Whichever path delivers a result calls it once and sets it to null.
     */
    private ConfigCallback2 pendingCallback;
    /**
     * Three gates that refreshConfig requires together: loggedIn from setLoggedIn(true),
     * storagePermitted from the constructor or state codes 1 and 2, and foreground from state
     * codes 3 and 4.
     */
    private boolean loggedIn = false;
    private boolean storagePermitted = false;
    private boolean foreground = false;

    /**
     * Preference store backing the cached user fields, the synced flag and the saved config JSON.
     */
    private LocalStore2 prefs;


    /**
     * Queues a listener for the next notifyListeners call; a null listener is ignored. The list is
     * created here only if it is still null.
     */
    private void addPendingListener(ConfigListener listener) {
        long startTime = System.currentTimeMillis();
        if (listener == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingListeners == null) {
            pendingListeners = new ArrayList<>();
        }
        pendingListeners.add(listener);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Storage counts as permitted at once on Android 10 (API 29) and later; on older versions it
     * depends on a runtime permission check. restoreState runs last, so the user fields are loaded
     * from prefs before getInstance returns the object.
     */
    private ConfigManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(
                AppContext2.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED) {
            storagePermitted = true;
        }
        prefs = new LocalStore2(
                AppContext2.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Thread-safe list; the loop in notifyListeners iterates over a snapshot, so a listener
        // added meanwhile does not break the iteration.
        pendingListeners = new CopyOnWriteArrayList<>();
        restoreState();
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads that both saw null from each building an instance.
     */
    public static ConfigManager getInstance() {
        long startTime = System.currentTimeMillis();

        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Answers callback with an AdInfo3, choosing in order: the loaded config when configLoaded is
     * set, the cached copy or an empty one with status -1 when offline, status -2 after logout,
     * and otherwise queueing the callback and starting a load. callback must not be null, because
     * the early branches call it directly.
     */
    public void loadConfig(
            int openCount, ConfigCallback2 callback) {
        long startTime = System.currentTimeMillis();

        if (configLoaded) {
            callback.onResult(config);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // readCachedConfig returns null for a missing or unparsable cache, and then an empty
        // AdInfo3 with statusCode -1 is sent instead, so the caller always gets a non-null object.
        if (!DeviceInfo4.isNetworkConnected(AppContext2.getApplication().getApplicationContext())) {
            AdInfo3 cached = readCachedConfig();
            if (cached == null) {
                cached = new AdInfo3();
                cached.statusCode = -1;
            }
            callback.onResult(cached);

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // After logout no load is started; the caller gets a fresh AdInfo3 with status -2.
        if (cancelled) {
            AdInfo3 info = new AdInfo3();
            info.statusCode = -2;
            callback.onResult(info);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Chains callbacks so none is lost while a load is in flight: with c1 already waiting, a
        // second call with c2 makes pendingCallback a lambda that calls c1 and then c2 with the
        // same config; a third call wraps that lambda again.
        ConfigCallback2 waiting = pendingCallback;
        pendingCallback = waiting == null ? callback : cfg -> {
            waiting.onResult(cfg);
            callback.onResult(cfg);
        };
        // openCount is passed on as the state code for onLoginStateChanged, so 3 or 4 sets
        // foreground and 1 or 2 grants storage. The fetch itself is done by refreshConfig, which
        // answers pendingCallback.
        loadConfigAsync(openCount);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serializes cfg with fastjson and writes it to prefs on a ThreadUtils2 task, so the caller
     * does not wait for the write.
     */
    private void saveConfigAsync(AdInfo3 cfg) {

        long startTime = System.currentTimeMillis();

        ThreadUtils2.runTask(new Runnable() {
            @Override
            public void run() {
                long taskStart = System.currentTimeMillis();

                getPrefs(ConfigManager.this).saveString(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        JSON.toJSONString(cfg));

                long taskCost = System.currentTimeMillis() - taskStart;
                if (taskCost > 1708589847477L) {
                    System.out.println(taskCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands code to onLoginStateChanged through ThreadUtils2.runOnMainThreadNow rather than
     * calling it directly on the caller's thread.
     */
    public void loadConfigAsync(final int code) {

        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThreadNow(() -> {
            onLoginStateChanged(code);
        });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Acts on a state code. 3 or 4 sets foreground the first time only, replays a deferred fetch
     * and refreshes; 1 or 2 grants storage once and refreshes; any other value does nothing.
     * Nothing in this class resets foreground, so later 3 or 4 codes return early.
     */
    private void onLoginStateChanged(int state) {
        long startTime = System.currentTimeMillis();

        if (state == 3 || state == 4) {
            if (foreground) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1708589847480L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            foreground = true;

            // A deferred request is replayed through the path it would have taken:
            // fetchServerConfig when privacy is agreed, otherwise fetchUserData if already logged
            // in. If neither applies, pendingLoad stays set for setLoggedIn.
            if (pendingLoad) {
                if (PrivacyPolicyManager.getInstance().isAgreed()) {
                    fetchServerConfig();
                } else if (loggedIn) {
                    fetchUserData();
                }
            }
            // refreshConfig still checks loggedIn and storagePermitted, so this may send nothing
            // until those are set too.
            refreshConfig();
        } else if (state == 1 || state == 2) {
            // Only the first 1 or 2 code triggers a refresh; once storagePermitted is true,
            // further codes are ignored.
            if (!storagePermitted) {
                storagePermitted = true;
                refreshConfig();
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads the user fields from prefs on the first call only. isVip defaults to true when never
     * stored, and overrideFlag is left null unless its key exists. The userId push to the runtime
     * runs on every call and is skipped for an empty id or a null runtime.
     */
    public void restoreState() {

        long startTime = System.currentTimeMillis();
        if (!cacheRead) {
            String id = prefs.loadString(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            boolean vip = prefs.loadBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

            userId = id;
            isVip = vip;
            userType = prefs.loadInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            online = prefs.loadBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (prefs.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                overrideFlag = prefs.loadBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            cacheRead = true;
        }
        if (!TextUtils.isEmpty(userId)) {
            if (AppContext2.getRuntime() != null) {
                AppContext2.getRuntime().setUserId(userId);
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the device report with AdResponseHandler as the success handler. loading blocks
     * overlapping calls; in this class it is cleared by applyUserData and by the error handler
     * below.
     */
    private void fetchUserData() {
        long startTime = System.currentTimeMillis();

        if (loading) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loading = true;

        ReportClient cfg = new ReportClient(
                AppContext2.getApplication().getApplicationContext());

        cfg.reportDeviceInfo(
                new AdResponseHandler(this),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        long callbackStart = System.currentTimeMillis();
                        Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        reportError(ConfigManager.this,
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                error.getMessage());

                        // First failure: bump attemptCount, clear loading so the guard at the top
                        // lets the retry through, and call again. Any later failure sends the
                        // listeners a RequestOptions2 with status 500 and clears loading.
                        if (attemptCount == 0) {
                            incrementAttemptCount(ConfigManager.this);
                            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));

                            setLoading(ConfigManager.this, false);
                            fetchUserData();
                        } else {
                            RequestOptions2 result = new RequestOptions2();
                            result.statusCode = 500;
                            notifyListeners(result);
                            setLoading(ConfigManager.this, false);
                        }

                        long callbackCost = System.currentTimeMillis() - callbackStart;
                        if (callbackCost > 1708589847480L) {
                            System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts the base config request and turns the JSON reply into a RequestOptions2 with status
     * 200. requesting blocks overlapping calls; it is cleared by applyLoadedResult or by the error
     * handler.
     */
    private void fetchServerConfig() {
        long startTime = System.currentTimeMillis();

        if (requesting) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        requesting = true;

        ReportRequest cfg = new ReportRequest(
                AppContext2.getApplication().getApplicationContext());

        cfg.postRequest(
                new Response.Listener() {
                    // Receives the identifier fetched by RemoteConfigManager; a non-empty
                    // identifier upgrades the result to vip before it is applied.
                    private void onIdentifier(RequestOptions2 result, String identifier) {
                        long callbackStart = System.currentTimeMillis();
                        if (!TextUtils.isEmpty(identifier)) {
                            result.vip = true;
                        }
                        applyResultOf(ConfigManager.this, result);
                        long callbackCost = System.currentTimeMillis() - callbackStart;
                        if (callbackCost > 1708589847478L) {
                            System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void onResponse(JSONObject response) {
                        long callbackStart = System.currentTimeMillis();
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
                        // The status is forced to 200 after parsing, so whatever status the parser
                        // set is overwritten.
                        RequestOptions2 result = ConfigJsonParser.parseBaseConfig(response);
                        result.statusCode = 200;
                        // The session is logged with the parsed values, before any vip upgrade
                        // from the identifier.
                        recordSession(ConfigManager.this,
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                result.userId, result.vip, result.userType, result.online);
                        // On a restricted version the identifier lookup is skipped and the result
                        // is applied as parsed; otherwise applying waits for RemoteConfigManager's
                        // callback.
                        if (EnvironmentChecker.SecurityChecks.isRestrictedVersion()) {
                            applyResultOf(ConfigManager.this, result);
                        } else {
                            RemoteConfigManager.getInstance().fetch(AppContext2.getApplication().getApplicationContext(),
                                    s -> onIdentifier(result, s));
                        }
                        long callbackCost = System.currentTimeMillis() - callbackStart;
                        if (callbackCost > 1708589847478L) {
                            System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Volley hands over an untyped object; it is cast to JSONObject, so any other
                    // reply type throws ClassCastException here.
                    @Override
                    public void onResponse(Object obj) {
                        long callbackStart = System.currentTimeMillis();
                        onResponse((JSONObject) obj);
                        long callbackCost = System.currentTimeMillis() - callbackStart;
                        if (callbackCost > 1708589847478L) {
                            System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long callbackStart = System.currentTimeMillis();
                        Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        reportError(ConfigManager.this,
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                error.getMessage());

                        // Same one-retry scheme as fetchUserData, keyed on retryCount and the
                        // requesting flag.
                        if (retryCount == 0) {
                            incrementRetryCount(ConfigManager.this);
                            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));

                            setRequesting(ConfigManager.this, false);
                            fetchServerConfig();

                        } else {
                            RequestOptions2 result = new RequestOptions2();
                            result.statusCode = 500;
                            notifyListeners(result);
                            setRequesting(ConfigManager.this, false);
                        }
                        long callbackCost = System.currentTimeMillis() - callbackStart;
                        if (callbackCost > 1708589847478L) {
                            System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears pendingLoad, delivers result to every queued listener, then empties the queue. When
     * PrivacyPolicyManager allows the user and a 200 result reports isAllowed() false, privacy
     * agreement is revoked before any listener runs, so the listeners already see the new state.
     */
    private void notifyListeners(RequestOptions2 result) {
        long startTime = System.currentTimeMillis();

        pendingLoad = false;

        if (PrivacyPolicyManager.getInstance().isUserAllowed()) {
            if (result.statusCode == 200) {
                if (!result.isAllowed()) {

                    PrivacyPolicyManager.getInstance().setAgreed(false, true);
                }
            }
        }
        if (pendingListeners != null) {
            for (ConfigListener l : pendingListeners) {
                l.onResult(result);
            }
            pendingListeners.clear();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers listener with user info. Without force, a known non-empty userId is answered from
     * memory with status 200. Otherwise, offline gives -1, and online the listener is queued for a
     * fetch chosen by privacy, login and foreground state.
     */
    public void requestUserInfo(
            ConfigListener listener, boolean force) {
        long startTime = System.currentTimeMillis();

        if (!force) {
            if (!TextUtils.isEmpty(userId)) {

                RequestOptions2 r = new RequestOptions2();
                r.statusCode = 200;
                r.userId = userId;
                r.vip = isVip;
                r.userType = userType;
                r.online = online;
                listener.onResult(r);

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1708589847480L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        if (!DeviceInfo4.isNetworkConnected(AppContext2.getApplication().getApplicationContext())) {
            RequestOptions2 result = new RequestOptions2();
            result.statusCode = -1;
            listener.onResult(result);

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // With privacy agreed, the listener joins the queue. A fetch starts only while the runtime
        // is not started, and it is deferred through pendingLoad when the app is not yet in the
        // foreground and the security check has not passed. If the runtime is started, the
        // listener waits for a result from another request.
        if (PrivacyPolicyManager.getInstance().isAgreed()) {
            addPendingListener(listener);

            if (!AppContext2.getRuntime().isStarted()) {

                if (!foreground
                        && !EnvironmentChecker.SecurityChecks.isCheckPassed()) {
                    pendingLoad = true;
                } else {
                    fetchServerConfig();
                }
            }
        } else {
            // Without agreement after logout, the listener gets -2 right away and is not queued.
            if (cancelled) {
                RequestOptions2 r = new RequestOptions2();
                r.statusCode = -2;
                listener.onResult(r);

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1708589847480L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            addPendingListener(listener);

            // Logged in and in the foreground fetches now. Logged in but not in the foreground
            // sets pendingLoad, which onLoginStateChanged(3) replays. Not logged in also sets
            // pendingLoad and asks AccountService for user info, whose handlers here do nothing
            // further, so the fetch waits for setLoggedIn(true) with the app in the foreground.
            if (loggedIn && foreground) {
                fetchUserData();
            } else {
                pendingLoad = true;
                if (!loggedIn) {

                    AccountService accountService = ModuleRegistry.getInstance(AccountService.class);
                    accountService.fetchUserInfo(
                            new Response.Listener() {
                                public void onResponse(UserInfo response) {

                                    long callbackStart = System.currentTimeMillis();
                                    long callbackCost = System.currentTimeMillis() - callbackStart;
                                    if (callbackCost > 1708589847478L) {
                                        System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onResponse(Object obj) {
                                    long callbackStart = System.currentTimeMillis();
                                    onResponse((UserInfo) obj);
                                    long callbackCost = System.currentTimeMillis() - callbackStart;
                                    if (callbackCost > 1708589847478L) {
                                        System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                    long callbackStart = System.currentTimeMillis();
                                    long callbackCost = System.currentTimeMillis() - callbackStart;
                                    if (callbackCost > 1708589847478L) {
                                        System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            });
                }
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends code through the shared FunRequest and reports success or failure to AdReportLogger
     * and to callback, which may be null. With no Application the method returns without calling
     * callback at all. Success passes an empty message; failure passes the Volley error message.
     */
    public void submitCode(String code, CodeCallback callback) {
        long startTime = System.currentTimeMillis();

        Application app = AppContext2.getApplication();
        if (app == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (userRequest == null) {
            userRequest = new FunRequest(app);
        }
        userRequest.sendRequest(code,
                new Response.Listener() {
                    public void onResponse(JSONObject response) {
                        long callbackStart = System.currentTimeMillis();
                        AdReportLogger.reportResult(code, true);
                        CodeCallback target = callback;
                        if (target != null) {
                            target.onResult(true, "");
                        }
                        long callbackCost = System.currentTimeMillis() - callbackStart;
                        if (callbackCost > 1708589847477L) {
                            System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResponse(Object obj) {
                        long callbackStart = System.currentTimeMillis();
                        onResponse((JSONObject) obj);
                        long callbackCost = System.currentTimeMillis() - callbackStart;
                        if (callbackCost > 1708589847477L) {
                            System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long callbackStart = System.currentTimeMillis();
                        AdReportLogger.reportResult(code, false);
                        CodeCallback target = callback;
                        if (target != null) {
                            target.onResult(false, error.getMessage());
                        }
                        long callbackCost = System.currentTimeMillis() - callbackStart;
                        if (callbackCost > 1708589847477L) {
                            System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * May return null before the first refresh. It may also return a config whose applyConfig is
     * still pending, because refreshConfig stores the config as soon as it arrives.
     */
    public AdInfo3 getCurrentConfig() {
        long startTime = System.currentTimeMillis();
        AdInfo3 current = config;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return current;
    }

    /**
     * Sends an exposure report for code; does nothing when no Application is available.
     */
    public void reportStatus(int code) {
        long startTime = System.currentTimeMillis();

        Application app = AppContext2.getApplication();
        if (app == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        new ReportRequest(app).reportExposure(code);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a click for code unless the current config lists allowed codes that exclude it. For
     * example, allowedCodes ["3","5"] with code 4 logs and reports an ad error instead. Code 5, a
     * null config or an empty list all let the click through.
     */
    public void requestUnlock(
            int code, String message) {
        long startTime = System.currentTimeMillis();

        Application app = AppContext2.getApplication();
        if (app == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (config != null && config.allowedCodes != null
                && !config.allowedCodes.isEmpty()) {
            if (!config.allowedCodes.contains(String.valueOf(code))) {
                Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}));

                AdReportLogger.reportAdError(
                        code, message, true, false);
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1708589847480L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        new ReportRequest(app).reportClick(code, message);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns early when the config was already loaded earlier the same day. Between 00:00 and
     * 00:10 the refresh is delayed to a device-specific minute; at any other time it runs at once.
     */
    public void scheduleDailyRefresh() {
        long startTime = System.currentTimeMillis();

        if (configLoaded
                && isSameDay(
                System.currentTimeMillis(), lastRefreshTime)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int m = cal.get(Calendar.MINUTE);

        // Hour 0 with minute 0..10 inclusive forms the window; a pending post makes later calls in
        // the window return.
        if (hour == 0 && m <= 10) {

            if (refreshScheduled) {
                Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1708589847480L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Spreads the refresh after midnight over a device-specific minute
            if (jitterMinutes == 0) {
                String identifier =
                        DeviceInfo4.getUniqueIdentifier(AppContext2.getApplication());
                int h = identifier.hashCode();
                // h % 10 lies in -9..9, so the absolute value gives an offset of 0..9.
                jitterMinutes = Math.abs(h % 10);
            }

            // Seconds are only logged; the delay is computed in whole minutes from the current
            // minute.
            int s = Calendar.getInstance().get(Calendar.SECOND);

            // For example, offset 7 at 00:03 gives (7-3)*60000 = 240000 ms. Offset 2 at 00:05
            // gives 0, and an offset equal to the current minute also gives 0, so both fire at
            // once.
            long delay =
                    jitterMinutes < m
                            ? 0
                            : (jitterMinutes - m) * 60L * 1000L;

            if (delay < 0) delay = 0;
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + m + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);

            mainHandler.postDelayed(() -> endRefreshWindow(), delay);

            // Set after posting so a later call within the window sees the pending post;
            // endRefreshWindow clears it.
            refreshScheduled = true;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        refreshConfig();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the main thread through mainHandler. It clears refreshScheduled first so a later
     * window can schedule again, then refreshes.
     */
    private void endRefreshWindow() {
        long startTime = System.currentTimeMillis();

        refreshScheduled = false;
        refreshConfig();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Two timestamps match when they format to equal strings under the stored pattern, using the
     * default time zone and locale. A new formatter is built on every call, so no SimpleDateFormat
     * instance is shared between threads.
     */
    private boolean isSameDay(long t1, long t2) {
        long startTime = System.currentTimeMillis();

        SimpleDateFormat fmt =
                new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

        boolean same =
                fmt.format(t1).equals(fmt.format(t2));
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return same;
    }

    /**
     * Marks the config as loaded now. Until isSameDay stops matching this time, loadConfig answers
     * from memory and refreshConfig and scheduleDailyRefresh return early.
     */
    public void markConfigLoaded() {
        long startTime = System.currentTimeMillis();

        configLoaded = true;
        lastRefreshTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When a strategy exists, the result is checked first and AdResultCallback carries it on;
     * without one, it is applied at once with no override flag.
     */
    private void applyResult(RequestOptions2 result) {
        long startTime = System.currentTimeMillis();

        if (AppContext2.getRuntime().getStrategy() != null) {
            AppContext2.getRuntime().getStrategy().checkAndReport(
                    result,
                    new AdResultCallback(
                            this,
                            result));
        } else {
            applyLoadedResult(result, null);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * persist is !result.vip, so a non-vip result is written to prefs while a vip result changes
     * only the in-memory fields. requesting is cleared after the listeners run, so a
     * fetchServerConfig started from inside a listener returns at its guard.
     */
    private void applyLoadedResult(
            RequestOptions2 result, Boolean flag) {

        long startTime = System.currentTimeMillis();
        saveUserState(
                result.userId,
                result.vip,
                result.userType,
                result.online,
                !result.vip,
                flag);

        BlackBoxManager.saveTimestamp(
                result.durationMs);
        notifyListeners(result);
        requesting = false;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same order as applyLoadedResult, applied to an AdInfo3: app state and the synced flag first,
     * then the user fields (persisted only for non-vip), the account timeout, the listeners, and
     * loading cleared last.
     */
    private void applyUserData(AdInfo3 cfg, Boolean flag) {
        long startTime = System.currentTimeMillis();

        AppStateManager.getInstance().handleResponse(
                cfg);
        setSyncedFlag();

        saveUserState(
                cfg.userId,
                cfg.vip,
                cfg.userType,
                cfg.online,
                !cfg.vip,
                flag);

        AccountService accountService = ModuleRegistry.getInstance(AccountService.class);
        if (accountService != null && cfg.extra != null) {
            accountService.setTimeout(cfg.extra.accountId);
        }
        notifyListeners(cfg);
        loading = false;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null both when nothing is stored and when parsing throws, so callers only need to
     * test for null.
     */
    private AdInfo3 readCachedConfig() {
        long startTime = System.currentTimeMillis();

        AdInfo3 cached;
        try {
            String json = prefs.loadString(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(json)) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1708589847480L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            cached = JSON.parseObject(json, AdInfo3.class);
        } catch (Exception e) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cached;
    }

    /**
     * Guarded by refreshing and by the day check. Otherwise it clears configLoaded and, once the
     * login, storage and foreground gates are all open, sends the device report. Success parses an
     * AdInfo3, looks up an identifier and ends in applyConfig; failure retries once and then
     * answers pendingCallback with 500.
     */
    public void refreshConfig() {
        long startTime = System.currentTimeMillis();

        Logger2.logError(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (refreshing) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // configLoaded is cleared even when the gate below returns, so loadConfig stops answering
        // from memory once the day has changed.
        if (!configLoaded
                || !isSameDay(
                System.currentTimeMillis(), lastRefreshTime)) {
            configLoaded = false;
        } else {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A closed gate leaves refreshing false and sends nothing; onLoginStateChanged and
        // setLoggedIn call refreshConfig again when the gates change.
        if (!loggedIn || !storagePermitted || !foreground) {

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        refreshing = true;

        // ============================================================
        // 获取配置
        // ============================================================

        ReportClient requester =
                new ReportClient(
                        AppContext2.getApplication().getApplicationContext());
        requester.reportDeviceInfo(
                new Response.Listener() {
                    public void onResponse(JSONObject response) {

                        long callbackStart = System.currentTimeMillis();

                        Logger2.logDebug(

                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + response);

                        // config is replaced here, before the identifier lookup and applyConfig
                        // finish, so getCurrentConfig and requestUnlock already see the new
                        // object.
                        setConfig(ConfigManager.this,
                                ConfigJsonParser.parseExtendedConfig(response));

                        getConfig(ConfigManager.this).statusCode = 200;
                        recordSession(ConfigManager.this, StringDecoder.decode(new byte[]{}, new byte[]{}),
                                getConfig(ConfigManager.this).userId, getConfig(ConfigManager.this).vip, getConfig(ConfigManager.this).userType, getConfig(ConfigManager.this).online);
                        RemoteConfigManager.getInstance().fetch(AppContext2.getApplication().getApplicationContext(),
                                s -> {
                                    onIdentifier(s);
                                });
                        long callbackCost = System.currentTimeMillis() - callbackStart;
                        if (callbackCost > 1708589847476L) {
                            System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResponse(Object obj) {
                        long callbackStart = System.currentTimeMillis();
                        onResponse((JSONObject) obj);
                        long callbackCost = System.currentTimeMillis() - callbackStart;
                        if (callbackCost > 1708589847476L) {
                            System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A non-empty identifier sets vip on the shared config before the strategy
                    // check or applyConfig sees it.
                    private void onIdentifier(String identifier) {
                        long callbackStart = System.currentTimeMillis();

                        if (!TextUtils.isEmpty(identifier)) {
                            AdInfo3 cfg = getConfig(ConfigManager.this);
                            cfg.vip = true;
                        }
                        if (AppContext2.getRuntime().getStrategy() != null) {
                            AppContext2.getRuntime().getStrategy().checkAndReport(
                                    getConfig(ConfigManager.this),
                                    new ValueCallback2.BooleanCallback() {
                                        @Override
                                        public void onResult(boolean enabled) {

                                            long resultStart = System.currentTimeMillis();
                                            // The strategy's verdict is stored on the config and
                                            // passed on as the override flag. applyConfig is then
                                            // sent through runOnMainThreadNow instead of being
                                            // called on this callback's thread.
                                            getConfig(ConfigManager.this).enabled = enabled;
                                            ThreadUtils2.runOnMainThreadNow(new Runnable() {
                                                @Override
                                                public void run() {
                                                    long runStart = System.currentTimeMillis();
                                                    applyConfigOf(ConfigManager.this, getConfig(ConfigManager.this), enabled);
                                                    long runCost = System.currentTimeMillis() - runStart;
                                                    if (runCost > 1708589847476L) {
                                                        System.out.println(runCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    }
                                                }
                                            });
                                            long resultCost = System.currentTimeMillis() - resultStart;
                                            if (resultCost > 1708589847476L) {
                                                System.out.println(resultCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                        }
                                    });
                        } else {
                            applyConfigOf(ConfigManager.this, getConfig(ConfigManager.this), null);
                        }
                        // This report runs right after the strategy check is started, so it may
                        // see the config before enabled is set.
                        AdReportLogger.reportAdInfo(
                                getConfig(ConfigManager.this),
                                identifier);
                        long callbackCost = System.currentTimeMillis() - callbackStart;
                        if (callbackCost > 1708589847476L) {
                            System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        long callbackStart = System.currentTimeMillis();

                        Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());

                        reportError(ConfigManager.this,
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                error.getMessage());

                        // refreshing is cleared before the retry; otherwise the retry would stop
                        // at the refreshing guard.
                        setRefreshing(ConfigManager.this, false);

                        if (getRequestAttempts(ConfigManager.this) == 0) {
                            incrementRequestAttempts(ConfigManager.this);
                            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            refreshConfig();
                        } else {
                            // After the one retry, pendingCallback gets an AdInfo3 with status 500
                            // and is dropped; ConfigListeners are not told on this path.
                            if (getPendingCallback(ConfigManager.this) != null) {
                                AdInfo3 cfg = new AdInfo3();
                                cfg.statusCode = 500;
                                getPendingCallback(ConfigManager.this).onResult(cfg);
                                setPendingCallback(ConfigManager.this, null);
                            }
                        }
                        long callbackCost = System.currentTimeMillis() - callbackStart;
                        if (callbackCost > 1708589847477L) {
                            System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Finishes a successful refresh. It marks the config loaded, always persists the user fields
     * (unlike the other apply methods), sets the synced flag, answers pendingCallback once, clears
     * refreshing, may start ad sources, and saves the config JSON in the background.
     */
    private void applyConfig(AdInfo3 cfg, Boolean flag) {

        long startTime = System.currentTimeMillis();
        // getInstance returns this same singleton, so this marks the current object as loaded.
        ConfigManager.getInstance().markConfigLoaded();
        AppStateManager.getInstance().handleResponse(
                cfg);

        saveUserState(
                cfg.userId,
                cfg.vip,
                cfg.userType,
                cfg.online,
                true,
                flag);

        setSyncedFlag();

        AccountService accountService = ModuleRegistry.getInstance(AccountService.class);
        if (accountService != null && cfg.extra != null) {
            accountService.setTimeout(cfg.extra.accountId);
        }
        // Calling and then nulling the callback means a later loadConfig starts a fresh chain.
        if (pendingCallback != null) {
            pendingCallback.onResult(cfg);
            pendingCallback = null;
        }
        refreshing = false;
        // refreshWhenDue reads isVipUser, which saveUserState has just updated, so the new vip
        // state decides whether ad sources start.
        refreshWhenDue();
        saveConfigAsync(cfg);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Set by applyConfig and applyUserData. isSyncedFlagSet reads it with false as the default, so
     * it reads false until one of them has run.
     */
    private void setSyncedFlag() {

        long startTime = System.currentTimeMillis();
        prefs.saveBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                true);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isSyncedFlagSet() {
        long startTime = System.currentTimeMillis();

        boolean loaded = prefs.loadBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * VIP users, judged by isVipUser with overrideFlag first, skip this step; all other users
     * start every ad source when a runtime exists.
     */
    private void refreshWhenDue() {

        long startTime = System.currentTimeMillis();
        if (isVipUser()) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (AppContext2.getRuntime() != null) {
            AdSourceManager.getInstance(AppContext2.getRuntime()).startAll();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the user fields in memory and, when persist is true, in prefs. The online check
     * compares with the old value before it is replaced.
     */
    private void saveUserState(
            String uid,
            boolean vip,
            int typeCode,
            boolean loginFlagBool,
            boolean persist,
            Boolean flag) {

        long startTime = System.currentTimeMillis();
        userId = uid;
        isVip = vip;
        userType = typeCode;
        if (loginFlagBool) {
            // For example, online was false, the new flag is true and the app is in the
            // background: fetchConfig runs and forceRefresh stays false. The same call in the
            // foreground sets forceRefresh instead, and the next call with the flag true while in
            // the background runs the fetch even though online is already true.
            if (!online || forceRefresh) {
                if (!AppContext2.isAppForeground()) {
                    AdConfigManager.getInstance().fetchConfig();
                    forceRefresh = false;
                } else {
                    forceRefresh = true;
                }
            }
        }
        online = loginFlagBool;
        // overrideFlag takes the passed value even when it is null, so a null flag clears the
        // in-memory override while the stored one stays, because only non-null flags are saved
        // below.
        overrideFlag = flag;
        if (!TextUtils.isEmpty(uid)) {
            if (AppContext2.getRuntime() != null) {
                AppContext2.getRuntime().setUserId(uid);
            }
        }
        if (persist) {
            // An empty uid is not saved, so the last non-empty id stays in prefs; vip, type and
            // the online flag are always saved.
            if (!TextUtils.isEmpty(uid)) {
                prefs.saveString(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
            }
            prefs.saveBoolean(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), vip);
            prefs.saveInt(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), typeCode);
            prefs.saveBoolean(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    loginFlagBool);
            if (flag != null) {
                prefs.saveBoolean(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * overrideFlag decides when it is set; otherwise isVip does. For example, isVip true with
     * overrideFlag false reports false.
     */
    public boolean isVipUser() {
        long startTime = System.currentTimeMillis();

        if (overrideFlag != null) {
            boolean booleanValue = overrideFlag;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return booleanValue;
        }
        boolean vip = isVip;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return vip;
    }

    public String getUserId() {
        long startTime = System.currentTimeMillis();

        String str = userId;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * true marks the login, replays a deferred user-data fetch if the app is already in the
     * foreground, and refreshes. false sets cancelled and answers every waiting listener and
     * pendingCallback with status -2; loggedIn itself is left unchanged.
     */
    public void setLoggedIn(boolean val) {
        long startTime = System.currentTimeMillis();

        if (val) {
            loggedIn = true;
            if (pendingLoad && foreground) {
                fetchUserData();
            }
            refreshConfig();
        } else {
            cancelled = true;

            RequestOptions2 result = new RequestOptions2();
            result.statusCode = -2;
            notifyListeners(result);

            AdInfo3 cfg = new AdInfo3();
            cfg.statusCode = -2;
            if (pendingCallback != null) {
                pendingCallback.onResult(cfg);
                pendingCallback = null;
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Static forwarders over private state and methods; the anonymous listeners in this class use
     * several of them instead of touching fields directly.
     */
    public static void reportError(ConfigManager manager, String errorCode, String errorMessage) {
        long startTime = System.currentTimeMillis();
        manager.logEvent(errorCode, errorMessage);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value passed in, not the previous value of the field.
     */
    public static boolean setLoading(ConfigManager manager, boolean loading) {

        long startTime = System.currentTimeMillis();
        manager.loading = loading;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loading;
    }

    public static int getRetryCount(ConfigManager manager) {
        long startTime = System.currentTimeMillis();
        int retryCount = manager.retryCount;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retryCount;
    }

    public static void triggerFetchUserData(ConfigManager manager) {
        long startTime = System.currentTimeMillis();
        manager.fetchUserData();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyListenersOf(ConfigManager manager, RequestOptions2 result) {
        long startTime = System.currentTimeMillis();
        manager.notifyListeners(result);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value passed in; fetchServerConfig's error handler uses it to reopen the
     * requesting guard before retrying.
     */
    public static boolean setRequesting(ConfigManager manager, boolean requesting) {
        long startTime = System.currentTimeMillis();
        manager.requesting = requesting;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requesting;
    }

    /**
     * Returns the value passed in; refreshConfig's error handler clears the guard with it before
     * deciding whether to retry.
     */
    public static boolean setRefreshing(ConfigManager manager, boolean refreshing) {
        long startTime = System.currentTimeMillis();
        manager.refreshing = refreshing;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return refreshing;
    }

    public static void fetchServerConfigOf(ConfigManager manager) {
        long startTime = System.currentTimeMillis();
        manager.fetchServerConfig();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Post-increment: returns the count before the increment, for example 0 while retryCount
     * becomes 1.
     */
    public static int incrementRetryCount(ConfigManager manager) {

        long startTime = System.currentTimeMillis();
        int i = manager.retryCount++;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public static int incrementAttemptCount(ConfigManager manager) {
        long startTime = System.currentTimeMillis();
        int attemptCount = manager.attemptCount++;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return attemptCount;
    }

    public static int incrementRequestAttempts(ConfigManager manager) {
        long startTime = System.currentTimeMillis();
        int requestAttempts = manager.requestAttempts++;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestAttempts;
    }

    public static LocalStore2 getPrefs(ConfigManager manager) {
        long startTime = System.currentTimeMillis();
        LocalStore2 prefs = manager.prefs;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prefs;
    }

    public static int getAttemptCount(ConfigManager manager) {
        long startTime = System.currentTimeMillis();
        int attemptCount = manager.attemptCount;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return attemptCount;
    }

    public static int getRequestAttempts(ConfigManager manager) {
        long startTime = System.currentTimeMillis();
        int requestAttempts = manager.requestAttempts;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestAttempts;
    }

    /**
     * Returns the config passed in; refreshConfig stores each parsed response through it.
     */
    public static AdInfo3 setConfig(ConfigManager manager, AdInfo3 config) {
        long startTime = System.currentTimeMillis();
        manager.config = config;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    public static AdInfo3 getConfig(ConfigManager manager) {
        long startTime = System.currentTimeMillis();
        AdInfo3 adInfo3 = manager.config;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo3;
    }

    /**
     * Forwards to applyLoadedResult, which also clears requesting after notifying listeners.
     */
    public static void applyLoaded(ConfigManager manager, RequestOptions2 result, Boolean flag) {
        long startTime = System.currentTimeMillis();
        manager.applyLoadedResult(result, flag);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyConfigOf(ConfigManager manager, AdInfo3 config, Boolean flag) {
        long startTime = System.currentTimeMillis();
        manager.applyConfig(config, flag);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to applyUserData, which also clears loading after notifying listeners.
     */
    public static void applyCachedConfigOf(ConfigManager manager, AdInfo3 config, Boolean flag) {
        long startTime = System.currentTimeMillis();
        manager.applyUserData(config, flag);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyResultOf(ConfigManager manager, RequestOptions2 result) {
        long startTime = System.currentTimeMillis();
        manager.applyResult(result);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static ConfigCallback2 getPendingCallback(ConfigManager manager) {
        long startTime = System.currentTimeMillis();
        ConfigCallback2 pendingCallback = manager.pendingCallback;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pendingCallback;
    }

    /**
     * Returns the callback passed in; the refresh error path uses it to drop pendingCallback after
     * answering it.
     */
    public static ConfigCallback2 setPendingCallback(ConfigManager manager, ConfigCallback2 callback) {
        long startTime = System.currentTimeMillis();
        manager.pendingCallback = callback;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static void recordSession(ConfigManager manager, String event, String userId, boolean vip, int userType, boolean online) {
        long startTime = System.currentTimeMillis();
        manager.logSession(event, userId, vip, userType, online);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a two-field JSON event from an error code and message, using a fixed fallback string
     * for a null message, then logs it and dispatches it through AdEventTracker. A JSONException
     * only prints its trace; the event is still sent with the fields added so far.
     */
    private void logEvent(String errorCode, String message) {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            String errorMessage = message == null
                    ? StringDecoder.decode(new byte[]{}, new byte[]{}) : message;
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
        AdEventTracker.getInstance(AppContext2.getApplication()).dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same pattern for a session event: the event name, a fixed value and the four user fields go
     * into one JSON object that is logged and dispatched through AdEventTracker.
     */
    private void logSession(String eventName, String userId, boolean vip, int userLevel, boolean online) {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vip);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userLevel);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), online);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
        AdEventTracker.getInstance(AppContext2.getApplication()).dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847480L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
