/*
 * Wraps a TextView so each countdown value is written into it through a decoded format pattern,
 * and hides the view once the value falls below zero.
 */
package unnamed;

import android.widget.TextView;

public class CountdownTextView extends TextViewHolder {
    public CountdownTextView(TextView textView) {
        super(textView);
    }

    @Override
    public void setCountdown(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = getView();
        if (view != null) {
            view.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(i)));
        }
        // The text is set before this check, so a negative count is still formatted into the view
        // and then hidden.
        if (i < 0) {
            ViewUtils2.hide(view);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847523L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
