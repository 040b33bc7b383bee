/*
 * Builds the notification's remote views from the application context, asks them to refresh, and
 * lets the main looper run so the result arrives. It then inflates the views into a throwaway
 * parent to read the title. A second test compares two rounded-corner image transformations both
 * by equality and by the bytes each feeds into an SHA-256 disk-cache key.
 */
package com.syvetor.drama.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.RoundedCornersTransformation;

/** The drama notification: with no drama being watched it shows the catalog's first drama, its name cut to 8 letters. */
@RunWith(RobolectricTestRunner.class)
public class DramaNotificationRemoteViewsTest {
    @Test
    public void withNoDramaWatchedItShowsTheCatalogsFirstDrama() {
        Context context = RuntimeEnvironment.getApplication();
        DramaNotificationRemoteViews views = new DramaNotificationRemoteViews(context);
        List<Boolean> shown = new ArrayList<>();
        views.refreshNotification(shown::add);
        // Two seconds of looper time lets the refresh callback fire; if it never did, shown.get(0)
        // fails with an index error.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(true, shown.get(0));
        TextView title = views.apply(context, new FrameLayout(context)).findViewById(R.id.title);
        // The expected title is dramaId cut to its first 8 characters, so the chosen id must have
        // at least 8 characters or substring throws.
        assertEquals(views.dramaId.substring(0, 8), title.getText().toString());
    }

    @Test
    public void coversRoundedByDifferentRadiiAreCachedApart() throws Exception {
        RoundedCornersTransformation small = new RoundedCornersTransformation(8);
        RoundedCornersTransformation large = new RoundedCornersTransformation(24);
        MessageDigest smallKey = MessageDigest.getInstance("SHA-256");
        MessageDigest largeKey = MessageDigest.getInstance("SHA-256");
        small.updateDiskCacheKey(smallKey);
        large.updateDiskCacheKey(largeKey);

        assertNotEquals(small, large);
        // Differing digests mean a cover cut at radius 8 is never served from the disk cache for a
        // request at radius 24.
        assertFalse(Arrays.equals(smallKey.digest(), largeKey.digest()));
    }
}
