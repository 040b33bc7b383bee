/*
 * Manages a loading indicator in two layers. This Dialog can inflate an optional layout and tracks
 * whether it has been stopped, while a separate progress dialog, built by DialogFactory on the
 * owning activity, is what showDialog and dismissDialog control. The stopped flag, set by onStop
 * and cleared by onStart, gates showDialog. Since it starts false, showDialog works before this
 * dialog is ever shown. The inner dialog is created on the first showDialog and reused afterwards.
 * Overridden show and dismiss catch exceptions and log them rather than rethrowing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class LoadingDialog extends Dialog {

    /**
     * Used as the log tag by the two catch blocks in dismiss and show.
     */
    private static final String TAG = StringDecryptor.decrypt(new byte[]{}, new byte[]{});

    public Activity activity;
    /**
     * Progress dialog that showDialog and dismissDialog act on; it is a separate object from this
     * Dialog and stays null until the first showDialog.
     */
    public Dialog dialog;
    /**
     * Set by onCreate when a layout is inflated and by every setContentView(View) call, so it
     * holds the latest view passed in; null if layoutId is not positive and no view is set.
     */
    public View contentView;
    private boolean stopped;
    /**
     * Layout resource inflated in onCreate; 0 from the one- and two-argument forms only when
     * passed, and any value of 0 or below skips inflation.
     */
    private int layoutId;


    public LoadingDialog(Context context) {
        // Passes layoutId 0, so onCreate inflates nothing.
        this(context, R.style.SSdkCustomDialog, 0);
    }

    @Override
    public void dismiss() {
        long callStart = System.currentTimeMillis();
        try {
            // Exceptions from the platform dismiss are logged with their stack trace and not
            // rethrown.
            super.dismiss();
        } catch (Exception e) {
            Logger2.logException(TAG, e);
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847472L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    public boolean checkShowing() {
        long callStart = System.currentTimeMillis();
        // Reads the field once so the null check and isShowing use the same reference.
        Dialog current = dialog;
        boolean result = current != null && current.isShowing();
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847472L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
        return result;
    }

    public View getContentView() {
        long callStart = System.currentTimeMillis();
        View view = contentView;
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847472L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
        return view;
    }

    public void showDialog() {
        long callStart = System.currentTimeMillis();
        // Once onStop has run, this returns without creating or showing anything until onStart
        // runs again.
        if (stopped) {
            long costTm = System.currentTimeMillis() - callStart;
            if (costTm > 1708589847472L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
            return;
        }
        // Built on the first call; later calls reuse the same instance, even after it has been
        // dismissed.
        if (dialog == null) {
            dialog = createDialog();
        }
        // A dialog that is already visible is left as is, so repeated calls do not show it again.
        if (!checkShowing()) {
            dialog.show();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847472L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    public boolean isStopped() {
        long callStart = System.currentTimeMillis();
        boolean result = stopped;
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847472L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
        return result;
    }

    public void dismissDialog() {
        long callStart = System.currentTimeMillis();
        Dialog current = dialog;
        // Does nothing if showDialog never built the inner dialog; the field is not cleared, so
        // the next showDialog reshows the same instance.
        if (current != null) {
            current.dismiss();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847472L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    public Dialog createDialog() {
        long callStart = System.currentTimeMillis();
        // Built on the activity field captured by the constructor, not on this dialog's own
        // context.
        AlertDialog dialog = DialogFactory.createProgressDialog(activity);
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847472L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long callStart = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Only positive ids inflate; the view passes through the overridden setContentView, which
        // stores it in contentView again.
        if (layoutId > 0) {
            contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
            this.setContentView(contentView);
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847472L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onStart() {
        long callStart = System.currentTimeMillis();
        // Cleared before super.onStart, so showDialog works again once this dialog restarts.
        stopped = false;
        super.onStart();
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847472L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onStop() {
        long callStart = System.currentTimeMillis();
        stopped = true;
        super.onStop();
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847472L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void setContentView(@NonNull View view) {
        long callStart = System.currentTimeMillis();
        super.setContentView(view);
        // Stored after the platform call, so getContentView returns the view last set through this
        // method.
        contentView = view;
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847472L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void show() {
        long callStart = System.currentTimeMillis();
        try {
            // Unlike dismiss, a failure here is logged only by its message, without the stack
            // trace.
            super.show();
        } catch (Exception e) {
            Logger2.logDebug(TAG, e.getMessage());
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847472L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    public LoadingDialog(Context context, int layoutId) {
        this(context, R.style.SSdkCustomDialog, layoutId);
    }

    public LoadingDialog(Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        // Requires an Activity context; any other Context throws ClassCastException at this cast.
        this.activity = (Activity) context;
        this.layoutId = layoutId;
    }
}
