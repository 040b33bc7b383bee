/*
 * Shows and updates a system notification for one file download. The factory hands out a
 * ProgressNotifier per listener request, and that notifier posts the notification as soon as it is
 * built. It then reuses one Notification.Builder and one id, so each progress update or show()
 * replaces that same notification. On success or error the notification is removed, and success
 * also reaches the task builder's completion handler.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

/**
 * 通知栏样式
 */
public class DownloadNotificationFactory extends BaseDownloadTask {

    public static final String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Pairs the two channel constants into a ChannelConfig for callers that set up the channel
     * elsewhere.
     */
    public static ChannelConfig createConfig() {
        return new ChannelConfig(channelId, channelName);
    }

    /**
     * Builds a new notifier for every call, so each download gets its own notification; the key
     * argument plays no part.
     */
    @Override
    public DownloadListener createListener(CacheEntryKey key, Activity activity) {
        return new ProgressNotifier(activity);
    }

    public class ProgressNotifier implements DownloadListener {
        public NotificationManager notificationManager;

        public Notification.Builder builder;

        public int notificationId;

        /**
         * The constructor does the setup and also posts the first notification, so building a
         * notifier already shows it.
         */
        public ProgressNotifier(Activity activity) {
            notificationManager = (NotificationManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int iconResId;
            // The small icon depends on DeviceInfoUtil.isSuspiciousEnvironment().
            if (DeviceInfoUtil.isSuspiciousEnvironment()) {
                iconResId = R.drawable.business_app_icon_small;
            } else {
                iconResId = R.drawable.business_app_icon_small_white;
            }
            builder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(AppUtils2.getAppName(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(iconResId)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // Notification channels exist only from Android O on; the channel is made
            // high-importance, but its sound and vibration are cleared so updates stay silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                // 关闭提示音和振动
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification build = builder.build();
            // A connection state of 5 also marks the notification ongoing; any other state leaves
            // only auto-cancel.
            if (DeviceInfoUtil.getConnectionState() == 5) {
                build.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
            } else {
                build.flags = Notification.FLAG_AUTO_CANCEL;
            }
            // A random id per notifier keeps two downloads from overwriting each other's
            // notification.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, build);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, build);
        }

        @Override
        public void onDownloadProgress(long currentSize, long totalSize) {
            // Converts bytes to a whole percent, for example 512 of 2048 gives 25, and reposts
            // only when the percent rises, which limits how often notifications are posted.
            int progress = (int) (new Float(currentSize) * 1.0f / totalSize * 100);
            //如果有变化再创建
            if (lastProgress < progress) {
                lastProgress = progress;
                builder.setProgress(100, progress, false);
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }

        @Override
        public void onDownloadSuccess(File file) {
            notificationManager.cancel(notificationId);
            // Hands completion to the task builder's handler with the current top activity, after
            // the progress notification is gone.
            getTaskManager(DownloadNotificationFactory.this).getCompletionHandler().onComplete(ActivityUtils.getTopActivity());
        }

        @Override
        public void onDownloadError(Throwable e) {
            notificationManager.cancel(notificationId);
        }

        /**
         * 显示软件下载通知
         */
        @Override
        public void show() {
            // Builds from the builder's current state, so it shows whatever progress was set last.
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        /**
         * Starts at 0, so updates begin once progress reaches at least 1 percent.
         */
        public int lastProgress;
    }

    /**
     * Gives the inner notifier access to the factory's taskBuilder.
     */
    public static DownloadTaskBuilder getTaskManager(DownloadNotificationFactory factory) {
        return factory.taskBuilder;
    }
}
