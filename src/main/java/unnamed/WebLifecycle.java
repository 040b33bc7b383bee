package unnamed;

import wendu.dsbridge.DWebView;

/**
 * A JS-bridge module of the web container: created with each web view (and the container that hosts it) and
 * told when the web view goes.
 */
public interface WebLifecycle {
    void onCreate(DWebView webView, InjectContainer container);

    void onDestroy(DWebView webView);
}
