/*
 * Dialog subclass that holds a ResultListener, through whose onResult a result string is
 * delivered.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * 结果展示对话框。
 */
public class ResultDialog extends Dialog {

    /** 外部回调 */
    private ResultListener listener;

    public ResultDialog(Context context, String content) {
        super(context);
    }

    /**
     * 设置对话框结果回调。
     *
     * @param listener 回调
     */
    public void setListener(ResultListener listener) {
        // Replaces any listener set earlier; passing null stores null.
        this.listener = listener;
    }

    /**
     * 结果回调接口。
     */
    public interface ResultListener {
        void onResult(String result);
    }
}
