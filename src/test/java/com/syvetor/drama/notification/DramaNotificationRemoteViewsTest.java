package com.syvetor.drama.notification;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The drama notification: with no drama being watched it shows the catalog's first drama, its name cut to 8 letters. */
@RunWith(RobolectricTestRunner.class)
public class DramaNotificationRemoteViewsTest {
    @Test
    public void withNoDramaWatchedItShowsTheCatalogsFirstDrama() {
        Context context = RuntimeEnvironment.getApplication();
        DramaNotificationRemoteViews views = new DramaNotificationRemoteViews(context);
        List<Boolean> shown = new ArrayList<>();
        views.refreshNotification(shown::add);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(true, shown.get(0));
        TextView title = views.apply(context, new FrameLayout(context)).findViewById(R.id.title);
        assertEquals(views.dramaId.substring(0, 8), title.getText().toString());
    }
}
