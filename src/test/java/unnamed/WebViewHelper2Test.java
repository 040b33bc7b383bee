/*
 * Checks that both setup paths of WebViewHelper2, configureWebView and initWebViewWithDatabase,
 * leave a DWebView's mixed-content mode at never-allow, so a page loaded over HTTPS loads no
 * plain-HTTP resources.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wendu.dsbridge.DWebView;

/** Job: a bridge web view is set up for the app's pages; a secure page loads no plain-HTTP content. */
@RunWith(RobolectricTestRunner.class)
public class WebViewHelper2Test {
    @Test
    public void configuredWebViewsBlockPlainHttpContentInSecurePages() {
        DWebView page = new DWebView(RuntimeEnvironment.getApplication());
        WebViewHelper2.configureWebView(page, false, null);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());

        // Each path gets its own new view, so one setup cannot leave the setting in place for the
        // other.
        DWebView stored = new DWebView(RuntimeEnvironment.getApplication());
        WebViewHelper2.initWebViewWithDatabase(RuntimeEnvironment.getApplication(), stored, false);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, stored.getSettings().getMixedContentMode());
    }
}
