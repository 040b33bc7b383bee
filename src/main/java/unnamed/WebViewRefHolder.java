/*
 * Bundles a WebView, its callback and a Context for code that must not keep the view alive. The
 * view and callback are held weakly, so either getter returns null once its object is collected or
 * after release. release also drops the strong context and marks the holder destroyed.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewRefHolder {

	private static final String TEXT_CONSTANT = StringDecoder.decode(new byte[] {}, new byte[] {});
	public WeakReference<WebView> webViewRef;
	public WeakReference<WebViewCallback> callbackRef;
	public Context context;
	public boolean destroyed = false;

	public WebViewRefHolder(Context context, WebView webView, WebViewCallback callback) {
		this.context = context;
		this.webViewRef = new WeakReference<>(webView);
		this.callbackRef = new WeakReference<>(callback);

	}

	public WebViewCallback getCallbackRef() {
		long startTime = System.currentTimeMillis();
		WebViewCallback webViewCallback = null;
		// callbackRef is null after release, so this check avoids a NullPointerException there;
		// get() may also return null once the callback is collected.
		if (callbackRef != null) {
			webViewCallback = callbackRef.get();
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1708589847940l) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return webViewCallback;
	}

	public WebView getWebViewRef() {
		long startTime = System.currentTimeMillis();
		WebView webView = null;
		// Same guard as for the callback: null after release or once the WebView is collected.
		if (webViewRef != null) {
			webView = webViewRef.get();
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1708589847940l) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return webView;
	}

	/**
	 * After this call both getters return null and context is null; this is the only place in the
	 * class that sets destroyed.
	 */
	public void release() {
		long startTime = System.currentTimeMillis();
		destroyed = true;
		if (webViewRef != null) {
			webViewRef.clear();
			webViewRef = null;
		}
		if (callbackRef != null) {
			callbackRef.clear();
			callbackRef = null;
		}
		context = null;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1708589847940l) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}
}
