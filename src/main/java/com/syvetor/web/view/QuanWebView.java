/*
 * Construction inflates the layout, puts a BaseWebView into the refresh layout, and wires reload,
 * both back buttons and the back key into one goBack path. The static module list is read once per
 * container. Each class becomes one instance, which is set up with the web view, added to it as a
 * script object, and told onDestroy when the container leaves its window. loadFailed is cleared
 * whenever a load starts and set only by main-frame errors, so isLoadFailed describes the latest
 * page.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvetor.basis.R;
import com.syvetor.drama.web.DisableTouchAreaBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.QuanWebListener;
import unnamed.TouchAreaContainer;
import unnamed.ValueListener;
import unnamed.WebLifecycle;

/**
 * The host's web container: a JS-bridge web view under an optional navigation bar, over an optional bottom bar,
 * with pull to refresh; every JS-bridge module added with {@link #addWebLifecycle} is created with its web view.
 */
public class QuanWebView extends FrameLayout implements TouchAreaContainer {

    /**
     * Copy-on-write, so a constructor iterating the list sees a fixed snapshot even if a class is
     * added meanwhile.
     */
    private static final List<Class<? extends WebLifecycle>> WEB_LIFECYCLES = new CopyOnWriteArrayList<>();

    /** Adds a JS-bridge module that each container made from now on creates for its web view. */
    public static void addWebLifecycle(Class<? extends WebLifecycle> module) {
        if (!WEB_LIFECYCLES.contains(module)) {
            WEB_LIFECYCLES.add(module);
        }
    }

    private final BaseWebView webView;
    private final SwipeRefreshLayout refreshLayout;
    private final View navigationBar;
    private final TextView titleView;
    private final View bottomBar;
    private final View loadingView;
    private final List<WebLifecycle> modules = new ArrayList<>();
    private QuanWebListener quanWebListener;
    private WebViewListener webViewListener;
    private ValueListener<Boolean> onBackPressedListener;
    private boolean loadFailed;

    public QuanWebView(Context context) {
        this(context, null);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.basis_view_quan_web, this);
        navigationBar = findViewById(R.id.basis_web_navigation_bar);
        titleView = findViewById(R.id.basis_web_title);
        bottomBar = findViewById(R.id.basis_web_bottom_bar);
        loadingView = findViewById(R.id.basis_web_loading);
        refreshLayout = findViewById(R.id.basis_web_refresh);
        // The web view is created in code and placed inside the refresh layout, so a pull reloads
        // this web view.
        webView = new BaseWebView(context);
        refreshLayout.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(webView::reload);
        findViewById(R.id.basis_web_back).setOnClickListener(v -> goBack());
        findViewById(R.id.basis_web_bottom_back).setOnClickListener(v -> goBack());
        // Acts only on key up, because of the && short-circuit, and consumes the key only when
        // history went back. Otherwise the key passes on to the host.
        webView.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP && goBack());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start clears the flag, so an error from an earlier page does not carry
                // over.
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Clears the loading view and refresh indicator whatever loadFailed says, then
                // passes the URL on.
                loadingView.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                if (webViewListener != null) {
                    webViewListener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame errors mark the load failed; a failing image or script inside
                // the page does not.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Writes the title only while this default client is set. setListeners with a
                // chrome client replaces it, and the title view is then no longer updated.
                titleView.setText(title);
            }
        });
        for (Class<? extends WebLifecycle> moduleClass : WEB_LIFECYCLES) {
            try {
                // A class needs an accessible no-argument constructor. One that cannot be created
                // this way is logged and skipped, and the remaining classes still load.
                WebLifecycle module = moduleClass.getDeclaredConstructor().newInstance();
                module.onCreate(webView, this);
                webView.addJavascriptObject(module, null);
                // Only modules that reach this line are kept, and only these get onDestroy on
                // detach.
                modules.add(module);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }

    public void enablePullToRefresh(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    /**
     * @param chromeClient takes the page's title, dialogs and progress instead of the container, when given
     * @param listener     told what the page asks of its host
     */
    public void setListeners(WebChromeClient chromeClient, QuanWebListener listener) {
        // A null chrome client keeps the default one and its title handling. The listener is
        // replaced even when null.
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
        quanWebListener = listener;
    }

    /** Told when the page has loaded. */
    public void setWebViewListener(WebViewListener listener) {
        webViewListener = listener;
    }

    public void setBottomBarVisible(boolean visible) {
        bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHasNavigationBar(boolean hasNavigationBar) {
        navigationBar.setVisibility(hasNavigationBar ? View.VISIBLE : View.GONE);
    }

    public void loadRoute(String url, boolean showLoading) {
        // The flag is cleared here and again at onPageStarted, so the previous route's failure is
        // gone before the new load reports.
        loadFailed = false;
        loadingView.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        webView.loadUrl(url);
    }

    /** Told, at each back key, whether the page went back. */
    public void setOnBackPressedListener(ValueListener<Boolean> listener) {
        onBackPressedListener = listener;
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    @Override
    public void setDisableTouchAreas(List<DisableTouchAreaBean> areas) {
        // Areas the page reports go to the host's listener; with no listener set they are dropped.
        if (quanWebListener != null) {
            quanWebListener.onDisableTouchAreasChanged(areas);
        }
    }

    /** What the container tells its host about the page's load. */
    public interface WebViewListener {
        void onPageFinished(String url);
    }

    /**
     * Shared by both back buttons and the back key. It steps back when history allows, tells the
     * back listener whether it did, and returns that result so the key listener consumes only a
     * handled press.
     */
    private boolean goBack() {
        boolean handled = webView.canGoBack();
        if (handled) {
            webView.goBack();
        }
        if (onBackPressedListener != null) {
            onBackPressedListener.onValue(handled);
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs on every detach from a window, telling each kept module in creation order that the
        // web view is going.
        for (WebLifecycle module : modules) {
            module.onDestroy(webView);
        }
    }
}
