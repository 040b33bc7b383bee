/*
 * Implements the native side of a web bridge: static methods read arguments from org.json objects
 * sent by the page and answer either with a return value or through a dsbridge CompletionHandler.
 * On the handler, complete ends a call, while setProgressData sends intermediate updates before
 * it. The methods share no state, and argument and result keys are produced by StringDecoder at
 * call time. Network checks, downloads, caching, dialogs and routing are handed to helper classes.
 * Package checks run on AsyncExecutor and toasts are posted to the main thread, while the dialog
 * helpers rely on the caller keeping the returned dialog so it can be reused and dismissed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public final class WebBridgeApi {
    /**
     * Returns the given activity's status bar height, converted from pixels to rounded dp by
     * DisplayUtil.
     */
    public static double getActivityDensity(Activity context) {
        return DisplayUtil.pxToDpRounded(WindowUtils.getStatusBarHeight(context));
    }

    /**
     * Returns a one-key JSON string whose value is an empty string when offline, or else one
     * decoded label for Ethernet, Wi-Fi, a mobile generation bucket or another connection type.
     */
    public static String getNetworkType() {
        // This default label stays when the active network is null or unavailable.
        String netType = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (NetworkUtils.isConnected()) {
            // Ethernet is checked first, so it is reported even when Wi-Fi or mobile data is also
            // up.
            if (isEthernetConnected()) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                NetworkInfo info = getActiveNetwork();
                if (info == null || !info.isAvailable()) {
                    // No network connection
                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Known subtypes fall into four buckets, each setting one decoded label; any
                    // other subtype goes to the default branch.
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        default:
                            netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            // For an unlisted subtype, the fallback label is replaced when the
                            // subtype name matches any of three decoded names, ignoring case.
                            String subTypeName = info.getSubtypeName();
                            if (subTypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || subTypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || subTypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                    }
                } else {
                    // Connected networks that are neither Wi-Fi nor mobile get their own label.
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } else {
            netType = "";
        }

        // If the put throws, the exception is only printed and the caller receives an empty
        // object.
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * Treats CONNECTING as connected as well; a missing service, network info or state each yields
     * false.
     */
    public static boolean isEthernetConnected() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm == null) {
            return false;
        }
        NetworkInfo.State state = null;
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (networkInfo == null) {
            return false;
        }
        state = networkInfo.getState();
        if (state == null) {
            return false;
        }
        return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
    }

    /**
     * Returns null both when the connectivity service is missing and when no network is active.
     */
    public static NetworkInfo getActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }

    /**
     * Calls IntentUtils2.openUri with the url argument and reports its boolean result under one
     * key; the handler is completed even if the put throws.
     */
    public static void canOpenUri(Context context, JSONObject json, CompletionHandler<String> handler) {
        String url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject data = new JSONObject();
        try {
            if (IntentUtils2.openUri(context, url)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(data.toString());
    }


    /**
     * Keeps only the requested entries whose cached file is found and passes
     * AppUtils2.isPackageArchiveValid, then completes with them in an array under one key.
     */
    public static void listVerifiedPackages(JSONObject json, CompletionHandler<String> handler) {
        JSONArray jsonArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the array argument is absent, nothing is posted and the handler is never called.
        if (jsonArray != null) {
            int len = jsonArray.length();
            AsyncExecutor.getInstance().post(() -> {
                try {
                    JSONArray jsonResultArray = new JSONArray();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String packageName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        // The file name defaults to the package name, and the cache path defaults
                        // to a decoded value.
                        String fileName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
                        String filePath = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        File cacheDir = CacheFileStore.getCacheDir2(filePath);
                        File[] files = cacheDir.listFiles();

                        if (files != null && files.length > 0) {
                            for (File file : files) {
                                // Only the first non-directory file with the built name is
                                // checked, and the break ends the scan whether or not it was
                                // valid, so each entry is added at most once.
                                String name = CacheFileStore.buildFileName(fileName);
                                if (file.getName().equals(name) && !file.isDirectory()) {
                                    boolean success = AppUtils2.isPackageArchiveValid(AppHelper.getApplication(),
                                            file.getAbsolutePath());
                                    if (success) {
                                        // The request object itself is appended, so the page gets
                                        // back the same fields it sent.
                                        jsonResultArray.put(jsonObject);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    JSONObject data = new JSONObject();
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonResultArray);
                    handler.complete(data.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Returns false for null arguments or an empty package name; otherwise the result comes from
     * AppHelper.checkRomPermission.
     */
    public static boolean isAccessible(JSONObject json) {
        if (json == null) {
            return false;
        }

        String packageName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return AppHelper.checkRomPermission(AppHelper.getApplication(), packageName);
    }

    /**
     * Starts a download with no notification and reports a status code: 0 when shown, 1 on each
     * progress update, then 2 on success or -1 on error, and only the last two call complete.
     */
    public static void downloadWithProgress(JSONObject json, CompletionHandler<String> handler) {
        String url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The file name defaults to the url itself, and the subdirectory to a decoded value.
        String fileName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        String subDir = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // An empty url returns before anything is queued, and the handler gets no reply.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        CacheEntryKey cacheEntryKey = new CacheEntryKey();
        cacheEntryKey.setShowNotification(false);
        cacheEntryKey.setUrl(url);
        cacheEntryKey.setFileName(fileName);

        DownloadTaskBuilder downloadTaskBuilder = DownloadTaskBuilder.create();
        downloadTaskBuilder.setCacheDir(new CacheFileStore(subDir));
        downloadTaskBuilder.setExistenceCheck(new FileExistenceTask());
        downloadTaskBuilder.setCallback(new DownloadCallbackWrapper(new DownloadListener() {
            @Override
            public void show() {
                JSONObject data = new JSONObject();
                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(data.toString());
            }

            @Override
            public void onDownloadProgress(long current, long max) {
                JSONObject data = new JSONObject();
                // For current 512 and max 1024, percent is 0.5 and 50 is formatted. With max 0, a
                // positive current gives Infinity and takes the capped branch, while current 0
                // gives NaN, which is not above 1.
                double percent = (double) current / max;

                String percentStr;
                // A ratio above 1, as when current passes max, is reported as a fixed decoded
                // string instead of a percentage over 100.
                if (percent > 1) {
                    percentStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    percentStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), percent * 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), current);
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), max);
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), percentStr);
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(data.toString());
            }

            @Override
            public void onDownloadSuccess(File file) {
                JSONObject data = new JSONObject();
                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Success and error both end the call through complete, so the page sees exactly
                // one final status.
                handler.complete(data.toString());
            }

            @Override
            public void onDownloadError(Throwable e) {
                JSONObject data = new JSONObject();
                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                // The throwable is dropped; only the -1 status reaches the page.
                handler.complete(data.toString());

            }
        }));
        DownloadManager2.getInstance().enqueue(cacheEntryKey, downloadTaskBuilder);
    }

    /**
     * Completes with an empty JSON object once the data provider's callback reports that clearing
     * has finished.
     */
    public static void clearComponentData(Context context, CompletionHandler<String> handler) {
        ComponentManager.Companion.getInstance().getDataProvider().clearData(context, () -> handler.complete(new JSONObject().toString()));
    }

    /**
     * Read, save and remove pass the whole arguments object straight to ConfigCache2.
     */
    public static String readStoredData(JSONObject json) {
        return ConfigCache2.getValue(json);
    }

    public static boolean saveStoredData(JSONObject json) {
        return ConfigCache2.putValue(json);
    }

    public static void removeStoredData(JSONObject json) {
        ConfigCache2.removeValue(json);
    }

    /**
     * Queues a download into DiskCacheFiles, with DownloadNotificationFactory as the install
     * creator; when no name is given, the current time in milliseconds is used as the file name.
     */
    public static void startInstallDownload(JSONObject json) {
        boolean showNotification = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String fileName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));

        CacheEntryKey cacheEntryKey = new CacheEntryKey();
        cacheEntryKey.setShowNotification(showNotification);
        cacheEntryKey.setUrl(url);
        cacheEntryKey.setFileName(fileName);

        DownloadTaskBuilder downloadTaskBuilder = DownloadTaskBuilder.create();
        downloadTaskBuilder.setCacheDir(new DiskCacheFiles());

        // A SilentDownloadCallback is attached only when notifications are off; with them on, no
        // callback is set.
        if (!showNotification) {
            downloadTaskBuilder.setCallback(new SilentDownloadCallback());
        }

        downloadTaskBuilder.setInstallCreator(new DownloadNotificationFactory());
        downloadTaskBuilder.setExistenceCheck(new FileExistenceTask());
        DownloadManager2.getInstance().enqueue(cacheEntryKey, downloadTaskBuilder);
    }

    public static String getUserInfoJson() {
        // Serializes the user provider's info object with fastjson.
        return JSON.toJSONString(ComponentManager.Companion.getInstance().getUserProvider().getUserInfo());
    }

    /**
     * Writes the current time into the caller's object, encrypts its bytes with ByteCipher and
     * returns them as Base64 without line breaks. On any exception it returns the plain JSON,
     * which keeps the timestamp if the put succeeded.
     */
    public static String encodeTimestampedJson(JSONObject json) {
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] bytes = ByteCipher.encrypt(json.toString().getBytes(), Base64.NO_WRAP | Base64.NO_CLOSE);
            return new String(Base64.encode(bytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Ignores null arguments and empty text; the toast is built and shown through
     * ThreadUtils2.runOnMainThreadNow.
     */
    public static void showToast(JSONObject json) {
        if (json == null) {
            return;
        }

        String text = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }

        ThreadUtils2.runOnMainThreadNow(() -> ToastUtils2.makeToast(AppHelper.getApplication(), text, Toast.LENGTH_SHORT).show());
    }

    /**
     * Builds an ARouter postcard from the url argument; navCallback is used only when the flag
     * argument is true. Errors from parsing or navigation are printed and not rethrown.
     */
    public static void navigateRoute(JSONObject json, NavCallback navCallback) {
        if (json == null) {
            return;
        }

        String url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean hasCallback = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(url));
            if (hasCallback) {
                //noinspection ConstantConditions
                postcard.navigation(null, navCallback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses oldDialog when it is given. Otherwise it creates a dialog on the context's activity,
     * or on the top tracked activity, and returns null when neither exists.
     */
    public static LoadingV2Dialog showLoadingDialog(Context context, LoadingV2Dialog oldDialog, JSONObject json) {
        LoadingV2Dialog dialog = oldDialog;
        if (dialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityTracker.getInstance().getTopActivity();
            }
            if (activity != null) {
                dialog = new LoadingV2Dialog(activity);
            }
        }

        if (dialog != null) {
            // Options are applied only when arguments are given: an empty image url and not
            // cancelable by default.
            if (json != null) {
                String imageUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean cancelable = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                dialog.setImageUrl(imageUrl);
                dialog.setCancelable(cancelable);
            }
            dialog.show();
        }
        return dialog;
    }

    /**
     * A null dialog is ignored, so a failed showLoadingDialog result can be passed straight in.
     */
    public static void dismissLoading(LoadingV2Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void vibrate(JSONObject json) {
        // The duration defaults to 500 ms when the key is missing, and the vibrator is used only
        // if the device reports one.
        int time = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(time);
        }
    }
}
