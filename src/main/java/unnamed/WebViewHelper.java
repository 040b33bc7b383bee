/*
 * Configures Android WebViews, keeps a shared list of weak references to them, and offers helpers
 * that post JSON bodies, insert values after a marker in text, run or probe JavaScript, post
 * events on the default EventBus and hand URL schemes to other apps. initWebView applies settings
 * and then registers the view through addWebView, so setBlockNetworkImage can later reach every
 * live registered view. Both methods lock on the class object and drop cleared references while
 * walking the list. destroyWebView detaches and destroys a view but leaves its entry in the list,
 * which is pruned on a later pass once the reference is cleared.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    /**
     * Created lazily under the class lock in addWebView and null until the first view is
     * registered, which setBlockNetworkImage treats as nothing to update; weak references let
     * registered views be collected while still listed.
     */
    private static ArrayList<WeakReference<WebView>> cachedWebViews;

    /**
     * Returns without changes when either argument is null; returns after only the debugging flag
     * and chrome client are set when the view yields no settings, so such a view is never
     * registered. Otherwise it turns on JavaScript, DOM and database storage, wide viewport, zoom
     * and file access, then registers the view and removes interfaces.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(Context context, WebView webView, boolean isDebug) {
        long time2 = System.currentTimeMillis();
        if (webView == null || context == null) {
            long elapsed = System.currentTimeMillis() - time2;
            if (elapsed > 1708589847471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }


        // The application context replaces the argument so the directory lookup below does not
        // depend on which component called in.
        context = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setWebContentsDebuggingEnabled is a static, process-wide switch, so the last call's
            // isDebug applies to every WebView in the app, not just this one.
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }

        // A plain WebChromeClient replaces any client the caller set earlier, so callers wanting
        // their own must set it after this method.
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings ws = webView.getSettings();
        if (ws == null) {
            long elapsed = System.currentTimeMillis() - time2;
            if (elapsed > 1708589847471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        // Built-in zoom keeps pinch gestures working while the on-screen zoom buttons stay hidden.
        ws.setDisplayZoomControls(false);
        ws.setAllowFileAccess(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setSupportMultipleWindows(false);
        ws.setDatabaseEnabled(true);
        // getDir with mode 0 (private) creates the named app directory if it is missing and
        // returns it; its path becomes the database location.
        ws.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).getPath());
        // 解决获取定位
        ws.setGeolocationEnabled(true);
        // Fixing text zoom at 100 percent stops page text from scaling with the system font size.
        ws.setTextZoom(100);
        ws.setAllowUniversalAccessFromFileURLs(false);
        // Registers the view so later setBlockNetworkImage calls reach it; calling initWebView
        // again on the same view does not add a duplicate because addWebView returns early for a
        // view already listed.
        addWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content modes exist only from Lollipop, hence the version guard.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJavascriptInterfaces(webView);
        long elapsed = System.currentTimeMillis() - time2;
        if (elapsed > 1708589847471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Acts only below API 17 (JELLY_BEAN_MR1) and only for a non-null view, removing three named
     * interfaces; on newer versions it does nothing.
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        long time2 = System.currentTimeMillis();
        if (webView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - time2;
        if (elapsed > 1708589847471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 关闭WebView
     *
     * @param webView WebView
     */
    public static void destroyWebView(WebView webView) {
        // The view is detached from its parent before destroy so a destroyed view is never left in
        // the layout; the cast assumes any parent is a ViewGroup and would throw otherwise.
        long time2 = System.currentTimeMillis();
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
        long elapsed = System.currentTimeMillis() - time2;
        if (elapsed > 1708589847471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps data in a new object holding two fixed keys set to 0 and a third key holding data,
     * then sends the JSON text as the POST body to url. webView must be non-null.
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject data) {
        long time2 = System.currentTimeMillis();
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] encodedData = jsonData.toString().getBytes();
        webView.postUrl(url, encodedData);
        // The analytics SDK call receives the same url and body bytes after the view has been
        // asked to post them.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, encodedData);
        long elapsed = System.currentTimeMillis() - time2;
        if (elapsed > 1708589847471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Finds the first occurrence of a marker string and inserts the non-null arguments right after
     * its first character, joined by a separator, with String arguments wrapped in a fixed prefix
     * and suffix. Example: marker at index 4 and arguments (null, 7, 8) give text[0..4], then 7,
     * separator, 8, then text from index 5 on. Text comes back unchanged when it is null or blank,
     * when formatObjects is null, or when the marker is absent.
     */
    public static String fillPlaceholders(String text, Object... formatObjects) {
        long time2 = System.currentTimeMillis();
        String result = text;
        if (result == null || TextUtils.isEmpty(result.trim()) || formatObjects == null) {
            result = text;
        } else {
            int i = result.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (i != -1) {
                StringBuffer sb = new StringBuffer();
                // Only the first character of the marker is kept before the inserted values,
                // whatever the marker's length, because the split point is i + 1.
                sb.append(result.substring(0, i + 1));
                // ii counts values actually appended rather than loop positions, so a leading null
                // never puts a separator before the first real value.
                int ii = 0;
                for (Object obj : formatObjects) {
                    if (obj != null) {
                        if (obj instanceof String) {
                            obj = StringDecoder.decode(new byte[]{}, new byte[]{}) + obj + StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        if (ii == 0) {
                            sb.append(obj);
                        } else {
                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            sb.append(obj);
                        }
                        ii++;
                    }
                }
                // When every argument is null nothing is inserted and the rebuilt string equals
                // the input.
                sb.append(result.substring(i + 1, result.length()));
                result = sb.toString();
            }
        }
        long elapsed = System.currentTimeMillis() - time2;
        if (elapsed > 1708589847471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Single-value form of fillPlaceholders: the value, wrapped in prefix and suffix when it is a
     * String, goes right after the first character of the first marker occurrence. Text comes back
     * unchanged when it is null or blank, when value is null, or when the marker is absent.
     */
    public static String insertAfterMarker(String text, Object value) {
        long time2 = System.currentTimeMillis();
        String result = text;
        if (result != null && !TextUtils.isEmpty(result.trim()) && value != null) {
            int i = result.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (i != -1) {
                Object insert = value instanceof String
                        ? StringDecoder.decode(new byte[]{}, new byte[]{}) + value
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) : value;
                result = result.substring(0, i + 1) + insert + result.substring(i + 1, result.length());
            }
        }
        long elapsed = System.currentTimeMillis() - time2;
        if (elapsed > 1708589847471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 执行JS文件
     *
     * @param webView WebView
     * @param js      js
     */
    public static void evaluateJs(DWebView webView, String js) {
        // Null or blank js is ignored, and any exception from the bridge call is only logged, so
        // callers get no signal that the script failed.
        long time2 = System.currentTimeMillis();
        if (webView == null || js == null) {
            long elapsed = System.currentTimeMillis() - time2;
            if (elapsed > 1708589847471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            if (TextUtils.isEmpty(js.trim())) {
                long elapsed = System.currentTimeMillis() - time2;
                if (elapsed > 1708589847471L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            webView.evaluateJavascript(js);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - time2;
        if (elapsed > 1708589847471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Strips two patterns from the name, formats a script that uses the cleaned name twice, and
     * evaluates it; the callback receives true only when the script's result text equals a fixed
     * expected string. The answer arrives asynchronously, after this method has returned. Below
     * KitKat, where evaluateJavascript is missing, and when an exception is thrown, the callback
     * receives true without any check.
     */
    public static void hasJsFunction(WebView webView, String functionName, ValueCallback<Boolean> callback) {
        long time2 = System.currentTimeMillis();
        if (TextUtils.isEmpty(functionName) && callback != null) {
            callback.onReceiveValue(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // replaceAll treats its first argument as a regular expression, so the decoded
                // patterns are matched as regex, not literal text.
                String fh = functionName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                webView.evaluateJavascript(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), fh, fh), value -> {
                    long time3 = System.currentTimeMillis();
                    if (null != callback) {
                        // evaluateJavascript passes the result JSON-encoded, so a string result
                        // arrives with its quotes, and the comparison is exact text equality.
                        callback.onReceiveValue(TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), value));
                    }
                    long callbackElapsed = System.currentTimeMillis() - time3;
                    if (callbackElapsed > 1708589847471L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            } catch (Exception e) {
                if (null != callback) {
                    callback.onReceiveValue(true);
                }
            }
        } else {
            if (null != callback) {
                callback.onReceiveValue(true);
            }
        }

        long elapsed = System.currentTimeMillis() - time2;
        if (elapsed > 1708589847471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // 将数据发送给js
    public static void postEvent(int eventId, String eventData) {
        // Null eventData posts nothing; otherwise the id and data are wrapped in a JsEventMessage
        // and posted on the default EventBus for any subscriber to that message type.
        long time2 = System.currentTimeMillis();
        if (eventData == null) {
            long elapsed = System.currentTimeMillis() - time2;
            if (elapsed > 1708589847471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JsEventMessage message = new JsEventMessage(eventId, eventData);
        EventBus.getDefault().post(message);

        long elapsed = System.currentTimeMillis() - time2;
        if (elapsed > 1708589847471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 添加WebView到内存，防止泄漏
     *
     * @param webView WebView
     */
    public static void addWebView(WebView webView) {
        long time2 = System.currentTimeMillis();
        if (webView == null) {
            long elapsed = System.currentTimeMillis() - time2;
            if (elapsed > 1708589847471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The class lock guards both creating the list and walking it, so concurrent add and block
        // calls never modify it at the same time.
        synchronized (WebViewHelper.class) {
            if (cachedWebViews == null) {
                cachedWebViews = new ArrayList<>();
            }

            // 说明已经添加过，无须再加
            ArrayList<WeakReference<WebView>> recordList = new ArrayList<>();
            // Cleared or null entries are gathered and removed after the loop, since removing
            // inside a for-each would throw ConcurrentModificationException. When the view is
            // already present the method returns at once and skips pruning this time.
            for (WeakReference<WebView> ref : cachedWebViews) {
                if (ref == null) {
                    recordList.add(ref);
                    continue;
                }
                if (ref.get() == null) {
                    recordList.add(ref);
                    continue;
                }
                if (ref.get() == webView) {
                    long elapsed = System.currentTimeMillis() - time2;
                    if (elapsed > 1708589847471L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            // 将不存在的移除
            cachedWebViews.removeAll(recordList);
            // Identity comparison above means two distinct WebView objects are always listed
            // separately.
            cachedWebViews.add(new WeakReference<WebView>(webView));

            long elapsed = System.currentTimeMillis() - time2;
            if (elapsed > 1708589847471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * 设置图片屏蔽
     *
     * @param isBlock isBlock
     */
    public static void setBlockNetworkImage(boolean isBlock) {
        long time2 = System.currentTimeMillis();
        // Applies the flag only to views registered so far; a view initialized later does not
        // inherit it.
        synchronized (WebViewHelper.class) {
            if (cachedWebViews == null) {
                long elapsed = System.currentTimeMillis() - time2;
                if (elapsed > 1708589847471L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Cleared entries are pruned after the loop, while a live view whose settings are null
            // is skipped but stays listed.
            ArrayList<WeakReference<WebView>> recordList = new ArrayList<>();
            for (WeakReference<WebView> ref : cachedWebViews) {
                if (ref == null) {
                    recordList.add(ref);
                    continue;
                }
                WebView webView = ref.get();
                if (webView == null) {
                    recordList.add(ref);
                    continue;
                }

                WebSettings settings = webView.getSettings();
                if (settings == null) {
                    continue;
                }
                settings.setBlockNetworkImage(isBlock);
            }

            // 将不存在的移除
            cachedWebViews.removeAll(recordList);
            long elapsed = System.currentTimeMillis() - time2;
            if (elapsed > 1708589847471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 打开UrlScheme
     *
     * @param context  Context
     * @param urlScheme urlScheme
     * @return 是否是Urlscheme
     */
    public static boolean handleUrlScheme(Context context, String urlScheme) {
        // urlScheme must be non-null here. Returns false for URLs starting with either of two
        // prefixes, leaving them to the caller; every other URL returns true, either as a special
        // URL with nothing launched or after trying to start an activity with an Intent built from
        // a fixed action and the parsed URI.
        long time2 = System.currentTimeMillis();
        if (urlScheme.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || urlScheme.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - time2;
            if (elapsed > 1708589847471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        if (isSpecialUrl(urlScheme)) {
            long elapsed = System.currentTimeMillis() - time2;
            if (elapsed > 1708589847471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        try {
            // Any failure to start the activity, such as no app handling the URI, is swallowed and
            // the method still returns true.
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Uri.parse(urlScheme)));
        } catch (Exception ignored) {
        }


        long elapsed = System.currentTimeMillis() - time2;
        if (elapsed > 1708589847471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 判断url是否是特殊的
     * @param url url
     * @return isSpecialUrl
     */
    private static boolean isSpecialUrl(String url) {
        // Returns true for null or for a URL starting with any of four prefixes, checked in order,
        // with the first match returning; any other URL gives false.
        long time2 = System.currentTimeMillis();

        if (url == null) {
            long elapsed = System.currentTimeMillis() - time2;
            if (elapsed > 1708589847471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - time2;
            if (elapsed > 1708589847471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - time2;
            if (elapsed > 1708589847471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - time2;
            if (elapsed > 1708589847471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        boolean is = url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - time2;
        if (elapsed > 1708589847471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return is;
    }

}
