/*
 * Static helpers for Android WebViews that apply settings and page callbacks, check and rewrite
 * URLs, hand URLs to other activities, run JavaScript, and tear views down. Scripts go through
 * evaluateScript, which uses evaluateJavascript on API 19 and above and loads the script as a URL
 * on older devices. The one piece of shared state is a list of weak references to DWebViews,
 * guarded by the class lock. Only registerWebView adds to that list, and initWebViewWithDatabase
 * calls it. setBlockNetworkImages later walks the list and drops entries whose views have been
 * collected.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper2 {
    /**
     * Stays null until the first registerWebView call. The references are weak, so a registered
     * view can still be garbage-collected. Cleared entries are pruned while registering and in
     * setBlockNetworkImages.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;
    /**
     * Decoded once when the class initialises, and returned by encodeUrl when the charset lookup
     * fails.
     */
    public final static String fallbackUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * post url with json params
     */
    public static void postJsonToUrl(final WebView view, final String url, final JSONObject json) {
        // The body wraps json under a decoded key next to two decoded keys set to 0. If put
        // throws, the error is printed and whatever has been built so far is still posted.
        JSONObject postData = new JSONObject();
        try {
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] postBytes = postData.toString().getBytes(StandardCharsets.UTF_8);
        view.postUrl(url, postBytes);
        // Reports the same url and byte array to the analytics helper after the real post.
        SensorsDataAutoTrackHelper.postUrl2(view, url, postBytes);
    }

    /**
     * 检测url是否合法
     */
    public static boolean isValidUrl(String url) {
        // The pattern is decoded and compiled on every call. matches() needs the whole trimmed url
        // to fit the pattern, not just part of it. A null url throws NullPointerException.
        String regex = StringDecoder.decode(new byte[]{}, new byte[]{}).trim();
        return Pattern.compile(regex).matcher(url.trim()).matches();
    }

    /**
     * Returns true for a null url or for one that starts with any of four decoded prefixes.
     * openExternalUrl uses it to swallow such links without launching anything.
     */
    private static boolean isNonWebUrl(String url) {
        if (url == null) {
            /**
             * 认为是非法的非法链接)
             */
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * configure web view settings and page callbacks
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void configureWebView(DWebView webView, boolean isDebug, PageListener listener) {
        // A null view leaves everything unchanged. A null settings object further down leaves only
        // the overscroll mode and chrome client applied.
        if (webView == null) {
            return;
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This switch is static and affects every WebView in the process, not just this one.
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);

        settings.setDatabaseEnabled(false);
        settings.setGeolocationEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Does work only below API 17.
        removeLegacyJsInterfaces(webView);
        DeviceInfo.setCachedDeviceId(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);
        // The client only forwards to listener, which may be null; with no listener it behaves
        // like a plain WebViewClient.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    // The listener runs before the base implementation.
                    listener.onPageFinished2(view, url);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When the listener returns true, the navigation counts as handled. Otherwise the
                // default WebViewClient answer is used.
                if (listener != null && listener.shouldOverrideUrl(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * If url starts with a decoded prefix, a decoded string is put in front of it. The result is
     * returned unchanged when isValidUrl accepts it. Otherwise the whole string, prefix included,
     * goes to encodeUrl, which escapes it and adds its own prefix.
     */
    public static String normalizeUrl(@NonNull String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }
        if (isValidUrl(url)) {
            return url;
        }
        return encodeUrl(url);
    }

    /**
     * 打开外部链接url
     *
     * @return 是否已经处理
     */
    public static boolean openExternalUrl(Context activity, String url) {
        // For the two listed prefixes, true comes back only when url also ends with the decoded
        // suffix and the activity starts. Any other result is false, so the caller can load the
        // url itself. URLs that match isNonWebUrl return true with nothing launched. Everything
        // else is sent to an activity, and the method reports it as handled.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // A failed launch is ignored and falls through to the false return.
                    activity.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
                    return true;
                } catch (Exception e) {
                }
            }
            return false;
        } else if (isNonWebUrl(url)) {
            return true;
        }
        try {
            // A launch failure is swallowed, and the method still returns true.
            activity.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * run javascript content in web view
     */
    public static void runJavascript(BaseWebView webView, String jsContent) {
        try {
            // Null, empty and whitespace-only scripts are skipped. Exceptions from evaluation are
            // printed rather than rethrown.
            if (webView != null && jsContent != null && !TextUtils.isEmpty(jsContent.trim())) {
                webView.evaluateJavascript(jsContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //检测是否需要删掉不安全的js接口
    public static void removeLegacyJsInterfaces(WebView webView) {
        // Acts only below API 17 (JELLY_BEAN_MR1). On those versions it removes three decoded
        // interface names.
        if (webView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs a fixed decoded script through evaluateScript. That method does not check for null, so
     * webView must be non-null.
     */
    public static void callOnResumeScript(DWebView webView) {
        evaluateScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void callOnPauseScript(DWebView webView) {
        evaluateScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * The callbacks the client built in configureWebView forwards to.
     */
    public interface PageListener {
        boolean shouldOverrideUrl(WebView view, String url);

        void onPageFinished2(WebView view, String url);
    }

    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // On API 15 and above the view is first detached from its parent. Its children are
            // then removed and it is destroyed, so it must not be used afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup viewGroup = (ViewGroup) webView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * webView must be non-null. Returns true only when a history step back was taken.
     */
    public static boolean goBackIfPossible(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * keep a weak reference to the web view, dropping cleared entries
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        // Shares its lock with setBlockNetworkImages, so registering and walking the list cannot
        // overlap.
        synchronized (WebViewHelper2.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            // Cleared entries are collected here and removed after the loop, because removing them
            // during the for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> recycleList = new ArrayList<>();
            for (WeakReference<DWebView> item : webViews) {
                if (item == null) {
                    recycleList.add(item);
                    continue;
                }
                if (item.get() == null) {
                    recycleList.add(item);
                } else if (item.get() == webView) {
                    // A view that is already registered returns at once, so it is never added
                    // twice. This early exit also skips pruning of any cleared entries found so
                    // far.
                    return;
                }
            }
            webViews.removeAll(recycleList);
            webViews.add(new WeakReference<DWebView>(webView));
        }
    }

    /**
     * True when url is non-null and contains either of two decoded substrings.
     */
    public static boolean containsScheme(String url) {
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static String encodeUrl(@NonNull String url) {
        try {
            // Returns a decoded prefix followed by the form-encoded url, using a decoded charset
            // name. URLEncoder turns spaces into '+' and percent-escapes reserved characters.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the charset name is rejected.
        return fallbackUrl;
    }

    public static void runInitScript(DWebView webView) {
        evaluateScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void evaluateScript(DWebView webView, String js) {
        // On API 19 and above the prefixed script is evaluated with no result callback. Older
        // devices load the prefixed script as a URL instead, and that URL is also reported to the
        // analytics helper. A null webView throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + js, null);
        } else {
            String uri = StringDecoder.decode(new byte[]{}, new byte[]{}) + js;
            webView.loadUrl(uri);
            SensorsDataAutoTrackHelper.loadUrl2(webView, uri);
        }
    }

    public static void callBooleanHook(DWebView webView, boolean value) {
        // Chooses one of two decoded scripts based on value.
        evaluateScript(webView, value ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * set block network image on all registered web views
     */
    public static void setBlockNetworkImages(boolean block) {
        // Does nothing before any view has been registered.
        synchronized (WebViewHelper2.class) {
            if (webViews == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> recycleList = new ArrayList<>();
            for (WeakReference<DWebView> item : webViews) {
                if (item == null) {
                    recycleList.add(item);
                    continue;
                }
                DWebView webView = item.get();
                if (webView == null) {
                    recycleList.add(item);
                    continue;
                }
                WebSettings settings = webView.getSettings();
                if (settings == null) {
                    // A view without settings is skipped but stays in the list.
                    continue;
                }
                // Reaches registered views that are still alive. Views set up only through
                // configureWebView are not in the list, so they are left untouched.
                settings.setBlockNetworkImage(block);
            }
            webViews.removeAll(recycleList);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebViewWithDatabase(Context context, DWebView webView, boolean isDebug) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        // getDir with MODE_PRIVATE creates the app-private directory if it is missing, and the
        // database path points there.
        settings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath());
        settings.setGeolocationEnabled(true);
        // Registering here makes this view a target of setBlockNetworkImages.
        WebViewHelper2.registerWebView(webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        removeLegacyJsInterfaces(webView);
        SensorsDataTracker.showWebView(webView);
        DeviceInfo.setCachedDeviceId(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);
    }
}
