/*
 * Dialog that holds an ItemClickListener for ExpandItem choices. The constructor passes only the
 * context to Dialog, and setListener keeps the callback in one field.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.ExpandItem;

import java.util.List;

public class ExpandItemDialog extends Dialog {
    private ExpandItemDialog.ItemClickListener listener;


    /**
     * Callback type that the dialog holds for reporting a chosen ExpandItem.
     */
    public interface ItemClickListener {
        void onItemClick(ExpandItem item);
    }

    public ExpandItemDialog(Context context, String title, List<ExpandItem> items) {
        super(context);
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setListener(ExpandItemDialog.ItemClickListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589848375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
