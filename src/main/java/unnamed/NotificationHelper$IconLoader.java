/*
 * Runnable that fetches a notification icon with Glide as a bitmap, puts it into the custom
 * RemoteViews, then posts the prepared notification. A failed load still posts, without the icon,
 * so a missing image doesn't hold the notification back. Posting also reports the notify to the
 * Sensors Data push tracking helper.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/** Loads a custom notification's icon into its view, then posts the notification (without the icon if it fails). */
public class NotificationHelper$IconLoader implements Runnable {
    private final Context context;
    private final String iconImgUrl;
    private final NotificationManager notificationManager;
    private final int notificationId;
    private final Notification notification;
    private final RemoteViews view;
    /**
     * View id inside the RemoteViews that receives the bitmap.
     */
    private final int iconPosition;

    public NotificationHelper$IconLoader(NotificationHelper helper, Context context, String iconImgUrl,
                                         NotificationManager notificationManager, int notificationId,
                                         Notification notification, RemoteViews view, int iconPosition) {
        this.context = context;
        this.iconImgUrl = iconImgUrl;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
        this.notification = notification;
        this.view = view;
        this.iconPosition = iconPosition;
    }

    @Override
    public void run() {
        // Glide is bound to the application context, so the load isn't tied to any activity or
        // fragment lifecycle.
        Glide.with(context.getApplicationContext()).asBitmap().load(iconImgUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The bitmap is set before posting so the first notify already carries it.
                view.setImageViewBitmap(iconPosition, resource);
                post();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // On failure the notification is posted with whatever the view held before.
                post();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Skipped entirely when no manager was supplied; the tracking call follows notify so it
     * records a notification that was actually posted.
     */
    private void post() {
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }
    }
}
