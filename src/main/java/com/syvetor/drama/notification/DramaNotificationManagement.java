/*
 * Manages one app notification built from custom remote views and posted under one fixed tag and
 * id. A vibrate-style update with no sound uses the primary route, and an update with the default
 * sound uses the secondary route. Listeners added to DataCenter by the observe methods call back
 * with an integer. A result of 2 does nothing; otherwise, unless the user group's channel key
 * matches, the notification is shown or, through cancelOnResult, cancelled. The show methods first
 * call initNotification, which sets up the receiver, builder and channels once. They then post
 * only when the remote views' refresh reports true, and rebuild those views after more than ten
 * posts. The click receiver reports the push click, registers the clear-state listener and
 * collapses the status bar.
 */
package com.syvetor.drama.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.util.UserGroupTestManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.ActiveStateListener;
import unnamed.AppConstants9;
import unnamed.AppHelper;
import unnamed.AppSettings;
import kotlin.Unit;
import unnamed.ChannelConfig;
import unnamed.ClearStateListener;
import unnamed.NotificationHelper;
import unnamed.PermissionUtils2;
import unnamed.PushEventTracker;
import unnamed.SoundStateListener;
import unnamed.StringDecoder;
import unnamed.ValueListener;
import unnamed.VibrateStateListener;

public class DramaNotificationManagement {
    public static final String ACTION_ROUTER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String legacyTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID_LEGACY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String fallbackKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully constructed instance.
     */
    private static volatile DramaNotificationManagement instance;
    public static String lookupKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NOTIFICATION_TAG = AppConstants9.settingText42;
    /**
     * The tag must parse as an int, or class initialization throws NumberFormatException. If the
     * tag were "7", the id would be 100007.
     */
    private static final int NOTIFICATION_ID = Integer.parseInt(NOTIFICATION_TAG) + 100000;
    private final ChannelConfig primaryRoute = new ChannelConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    private final ChannelConfig secondaryRoute = new ChannelConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    private IDramaNotificationRemoteViews remoteViews;
    private Notification.Builder builder;
    private boolean receiverRegistered = false;
    /**
     * rebuildCount counts successful posts since the last remote-views build. It is checked with >
     * before each show, so after eleven posts the next show starts with fresh views.
     */
    private static final int rebuildThreshold = 10;
    private int rebuildCount;

