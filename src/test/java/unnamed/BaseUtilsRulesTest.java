/*
 * Pins the behaviour of small helpers under Robolectric's paused main looper, where posted and
 * delayed work runs only when the test idles the looper. Each test builds its own object and
 * checks what comes back: the run order and timing of main-thread tasks and timers, observer
 * lists, preference reads against their defaults, Json round trips, launch durations, a fallback
 * start when a page is missing, locale formatting, file writes, gzip on empty input, and the text
 * the footer and styling helpers put into views.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.basis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

/**
 * The main-thread scheduling and timers, observer lists, preference storage, drawable loading, Json arrays, launch timings,
 * the manufacturer settings page, date formatting, file writing, text styling and the load-more footer that the other code's
 * jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseUtilsRulesTest {

    @Test
    public void mainThreadTasksRunInlinePostedDelayedOrCancelled() {
        List<String> ran = new ArrayList<>();
        // With false, the task runs inline at once, while runOnMainThreadNow still posts: the
        // first assertion shows only "inline" before the looper idles.
        ThreadUtils2.runOnMainThread(() -> ran.add("inline"), false);
        ThreadUtils2.runOnMainThreadNow(() -> ran.add("posted"));
        Runnable cancelled = () -> ran.add("cancelled");
        ThreadUtils2.postMainDelayed(cancelled, 1000);
        ThreadUtils2.postMainDelayed(() -> ran.add("delayed"), 1000);
        // Only the first delayed runnable is removed; the second keeps its 1000 ms delay.
        ThreadUtils2.removeMainCallbacks(cancelled);
        assertEquals(Arrays.asList("inline"), ran);
        // After 999 ms the posted task has run but the delayed one has not; the last 1 ms reaches
        // exactly 1000 and it fires, while the removed one never does.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("inline", "posted"), ran);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("inline", "posted", "delayed"), ran);
    }

    @Test
    public void aTimerCancelledBeforeItsFirstTickNeverRuns() {
        List<String> ran = new ArrayList<>();
        TaskScheduler timer = new TaskScheduler();
        timer.schedule(() -> ran.add("tick"), 1000, 1000);
        // The cancel comes before any looper time passes, so even ten seconds of idling, ten
        // periods, adds no tick.
        timer.cancel();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(), ran);
    }

    @Test
    public void aRemovedObserverIsNoLongerTracked() {
        TrackingObservable observable = new TrackingObservable();
        Observer kept = (o, arg) -> { };
        Observer removed = (o, arg) -> { };
        observable.addObserver(kept);
        observable.addObserver(removed);
        // Deleting one of two observers leaves only the kept one, still in the order it was added.
        observable.deleteObserver(removed);
        assertEquals(Arrays.asList(kept), observable.getObservers());
    }

    @Test
    public void preferencesReadBackWhatWasSavedElseTheirDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        LocalStore2 store = new LocalStore2(context, "store");
        // An absent string reads as "", an absent long as 0, and loadBooleanOr returns the given
        // default without writing it, so containsKey is still false afterwards.
        assertEquals("", store.loadString("name"));
        assertTrue(store.loadBooleanOr("agreed", true));
        assertFalse(store.containsKey("agreed"));
        store.saveBoolean("agreed", false);
        store.saveString("name", "value");
        store.saveLong("time", 5L);
        // A second store opened under the same name sees the saved values; a store under the name
        // "other" does not.
        LocalStore2 reopened = new LocalStore2(context, "store");
        assertFalse(reopened.loadBooleanOr("agreed", true));
        assertEquals("value", reopened.loadString("name"));
        assertEquals(5L, reopened.loadLong("time"));
        assertEquals(0L, new LocalStore2(context, "other").loadLong("time"));
        // removeKey answers true for a key that existed, after which the string reads as "" again.
        assertTrue(reopened.removeKey("name"));
        assertEquals("", reopened.loadString("name"));
    }

    @Test
    public void aMissingDrawableLoadsAsNull() {
        assertNull(BitmapUtils.getDrawableSafe(RuntimeEnvironment.getApplication(), 0x7f7fffff));
    }

    @Test
    public void aJsonArrayReadFromTextKeepsItsValuesAndTheirOrder() throws Exception {
        // The text nests an object whose keys come b before a, and an array that holds a null.
        JsonArray array = new JsonArray("[1, \"two\", {\"b\": 2, \"a\": [true, null]}]");
        assertEquals(3, array.length());
        assertEquals(1, array.getInt(0));
        assertEquals("two", array.getString(1));
        assertTrue(array.getJsonObject(2) != null);
        // toString drops the spaces but keeps key order b then a and keeps the null, so parsing
        // preserves both values and their order.
        assertEquals("[1,\"two\",{\"b\":2,\"a\":[true,null]}]", array.toString());
    }

    @Test
    public void theLoginDurationRunsFromLoginStartToLoginEnd() {
        LaunchTimer timer = new LaunchTimer();
        // Home start at t, login start at t+100, login end at t+400: the duration is 400 - 100 =
        // 300, so the home mark does not count.
        timer.markHomeStart();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        timer.markLoginStart();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        timer.markLoginEnd();
        assertEquals(300L, timer.getLoginDuration());
    }

    @Test
    public void withoutTheManufacturerPageTheFallbackPageOpensFromAnAppContext() {
        Context app = RuntimeEnvironment.getApplication();
        // The wrapper throws for any intent that carries data, as a device without that page
        // would, and passes all other intents on.
        Context noSuchPage = new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent) {
                if (intent.getData() != null) throw new ActivityNotFoundException("no such page on this device");
                super.startActivity(intent);
            }
        };
        ManufacturerPageLauncher.openManufacturerPage(noSuchPage);
        // An activity was still started, so the launcher caught the failure and went on to start
        // an intent carrying no data.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aDateIsFormattedInTheLocaleAskedEachTime() {
        // The same instant formatted in two locales gives two month names, so the locale is
        // applied on each call and not fixed once.
        Date september2001 = new Date(1_000_000_000_000L);
        assertEquals("September", DateFormats.formatDate(september2001, "MMMM", Locale.US));
        assertEquals("septembre", DateFormats.formatDate(september2001, "MMMM", Locale.FRENCH));
    }

    @Test
    public void anExternalFileWriteReportsItsSuccess() {
        Context context = RuntimeEnvironment.getApplication();
        // Append and then overwrite: reading back gives "b" alone, so the overwrite replaced the
        // appended "a" and its separator.
        assertTrue(FileUtils3.appendToExternalFile(context, "ids.txt", "a", "\n"));
        assertTrue(FileUtils3.overwriteExternalFile(context, "ids.txt", "b"));
        assertEquals("b", FileUtils3.readExternalFileText(context, "ids.txt"));
    }

    @Test
    public void anEmptyResponseBodyDecompressesToNothing() {
        // Zero bytes of input give an empty string rather than an exception.
        assertEquals("", FileUtils3.gzipDecompress(new byte[0]));
    }

    @Test
    public void aLoadMoreFooterShowsTheNoMoreDataTextItWasGiven() {
        SimpleLoadMoreView footer = new SimpleLoadMoreView();
        footer.setNoMoreDataText("That is every drama");
        // STATUS_END is the state that shows the no-more-data view, and convert fills that view
        // with the text that was set.
        footer.setLoadMoreStatus(LoadMoreView.STATUS_END);
        BaseViewHolder holder = new BaseViewHolder(
                LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(footer.getLayoutId(), null));
        footer.convert(holder);
        assertEquals("That is every drama", ((TextView) holder.getView(R.id.tv_no_more_data)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textWrappedNarrowerThanOneLetterPutsEachLetterOnItsOwnLine() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // A width of 1 is narrower than any letter, so each letter goes on its own line, joined by
        // "\n".
        SpannableTextUtils.setWrappedText(view, "ab", 1);
        assertEquals("a\nb", view.getText().toString());
    }

    @Test
    public void aHighlightedQuestionKeepsItsTextAsWritten() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // Highlighting the whole text, question mark included, leaves the characters the view
        // shows unchanged.
        TextStyler.highlightText("Who are you?", "Who are you?", view);
        assertEquals("Who are you?", view.getText().toString());
    }
}
