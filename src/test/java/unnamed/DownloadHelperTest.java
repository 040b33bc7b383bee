/*
 * Robolectric tests of two steps web pages trigger: starting an asynchronous download and opening
 * an APK install. The download test polls the main looper until a toast appears. The install test
 * reads back the activity intent that installApk started and checks how the file was exposed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Download a file and prompt the install: DownloadHelper and AppHelper.installApk as the web pages call them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    @Test
    public void downloadTellsTheUserWhenNoDownloadServiceAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // downloadAsync returns before any result, so the toast is only visible after background
        // work has posted back to the main looper.
        DownloadHelper.getInstance(app).downloadAsync("drama", "https://example.com/drama.apk", "drama", true);
        // Polls at most 50 times at 20 ms, about one second, and stops as soon as a toast exists.
        // Idling the main looper each round runs whatever the download step posted.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowToast.getLatestToast());
        DownloadHelper.release();
    }

    @Test
    public void installPromptOpensTheApkThroughTheFileProvider() {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getExternalFilesDir(null), "drama.apk");
        // The file is never created; only the intent that installApk starts is examined.
        AppHelper.installApk(apk.getAbsolutePath(), app);
        Intent started = shadowOf(app).getNextStartedActivity();
        // A content scheme, the package name as authority and the read-grant flag together show
        // the path was handed out as a FileProvider URI rather than a file path.
        assertEquals("content", started.getData().getScheme());
        assertEquals(app.getPackageName(), started.getData().getAuthority());
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
