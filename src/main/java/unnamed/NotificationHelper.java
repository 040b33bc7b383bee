/*
 * Builds and posts system notifications, either standard ones or a custom RemoteViews layout with
 * an optional left or right image, and manages notification channels on API 26 and later.
 * showNotification resolves a sound URI from a key, swaps a stored user name and an income string
 * into placeholder text, then either hands off to showCustomNotification or builds a standard
 * notification through buildBuilder and setupChannel. The custom path reads the system's default
 * notification title color to decide whether to recolor its text, and passes image loading to an
 * IconLoader on the main thread when an image slot and URL are given. notifyWithTag and
 * createChannel post caller-built notifications after recreating their channel. One lazily created
 * instance holds the NotificationManager.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {

    /**
     * Fetched once in the constructor and used by notifyWithTag, createChannel and the cancel
     * methods; showNotification and showCustomNotification fetch their own manager from the
     * Context they are given.
     */
    private final NotificationManager notificationManager;
    private static volatile NotificationHelper instance;

    private final int importanceLow = 1;
    private final int importanceDefault = 2;
    private final int importanceHigh = 3;

    /**
     * getSoundUri compares the caller's soundKey against this key and soundGoldKey to pick a
     * bundled raw sound.
     */
    private final String soundIphoneKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private final String soundGoldKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * showNotification replaces this placeholder with the user name and valuePlaceholder with the
     * income string in the template title and content.
     */
    private final String namePlaceholder = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private final String valuePlaceholder = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Private, so the only way to create an instance is getInstance, and only the first caller's
     * Context decides which manager is held.
     */
    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null for any key other than the two known ones, which leaves both the builder and
     * the channel without a custom sound; soundKey must not be null because equals is called on
     * it.
     */
    private Uri getSoundUri(Context context, String soundKey) {
        Uri soundUri = null;
        if (soundKey.equals(soundIphoneKey)) {
            // The URI is a decoded prefix, the package name, a decoded separator and the raw
            // resource id, so it points at a sound file packaged in the app.
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (soundKey.equals(soundGoldKey)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return soundUri;
    }

    private void setChannelSound(Uri soundUri, NotificationChannel channel) {
        // 设置通知声音
        if (soundUri == null) return;
        // Channel sound exists only from API 26; on older versions the sound comes from setSound
        // in buildBuilder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setSound(soundUri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
        }
    }

    /**
     * The background counts as dark when the default title color is not close to black; a white
     * title, for example, is about 441 away from black, above the 180 limit, so this returns true.
     */
    private boolean isDarkBackground(Context context) {
        // 当前rom状态系统处于深色主题
        int titleColor = getNotificationTextColor(context);
        return !isColorSimilar(Color.BLACK, titleColor); // 背景看起来是深的
    }

    private void showCustomNotification(Context context, ChannelConfig config, int notificationId, PendingIntent pendingIntent, String title, String content, int iconPosition, String iconImgUrl, Uri soundUri) {
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        view.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        view.setTextViewText(R.id.tv_content, Html.fromHtml(content));
        // After the switch, iconPosition no longer holds the mode code: it holds the view id of
        // the visible image slot, or 0 for no image, which the check before posting relies on. Any
        // code other than 1 or 2 hides both images.
        switch (iconPosition) {
            case 0:
            default:
                view.setViewVisibility(R.id.iv_left, View.GONE);
                view.setViewVisibility(R.id.iv_right, View.GONE);
                iconPosition = 0;
                break;
            case 1:
                view.setViewVisibility(R.id.iv_left, View.GONE);
                view.setViewVisibility(R.id.iv_right, View.VISIBLE);
                iconPosition = R.id.iv_right;
                break;
            case 2:
                iconPosition = R.id.iv_left;
                view.setViewVisibility(R.id.iv_left, View.VISIBLE);
                view.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }
        // darkRom适配差异化title颜色 content统一颜色
        try {
            if (isDarkBackground(context)) {
                view.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                view.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Notification.Builder builder = buildBuilder(context, pendingIntent, soundUri);
        builder.setContent(view);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setupChannel(config, soundUri, builder, notificationManager);
        Notification notification = builder.build();
        // Assigned after build, so these flags replace whatever build set; the notification is
        // both auto-cancel and ongoing.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        // With an image slot and a non-empty URL, the manager, id, notification, view and slot id
        // go to an IconLoader run on the main thread and nothing is posted here; otherwise the
        // notification is posted at once and reported to the tracking helper.
        if (iconPosition != 0 && !TextUtils.isEmpty(iconImgUrl)) {
            ThreadUtils2.runOnMainThreadNow(new NotificationHelper$IconLoader(this, context, iconImgUrl, notificationManager, notificationId, notification, view, iconPosition));
        } else {
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }
    }

    /**
     * Walks the view tree breadth-first; each TextView whose color is not -1 (opaque white,
     * 0xFFFFFFFF) overwrites the result, so the last such view in traversal order wins, and 0 is
     * returned when there is none.
     */
    private int findFirstTextColor(ViewGroup view) {
        // 广度遍历 取最后找到的非白色文字颜色作为文本内容颜色
        int color = 0;
        LinkedList<ViewGroup> viewList = new LinkedList<>();
        viewList.add(view);
        while (viewList.size() > 0) {
            ViewGroup viewGroup = viewList.getFirst();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    viewList.add((ViewGroup) viewGroup.getChildAt(i));
                } else {
                    if (viewGroup.getChildAt(i) instanceof TextView) {
                        if (((TextView) viewGroup.getChildAt(i)).getCurrentTextColor() != -1) {
                            color = ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor();
                        }
                    }
                }
            }
            // The group just scanned is always at the head, so removing it makes the next queued
            // group the head.
            viewList.remove(viewGroup);
        }
        return color;
    }

    /**
     * 判断颜色是否接近 接近为true,反之false.
     */
    private boolean isColorSimilar(int color1, int color2) {
        // Forces both colors opaque, then takes the Euclidean distance of their RGB parts; black
        // against mid-gray 0x808080 gives sqrt(3 × 128²) ≈ 221.7, not under 180, so they are not
        // similar.
        int pixR = color1 | 0xff000000;
        int pixG = color2 | 0xff000000;
        int diffR = Color.red(pixR) - Color.red(pixG);
        int diffG = Color.green(pixR) - Color.green(pixG);
        int diffB = Color.blue(pixR) - Color.blue(pixG);
        return Math.sqrt(diffR * diffR + diffG * diffG + diffB *
                diffB) < 180.0f;
    }

    /**
     * 获取系统默认通知布局的标题文字颜色
     */
    private int getNotificationTextColor(Context context) {
        // An empty notification is built only to learn which system template layout the platform
        // uses; from API 24 that template comes from createContentView.
        Notification.Builder builder = new Notification.Builder(context);
        int colorRes = Color.WHITE;
        Notification notification = builder.build();
        RemoteViews contentView = notification.contentView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView = builder.createContentView();
        }
        int layoutId = contentView.getLayoutId();
        // Inflated without a parent just to read colors; the title TextView's color is used when
        // the layout has one, and the breadth-first search runs otherwise.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        if (layout.findViewById(android.R.id.title) != null) {
            colorRes = ((TextView) layout.findViewById(android.R.id.title)).getCurrentTextColor();
        } else {
            // 没有标题时遍历布局查找文字颜色
            colorRes = findFirstTextColor(layout);
        }
        return colorRes;
    }

    /**
     * From API 26 this creates a high-importance channel from the config, with the custom sound
     * when one was resolved, and binds the builder to it; below 26 it does nothing.
     */
    private void setupChannel(ChannelConfig config, Uri soundUri, Notification.Builder builder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = config.channelId;
            String channelDescription = config.channelName;
            NotificationChannel channel = new NotificationChannel(channelId, channelDescription, NotificationManager.IMPORTANCE_HIGH);
            // 设置通知声音
            setChannelSound(soundUri, channel);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(config.channelId);
        }
    }

    /**
     * Double-checked locking on the volatile field lets callers on different threads end up
     * sharing one instance; Contexts passed after the first call are ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Both branches clear the vibration pattern, so whether the channel vibrates depends on
     * enableVibration alone; lights are on only when sound is.
     */
    private void configureChannel(boolean noSound, boolean openVibrate, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (noSound) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!noSound);
            channel.enableVibration(openVibrate);
        }
    }

    private Notification.Builder buildBuilder(Context context, PendingIntent pendingIntent, Uri soundUri) {
        // The small icon depends on what DeviceInfoUtil.isSuspiciousEnvironment returns.
        int smallPngId = DeviceInfoUtil.isSuspiciousEnvironment() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;

        // PRIORITY_MAX and the builder's sound apply on versions before channels; from API 26 the
        // channel's importance and sound govern instead.
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(smallPngId)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // VISIBILITY_PRIVATE hides the content on a secure lock screen.
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    public void notifyWithChannel(int id, ChannelConfig config, Notification.Builder builder, boolean openSound, boolean openVibrate) {
        notifyWithTag(null, id, config, builder, openSound, openVibrate);
    }

    /**
     * From API 26 the channel is recreated before build, so the builder's channel id names an
     * existing channel with the requested sound and vibration.
     */
    public void notifyWithTag(String tag, int id, ChannelConfig config, Notification.Builder builder, boolean openSound, boolean openVibrate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = config.channelId;
            // 创建一个通知渠道
            createChannel(config, openSound, openVibrate);
            builder.setChannelId(channelId);
        }
        // 发送通知
        NotificationManager manager = this.notificationManager;
        Notification notification = builder.build();
        manager.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(manager, tag, id, notification);
    }

    public void createChannel(ChannelConfig config, boolean openSound, boolean openVibrate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) return;
            String channelId = config.channelId;
            String channelDescription = config.channelName;
            // An existing channel is deleted and recreated rather than reused, which lets new
            // sound and vibration settings take effect; both branches then build the same channel.
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if (channel == null) {
                channel = new NotificationChannel(channelId, channelDescription, NotificationManager.IMPORTANCE_HIGH);
                configureChannel(!openSound, openVibrate, channel);
                // 创建一个通知渠道
                notificationManager.createNotificationChannel(channel);
            } else {
                notificationManager.deleteNotificationChannel(channelId);
                channel = new NotificationChannel(channelId, channelDescription, NotificationManager.IMPORTANCE_HIGH);
                configureChannel(!openSound, openVibrate, channel);
                // 创建一个通知渠道
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * The plain title and content are used unless both strTitle and strContent are non-empty; only
     * in that template case can iconPosition 1 or 2 switch to the custom layout, and iconPosition
     * 3 drops the large icon on the standard path.
     */
    public void showNotification(Context context, ChannelConfig config, int notificationId, PendingIntent pendingIntent, String title, String content, String strTitle, String strContent, int iconPosition, String iconImgUrl, String soundKey) {
        String finalTitle = title;
        String finalContent = content;
        Uri soundUri = getSoundUri(context, soundKey);

        if (!TextUtils.isEmpty(strTitle) && !TextUtils.isEmpty(strContent)) {
            // Starts from a decoded default name and swaps in the stored name when one is set.
            String userName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String notificationUserName = AppSettings.getInstance().getStoredNullableString();
            if (!TextUtils.isEmpty(notificationUserName)) {
                userName = notificationUserName;
            }
            String userIncome = StringDecoder.decode(new byte[]{},
                    new byte[]{});

            if (strTitle.contains(namePlaceholder)) {
                finalTitle = strTitle.replace(namePlaceholder, userName);
            } else {
                finalTitle = strTitle;
            }
            if (finalTitle.contains(valuePlaceholder)) {
                finalTitle = finalTitle.replace(valuePlaceholder, userIncome);
            }//优先替换nameName

            if (strContent.contains(namePlaceholder)) {
                finalContent = strContent.replace(namePlaceholder, userName);
            } else {
                finalContent = strContent;
            }
            if (finalContent.contains(valuePlaceholder)) {
                finalContent = finalContent.replace(valuePlaceholder, userIncome);
            }
            // When the custom path is taken, the standard builder below is never built.
            if (iconPosition == 1 || iconPosition == 2) {
                showCustomNotification(context, config, notificationId, pendingIntent, finalTitle, finalContent, iconPosition, iconImgUrl, soundUri);
                return;
            }
        }

        Notification.Builder builder = buildBuilder(context, pendingIntent, soundUri);

        builder.setContentTitle(Html.fromHtml(finalTitle));
        builder.setContentText(Html.fromHtml(finalContent));
        if (iconPosition != 3) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        setupChannel(config, soundUri, builder, notificationManager);

        Notification notification = builder.build();

        // When DeviceInfoUtil reports connection state 5, the notification is also flagged
        // ongoing; otherwise it is only auto-cancel.
        if (DeviceInfoUtil.getConnectionState() == 5) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        // 发送通知
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);

    }

    /**
     * 根据 id , tag 取消通知
     */
    public void cancelNotification(String tag, int id) {
        if (notificationManager != null) {
            notificationManager.cancel(tag, id);
        }
    }

    /**
     * 取消所有通知
     */
    public void cancelAllNotifications() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    // 创建默认通道

    public void createDefaultChannel(ChannelConfig config) {
        // The default channel plays the system notification sound and does not vibrate.
        createChannel(config, true, false);
    }
}
