/*
 * Keeps the signed-in user's profile in memory and in an MMKV store. It loads the profile over the
 * network through ApiClient4 and falls back to a locally cached JSON copy. loadUserInfo starts a
 * fetch only when no callbacks are already queued; later callers join successCallbacks and
 * errorCallbacks, and LoadRequest objects from addListener wait in pendingRequests until
 * applyUserInfo or onLoadError settles the outcome. Login, Weixin binding and refresh responses
 * are parsed with fastjson into UserInfo, cached together with a save timestamp, and update the
 * bound flags and the persisted ctime. When offline, a cached copy under 30 minutes old is served,
 * and usingCache lets refreshUserInfo fetch a fresh copy later.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class RemoteDataSource {

    private final ApiClient4 userApi;
    /**
     * Callers of loadUserInfo waiting on the fetch in flight. These are copy-on-write lists, so
     * the loops in applyUserInfo and onLoadError iterate over a snapshot; an entry added during
     * such a loop is still removed by the clear that follows.
     */
    private final List<Response.Listener<UserInfo>> successCallbacks;
    private final List<Response.ErrorListener> errorCallbacks;
    /**
     * Null until a fetch, cache read or login succeeds. A non-null value makes loadUserInfo and
     * addListener answer at once, and postRequest and postKeyedRequest refuse to send without it.
     */
    private UserInfo userInfo;

    /**
     * storeName and userInfoKey locate the JSON profile read by readCachedUserInfo; ctimeKey and
     * savedTimeKey receive the longs written by saveCtime and setSavedTime.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ctimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String savedTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userInfoKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set when a fetch fails and no cache exists, so addListener fails new requests instead of
     * queueing them; loadUserInfo resets it before each new fetch.
     */
    private boolean loadFailed = false;
    /**
     * True only after the offline branch of loadUserInfo served a cached profile; refreshUserInfo
     * consumes it.
     */
    private boolean usingCache = false;
    /**
     * Preferred by getSavedTime over ctime whenever it is positive.
     */
    private long savedTime;
    private boolean aliBound;
    private boolean weixinBound;
    /**
     * LoadRequest objects registered through addListener while no profile was loaded; each is
     * delivered or failed whenever a fetch outcome arrives.
     */
    private List<LoadRequest> pendingRequests;
    private long ctime;

    /**
     * Key of the save timestamp that loadUserInfo compares against the 30-minute window.
     */
    private static final String cacheTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Restores ctime and savedTime from the store so getCtime and getSavedTime answer before any
     * network call; MMKV's decodeLong yields 0 for a missing key. The profile itself is not read
     * here, so userInfo starts null.
     */
    public RemoteDataSource(Context context) {
        this.userApi = new ApiClient4(context);
        this.successCallbacks = new CopyOnWriteArrayList<>();
        this.errorCallbacks = new CopyOnWriteArrayList<>();
        MMKV store = MmkvManager2.getKv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.ctime = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.savedTime = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.pendingRequests = new CopyOnWriteArrayList<>();
    }

    /**
     * Common success path for a fetched or cached profile. A non-null profile sets the logged-in
     * flag and both bound flags, then notifies every queued success callback. When fromCache is
     * true, server-time sync, ctime saving and re-caching are skipped, because readCachedUserInfo
     * replaced the timestamp with the local clock. With a null profile no callback runs, but the
     * lists are still cleared.
     */
    private void applyUserInfo(UserInfo info, boolean fromCache) {
        long t = System.currentTimeMillis();
        this.userInfo = info;
        if (info != null) {
            ConfigManager.getInstance().setLoggedIn(true);
            this.weixinBound = userInfo.isBindWeixinFlag();
            this.aliBound = userInfo.isBindAliFlag();
            if (!fromCache) {
                TimeSync.setServerTime(userInfo.getCurrentTimeStamp());
                saveCtime(userInfo.getCtime());
                cacheUserInfo(userInfo);
            }
            // Runs only once a profile is present and the logged-in flag is already set.
            DeviceIdentity.getInstance().retryPending();
            for (Response.Listener<UserInfo> cb : successCallbacks) {
                if (cb != null) {
                    cb.onResponse(userInfo);
                }
            }
        }
        // Cleared even for a null profile, so the next loadUserInfo call starts a new fetch
        // instead of queueing.
        successCallbacks.clear();
        errorCallbacks.clear();
        // Pending requests receive the current userInfo on every call, which may be null.
        if (pendingRequests != null) {
            for (LoadRequest req : pendingRequests) {
                req.deliver(userInfo);
            }
        }
        long elapsed0 = System.currentTimeMillis() - t;
        if (elapsed0 > 1708589847556L) System.out.println(elapsed0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stamps the current device id into the profile before serialising it, so readCachedUserInfo
     * can reject a cache written under another device id. Because info is usually the same object
     * as userInfo, the in-memory profile gets the id too. The store write is handed to
     * ThreadUtils2.runTask rather than done inline.
     */
    private void cacheUserInfo(UserInfo info) {
        long elapsed2 = System.currentTimeMillis();
        info.setDeviceId(AppContext2.getDeviceId(AppContext2.getContext()));
        ThreadUtils2.runTask(new Runnable() {
            @Override
            public void run() {
                long elapsed1 = System.currentTimeMillis();
                MMKV store = MmkvManager2.getKv(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Writes the profile as JSON, then the time of this write.
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(info));
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                long elapsed0 = System.currentTimeMillis() - elapsed1;
                if (elapsed0 > 1708589847556L) System.out.println(elapsed0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed0 = System.currentTimeMillis() - elapsed2;
        if (elapsed0 > 1708589847556L) System.out.println(elapsed0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Parses the login reply, caches it, saves ctime and passes it to the listener. weixinBound is
     * only ever raised here, never lowered. Unlike applyUserInfo, this path leaves aliBound and
     * the logged-in flag untouched and does not notify callers queued by loadUserInfo.
     */
    private void handleLoginResponse(Response.Listener<UserInfo> listener, JSONObject response) {
        long elapsed3 = System.currentTimeMillis();
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        UserInfo u = JSON.parseObject(response.toString(), UserInfo.class);
        this.userInfo = u;
        cacheUserInfo(u);
        saveCtime(userInfo.getCtime());
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            this.weixinBound = true;
        }
        if (listener != null) {
            listener.onResponse(userInfo);
        }
        long elapsed2 = System.currentTimeMillis() - elapsed3;
        if (elapsed2 > 1708589847556L) System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A zero ctime is treated as absent: if a reply carries 0, the previous ctime stays both in
     * memory and in the store.
     */
    private void saveCtime(long ctime) {
        long timestamp = System.currentTimeMillis();
        if (ctime == 0L) {
            long elapsed1 = System.currentTimeMillis() - timestamp;
            if (elapsed1 > 1708589847556L)
                System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        this.ctime = ctime;
        MmkvManager2.getKv(storeName).encode(ctimeKey, this.ctime);
        long elapsed0 = System.currentTimeMillis() - timestamp;
        if (elapsed0 > 1708589847556L)
            System.out.println(elapsed0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Failure path of loadUserInfo's fetch. Any readable cache is applied here regardless of its
     * age, unlike the 30-minute check on the offline path. Only without a cache does the load
     * count as failed: the user is marked logged out, queued error callbacks are told, and pending
     * requests fail with the error's message.
     */
    private void onLoadError(VolleyError error) {
        long elapsed4 = System.currentTimeMillis();
        UserInfo cached = readCachedUserInfo();
        if (cached != null) {
            applyUserInfo(cached, true);
        } else {
            loadFailed = true;
            ConfigManager.getInstance().setLoggedIn(false);
            for (Response.ErrorListener cb : errorCallbacks) {
                if (cb != null) {
                    cb.onErrorResponse(error);
                }
            }
            if (pendingRequests != null) {
                for (LoadRequest req : pendingRequests) {
                    req.fail(error.getMessage());
                }
            }
        }
        // Both branches end with empty callback lists; when the cache branch ran, applyUserInfo
        // has already cleared them.
        successCallbacks.clear();
        errorCallbacks.clear();
        long elapsed2 = System.currentTimeMillis() - elapsed4;
        if (elapsed2 > 1708589847557L) System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same parse, cache and ctime steps as handleLoginResponse, for the Weixin bind reply; no
     * caller is notified, and bind errors are only logged by bindWeixin.
     */
    private void handleBindSuccess(JSONObject response) {
        long elapsed3 = System.currentTimeMillis();
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        this.userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        cacheUserInfo(userInfo);
        saveCtime(userInfo.getCtime());

        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            weixinBound = true;
        }
        long elapsed2 = System.currentTimeMillis() - elapsed3;
        if (elapsed2 > 1708589847556L) System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Takes the full non-cache path of applyUserInfo, so the fetched profile syncs server time,
     * saves ctime, is re-cached and reaches every waiter.
     */
    private void handleRefreshSuccess(JSONObject response) {
        long elapsed1 = System.currentTimeMillis();
        UserInfo updated = JSON.parseObject(response.toString(), UserInfo.class);
        applyUserInfo(updated, false);
        long elapsed0 = System.currentTimeMillis() - elapsed1;
        if (elapsed0 > 1708589847557L)
            System.out.println(elapsed0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null when nothing is stored, when parsing throws, or when the stored device id is
     * non-empty and differs from the current one. A profile with an empty device id is accepted.
     * The returned copy's timestamp is set to the local clock.
     */
    private UserInfo readCachedUserInfo() {
        long start = System.currentTimeMillis();
        try {
            MMKV store = MmkvManager2.getKv(storeName);
            String json = store.decodeString(userInfoKey);
            if (!TextUtils.isEmpty(json)) {
                UserInfo info = JSON.parseObject(json, UserInfo.class);
                if (TextUtils.isEmpty(info.getDeviceId()) || info.getDeviceId().equals(AppContext2.getDeviceId(AppContext2.getContext()))) {
                    info.setCurrentTimeStamp(System.currentTimeMillis());
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1708589847556L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return info;
                }
            }
        } catch (Exception e) {
            // an unreadable cache counts as no cache
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847556L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Lighter refresh than applyUserInfo: it updates the profile, bound flags and server time, but
     * does not cache, save ctime or notify anyone. A null parse leaves everything unchanged.
     */
    private void handleRefreshResponse(JSONObject response) {
        long t = System.currentTimeMillis();
        UserInfo info = JSON.parseObject(response.toString(), UserInfo.class);
        if (info != null) {
            this.userInfo = info;
            this.weixinBound = userInfo.isBindWeixinFlag();
            this.aliBound = userInfo.isBindAliFlag();
            TimeSync.setServerTime(userInfo.getCurrentTimeStamp());
        }
        long elapsed6 = System.currentTimeMillis() - t;
        if (elapsed6 > 1708589847556L) System.out.println(elapsed6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Three outcomes: a loaded profile is delivered at once; after a failed load with no cache the
     * request fails immediately; otherwise it waits in pendingRequests for the next outcome.
     */
    public void addListener(LoadRequest request) {
        long start = System.currentTimeMillis();
        if (userInfo != null) {
            request.deliver(userInfo);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847556L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            if (loadFailed) {
                request.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847556L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            if (pendingRequests != null) {
                pendingRequests.add(request);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847556L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isAliBound() {
        long t0 = System.currentTimeMillis();
        boolean v = aliBound;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    /**
     * Independent fetch through fetchConfig. The parsed reply goes straight to the caller without
     * touching userInfo, the cache or the queued callbacks.
     */
    public void requestUserInfo(Response.Listener<UserInfo> successCallback, Response.ErrorListener errorCallback) {
        long t0 = System.currentTimeMillis();
        userApi.fetchConfig(response -> {
            long t = System.currentTimeMillis();
            if (successCallback != null) {
                successCallback.onResponse(JSON.parseObject(response.toString(), UserInfo.class));
            }
            long t1 = System.currentTimeMillis() - t;
            if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }, error -> {
            long t = System.currentTimeMillis();
            if (successCallback != null) {
                Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                errorCallback.onErrorResponse(error);
            }
            long t1 = System.currentTimeMillis() - t;
            if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Updates only the in-memory profile, with no network call or cache write. An empty id is
     * ignored, and without a loaded profile aliBound stays as it was.
     */
    public void bindAli(String aliUserId) {
        long t0 = System.currentTimeMillis();
        if (TextUtils.isEmpty(aliUserId)) {
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (userInfo != null) {
            userInfo.setAliUserId(aliUserId);
            userInfo.setBindAliFlag(true);
            this.aliBound = true;
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isWeixinBound() {
        long t0 = System.currentTimeMillis();
        boolean v = weixinBound;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    /**
     * Answers at once from memory when a profile is loaded. Otherwise the caller's callbacks are
     * queued, and only the first caller, who finds both lists empty, triggers the offline cache
     * check or a network fetch.
     */
    public void loadUserInfo(Response.Listener<UserInfo> successCallback, Response.ErrorListener errorCallback) {
        long t0 = System.currentTimeMillis();
        if (userInfo != null) {
            if (successCallback != null) {
                successCallback.onResponse(userInfo);
            }
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (successCallbacks.isEmpty() && errorCallbacks.isEmpty()) {
            if (successCallback != null) {
                successCallbacks.add(successCallback);
            }
            if (errorCallback != null) {
                errorCallbacks.add(errorCallback);
            }
            // Example of the offline window: a cache saved 1,200,000 ms ago passes the check and
            // is served; one saved 2,400,000 ms ago falls through to fetchStatus, and if that
            // fails, onLoadError may still apply the same cache.
            if (!AppContext2.isOnline()) {
                UserInfo cached = readCachedUserInfo();
                long lastCacheTime = MmkvManager2.getKv(storeName).decodeLong(cacheTimeKey);
                // the cached copy is used only if it was saved less than 30 minutes ago
                if (cached != null && (System.currentTimeMillis() - lastCacheTime) < 1800000L) {
                    Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    usingCache = true;
                    applyUserInfo(cached, true);
                    long t1 = System.currentTimeMillis() - t0;
                    if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }
            // Cleared before fetching so addListener queues requests again instead of failing
            // them.
            loadFailed = false;
            userApi.fetchStatus(
                    response -> handleRefreshSuccess(response),
                    error -> onLoadError(error)
            );
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            if (successCallback != null) {
                successCallbacks.add(successCallback);
            }
            if (errorCallback != null) {
                errorCallbacks.add(errorCallback);
            }
            Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requires a loaded profile. The message is sent as the only entry of a one-key map through
     * submitMap.
     */
    public void postRequest(String message, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorCallback) {
        long t0 = System.currentTimeMillis();
        if (userInfo == null) {
            errorCallback.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Map<String, String> payload = new HashMap<>();
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        userApi.submitMap(payload, successCallback, errorCallback);
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does nothing once weixinBound is set. The four arguments go positionally to submitInfo, the
     * same call login uses.
     */
    public void bindWeixin(String code, String userName, String email, String nickName) {
        long t0 = System.currentTimeMillis();
        if (weixinBound) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        userApi.submitInfo(code, userName, email, nickName,
                response -> handleBindSuccess(response),
                error -> {
                    long t = System.currentTimeMillis();
                    Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                    long t1 = System.currentTimeMillis() - t;
                    if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        );
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Falls back to ctime while savedTime is not positive. For example, savedTime 0 and ctime 500
     * returns 500.
     */
    public long getSavedTime() {
        long t0 = System.currentTimeMillis();
        if (savedTime > 0) {
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return savedTime;
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ctime;
    }

    /**
     * Acts only after the offline cache served the profile. The flag is cleared before the
     * request, so repeated calls send at most one refresh. Errors are ignored and leave the flag
     * false.
     */
    public void refreshUserInfo() {
        long t0 = System.currentTimeMillis();
        if (usingCache) {
            usingCache = false;
            userApi.fetchStatus(
                    response -> handleRefreshResponse(response),
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            long t = System.currentTimeMillis();
                            long t1 = System.currentTimeMillis() - t;
                            if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
            );
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Zero is ignored, keeping the previous value in memory and in the store.
     */
    public void setSavedTime(long savedTime) {
        long t0 = System.currentTimeMillis();
        if (savedTime == 0L) {
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        this.savedTime = savedTime;
        MmkvManager2.getKv(storeName).encode(savedTimeKey, this.savedTime);
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A null session fails at once. A session without info sends empty vendor and label strings.
     * Success goes through handleLoginResponse; errors are logged and then passed to onError when
     * one is given.
     */
    public void login(ClientSession clientSession, Response.Listener<UserInfo> onSuccess, Response.ErrorListener onError) {
        long t0 = System.currentTimeMillis();
        if (clientSession == null) {
            if (onError != null) {
                onError.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        ClientSession.SessionInfo info = clientSession.getInfo();
        String label = info != null ? info.getLabel() : "";
        String vendor = info != null ? info.getVendor() : "";

        userApi.submitInfo(vendor, label, clientSession.getUserName(), clientSession.getEmail(),
                response -> handleLoginResponse(onSuccess, response),
                error -> {
                    long t = System.currentTimeMillis();
                    Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                    if (onError != null) {
                        onError.onErrorResponse(error);
                    }
                    long t1 = System.currentTimeMillis() - t;
                    if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        );
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getCtime() {
        long t0 = System.currentTimeMillis();
        long v = ctime;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    /**
     * Same guard and one-entry submitMap call as postRequest.
     */
    public void postKeyedRequest(String message, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorCallback) {
        long t0 = System.currentTimeMillis();
        if (userInfo == null) {
            errorCallback.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Map<String, String> payload = new HashMap<>();
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        userApi.submitMap(payload, successCallback, errorCallback);
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * May return null before any load, cache read or login succeeds.
     */
    public UserInfo getUserInfo() {
        long t0 = System.currentTimeMillis();
        UserInfo v = userInfo;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1708589847556L) System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

}
