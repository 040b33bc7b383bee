/*
 * Base for banner listeners that hold a TextView weakly, so the holder does not keep the view
 * alive.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class TextViewHolder implements BannerListener {
    private WeakReference<TextView> viewRef;

    public TextViewHolder(TextView textView) {
        if (textView != null) {
            this.viewRef = new WeakReference<>(textView);
        }
    }

    public TextView getView() {
        long startTime = System.currentTimeMillis();
        WeakReference<TextView> weakRef = this.viewRef;
        // The result is null both when no view was given and when the view has been collected, so
        // callers must check it.
        TextView view = weakRef == null ? null : weakRef.get();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847523L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