    private DramaNotificationManagement() {
    }

    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        public RouterBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The tracking helper is told about every broadcast, including one with a null intent.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
                // Click tracking reads the push id, type and source kept on the current remote
                // views, and is skipped if initNotification has not built them yet.
                if (remoteViews != null) {
                    PushEventTracker.trackPushClicked(remoteViews.pushId, remoteViews.pushType, StringDecoder.decode(new byte[]{}, new byte[]{}), remoteViews.pushSource);
                }
                DramaNotificationManagement.getInstance().observeClearState();
                PermissionUtils2.collapseStatusBar(AppHelper.getApplication());
            }
        }
    }

    public Unit onSoundCallback(Integer integer) {
        return handleSoundResult(integer);
    }

    private Unit handleSoundResult(Integer integer) {
        // The Integer is unboxed for this comparison, so a null result would throw
        // NullPointerException.
        if (integer == 2) {
            return null;
        } else if (!UserGroupTestManager.Companion.getInstance().isChannelKeyMatched()) {
            showSoundNotification();
        }
        return null;
    }


    public Unit onActiveVibrateCallback(Integer integer) {
        return handleActiveVibrateResult(integer);
    }

    private Unit handleActiveVibrateResult(Integer integer) {
        if (integer == 2) {
            return null;
        } else if (!UserGroupTestManager.Companion.getInstance().isChannelKeyMatched() && hasActiveNotification()) {
            showVibrateNotification();
        }
        return null;
    }

    /**
     * A match needs the same tag and id. On Android O and later, the channel must also be either
     * the current or the legacy channel; below O there are no channels, so channelMatch stays
     * true.
     */
    private static boolean hasActiveNotification() {
        NotificationManager manager = (NotificationManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StatusBarNotification[] notifications = manager.getActiveNotifications();
        for (StatusBarNotification statusBarNotification : notifications) {
            boolean tagMatch = TextUtils.equals(statusBarNotification.getTag(), NOTIFICATION_TAG);
            boolean idMatch = statusBarNotification.getId() == NOTIFICATION_ID;
            boolean channelMatch = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelMatch = TextUtils.equals(statusBarNotification.getNotification().getChannelId(), CHANNEL_ID);
                if (!channelMatch) {
                    channelMatch = TextUtils.equals(statusBarNotification.getNotification().getChannelId(), CHANNEL_ID_LEGACY);
                }
            }
            if (tagMatch && idMatch && channelMatch) {
                return true;
            }
        }
        return false;
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating separate instances.
     */
    public static DramaNotificationManagement getInstance() {
        if (instance == null) {
            synchronized (DramaNotificationManagement.class) {
                if (instance == null) {
                    instance = new DramaNotificationManagement();
                }
            }
        }
        return instance;
    }

    public void observeSoundState() {
        DataCenter.Companion.getInstance().addListener(new SoundStateListener(this));
    }

    public Unit onVibrateCallback(Integer integer) {
        return handleVibrateResult(integer);
    }

    private Unit handleVibrateResult(Integer integer) {
        if (integer == 2) {
            return null;
        } else if (!UserGroupTestManager.Companion.getInstance().isChannelKeyMatched()) {
            showVibrateNotification();
        }
        return null;
    }

    public void observeClearState() {
        // Registers the shared ClearStateListener instance rather than a new object, unlike the
        // other observe methods.
        DataCenter.Companion.getInstance().addListener(ClearStateListener.INSTANCE);
    }

    /**
     * Cancels with the same tag and id that the show paths post under, so it removes exactly that
     * notification.
     */
    public static Unit cancelOnResult(Integer integer) {
        if (integer == 2) {
            return null;
        } else if (!UserGroupTestManager.Companion.getInstance().isChannelKeyMatched()) {
            NotificationHelper.getInstance(AppHelper.getApplication()).cancelNotification(NOTIFICATION_TAG, NOTIFICATION_ID);
        }
        return null;
    }

    public void observeVibrateState() {
        DataCenter.Companion.getInstance().addListener(new VibrateStateListener(this));
    }

    public void observeActiveState() {
        DataCenter.Companion.getInstance().addListener(new ActiveStateListener(this));
    }

    public void initNotification() {
        // The flag is set before any work, so repeated show calls neither register more receivers
        // nor replace the builder.
        if (receiverRegistered)
            return;
        receiverRegistered = true;

        RouterBroadcastReceiver clickRouterReceiver = new RouterBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_ROUTER);
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppHelper.getApplication().registerReceiver(clickRouterReceiver, intentFilter);
        // The content intent opens NotificationPolytechnicActivity with ACTION_ROUTER. Request
        // code 0 with FLAG_UPDATE_CURRENT makes each call reuse and update the same PendingIntent,
        // and the tracking hooks bracket its creation.
        Intent buttonIntent = new Intent(ACTION_ROUTER);
        buttonIntent.setClass(AppHelper.getApplication(), NotificationPolytechnicActivity.class);
        Application application = AppHelper.getApplication();
        PushAutoTrackHelper.hookIntentGetActivity(application, 0, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingContentIntent = PendingIntent.getActivity(application, 0, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingContentIntent, application, 0, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder = new Notification.Builder(AppHelper.getApplication())
                .setDefaults(8)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setOngoing(false)
                .setDefaults(16)
                .setContentIntent(pendingContentIntent);

        buildRemoteViews();
        // Both channels are created with the same first two flags and differ only in the third
        // argument.
        NotificationHelper.getInstance(AppHelper.getApplication()).createChannel(primaryRoute, true, true);
        NotificationHelper.getInstance(AppHelper.getApplication()).createChannel(secondaryRoute, true, false);
    }

    /**
     * This needs builder to be non-null, so it must only run after initNotification has created
     * the builder. Each call replaces the remote views and sets them as the builder's content.
     */
    private void buildRemoteViews() {
        remoteViews = new DramaNotificationRemoteViews(AppHelper.getApplication());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        builder.setContent(remoteViews);
    }

    private void showVibrateNotification() {
        if (!AppSettings.getInstance().canUseFeature()) {
            return;
        }
        initNotification();
        // Once the count passes the threshold, the remote views are replaced before refreshing,
        // and the counter starts again from zero.
        if (rebuildCount > rebuildThreshold) {
            remoteViews = null;
            rebuildCount = 0;
            buildRemoteViews();
        }

        updateRemoteViews(new ValueListener<Boolean>() {
            @Override
            public void onValue(Boolean startUpdate) {
                // Nothing is posted and nothing is counted unless the refresh reports that an
                // update should proceed.
                if (!startUpdate) return;

                rebuildCount++;
                // An empty vibration pattern and a null sound are applied, and the post goes to
                // the primary route. The last two flags are false, true, the reverse of the sound
                // path.
                builder.setVibrate(new long[]{});
                builder.setSound(null);
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                NotificationHelper.getInstance(AppHelper.getApplication()).notifyWithTag(getNotificationTag(), getNotificationId(), getPrimaryRoute(DramaNotificationManagement.this), builder, false, true);
            }
        });
    }

    private void showSoundNotification() {
        if (!AppSettings.getInstance().canUseFeature()) {
            return;
        }
        initNotification();
        if (rebuildCount > rebuildThreshold) {
            remoteViews = null;
            rebuildCount = 0;
            buildRemoteViews();
        }

        updateRemoteViews(new ValueListener<Boolean>() {
            @Override
            public void onValue(Boolean startUpdate) {
                if (!startUpdate) return;

                rebuildCount++;
                // The default notification sound is set with default audio attributes on the
                // secondary route, and the vibration pattern is emptied.
                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                builder.setVibrate(new long[]{});
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                NotificationHelper.getInstance(AppHelper.getApplication()).notifyWithTag(getNotificationTag(), getNotificationId(), getSecondaryRoute(DramaNotificationManagement.this), builder, true, false);
            }
        });
    }

    private void updateRemoteViews(final ValueListener<Boolean> startUpdate) {
        // Without remote views, no callback runs, so nothing is posted.
        if (remoteViews != null) {
            remoteViews.refreshNotification(startUpdate);
        }
    }

    public static String getNotificationTag() {
        return NOTIFICATION_TAG;
    }

    public static int getNotificationId() {
        return NOTIFICATION_ID;
    }

    /**
     * The route fields are instance fields, so these static accessors take the instance they read
     * from.
     */
    public static ChannelConfig getPrimaryRoute(DramaNotificationManagement management) {
        return management.primaryRoute;
    }

    public static ChannelConfig getSecondaryRoute(DramaNotificationManagement management) {
        return management.secondaryRoute;
    }

    /**
     * Returns null until initNotification has built the views.
     */
    public IDramaNotificationRemoteViews getRemoteViews() {
        return remoteViews;
    }
}
