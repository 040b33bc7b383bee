/*
 * Checks, under Robolectric, three reads the app start makes: the stored agreement flag together
 * with the sticky AgreementChangedEvent that setFlagAndNotify posts, the date-based expiry of the
 * stored settings, and the channel fallback. All tests share the process-wide default EventBus, so
 * its sticky event is removed after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.basis.utils.date.DateStyle;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** The app's settings as the start reads them: the agreement flag, the settings' age, the channel. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    @After
    public void clearStickyAgreement() {
        // Sticky events stay on the default bus after a test ends; without this removal a later
        // test would find an agreed event it never posted.
        EventBus.getDefault().removeStickyEvent(AgreementChangedEvent.class);
    }

    @Test
    public void agreeingStoresTheFlagAndTellsTheSplash() {
        // With fresh prefs the read falls back to false before anything is stored.
        assertFalse(AppSettings.getInstance().readStoredFlagDefaultFalse());
        AppSettings.getInstance().setFlagAndNotify(true);
        assertTrue(AppSettings.getInstance().readStoredFlagDefaultFalse());
        assertTrue(EventBus.getDefault().getStickyEvent(AgreementChangedEvent.class).agreed);
    }

    @Test
    public void storedSettingsExpireAfter55Days() {
        // With no stored date at all, the settings count as expired.
        assertTrue(AppSettings.getInstance().isExpiredByDate());
        // A date 56 days back is expired and one 55 days back is not, so a date exactly 55 days
        // old still counts as fresh.
        storeDate(new Date(System.currentTimeMillis() - 56L * 86400000L));
        assertTrue(AppSettings.getInstance().isExpiredByDate());
        storeDate(new Date(System.currentTimeMillis() - 55L * 86400000L));
        assertFalse(AppSettings.getInstance().isExpiredByDate());
    }

    @Test
    public void anApkWithoutChannelFallsBackToTheDefaultChannel() {
        // Clearing the cached channel makes getChannel look it up again instead of returning a
        // value left by an earlier test.
        ChannelUtil.channel = null;
        assertEquals(String.valueOf(AppConstants9.settingNumber02), ChannelUtil.getChannel(RuntimeEnvironment.getApplication()));
    }

    private static void storeDate(Date date) {
        PreferenceHelper prefs = PreferenceHelper.getSettingsPrefs(RuntimeEnvironment.getApplication());
        // Writes the date as year-month-day text through the settings prefs; commit2 persists it
        // before isExpiredByDate reads it back.
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateFormatter.format(date, DateStyle.YYYY_MM_DD));
        prefs.commit2();
    }
}
