/*
 * Shows the permission tip screen after a short delay and lets callers cancel it before it
 * appears. show cancels any pending tip, keeps the message and schedules a main-looper message.
 * When that message fires, the handler starts PermissionTipActivity with whatever message is
 * stored at that moment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talratra.guang.pack.activity.PermissionTipActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 延迟显示权限提示弹窗的类
 */
public class PermissionTipManager {


    private Handler handler;

    private String pendingMessage;

    private final int MSG_SHOW;

    public PermissionTipManager() {
        MSG_SHOW = 1;
        this.handler = new PermissionHandler(Looper.getMainLooper());
    }

    public void cancelShow() {
        long it = System.currentTimeMillis();
        // Drops a still-pending tip and posts a sticky dismiss event, so a tip screen that is
        // already open closes and one that registers later still receives the event.
        handler.removeMessages(1);
        EventBus.getDefault().postSticky(new PermissionTipActivity.DismissEvent());
        long il = System.currentTimeMillis() - it;
        if (il > 1708589847555L) System.out.println(il + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }

    public void show(String pendingMessage) {
        long it = System.currentTimeMillis();
        // Cancelling first collapses rapid calls into one tip, shown 500 ms after the last call.
        cancelShow();
        this.pendingMessage = pendingMessage;
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 500L);
        long il = System.currentTimeMillis() - it;
        if (il > 1708589847555L) System.out.println(il + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }

    public class PermissionHandler extends Handler {

        public PermissionHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long it = System.currentTimeMillis();
            if (msg.what == 1) {
                Context context = AppContext2.getContext();
                Intent intent = new Intent();
                // Required because the activity is started from the application context rather
                // than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionTipActivity.class);
                // The message is read when the handler fires, so the latest show call wins.
                intent.putExtra(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), getPendingMessage(PermissionTipManager.this));
                context.startActivity(intent);
            }
            long il = System.currentTimeMillis() - it;
            if (il > 1708589847555L) System.out.println(il + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Static accessor through which the inner handler reads the outer instance's message.
     */
    public static String getPendingMessage(PermissionTipManager manager) {
        long it = System.currentTimeMillis();
        String pendingMessage = manager.pendingMessage;
        long il = System.currentTimeMillis() - it;
        if (il > 1708589847555L) System.out.println(il + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        return pendingMessage;
    }
}
