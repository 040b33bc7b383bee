/*
 * A Dialog that inflates its layout at construction and attaches it in onCreate, so callers can
 * look up child views before show. It records the first stop and swallows exceptions from show and
 * dismiss.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.basis.R;

/**
 * 自定义Dialog
 *
 */
public class CustomDialog extends Dialog {
    public View contentView;
    private int layoutResId;
    private boolean stopped;
    public boolean isStopped(){
        return stopped;
    }

    public CustomDialog(Activity context, int layoutResId) {
        this(context, R.style.customDialog, layoutResId);
    }

    public CustomDialog(Activity context, int style, int layoutResId) {
        super(context, style);
        this.layoutResId = layoutResId;
        // Inflated with no parent, so the root view's layout params are not resolved against a
        // parent.
        contentView = LayoutInflater.from(getContext()).inflate(this.layoutResId, null);
    }

    public View getContentView(){
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }


    @Override
    public void onStop() {
        // Set before the super call and never reset, so isStopped stays true even if the dialog is
        // shown again.
        stopped = true;
        super.onStop();
    }


    @Override
    public void show() {
        try {
            // Any exception from show is caught, and its message is logged only when DebugConfig
            // reports debug mode.
            super.show();
        }catch (Exception e){
            if(DebugConfig.isDebug()){
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception e){
        }
    }
}
