/*
 * Forwards ad view callbacks to the listener passed at construction, which is also handed to
 * NativeAdWrapper. Each forwarded call is timed with System.currentTimeMillis, and the elapsed
 * milliseconds are printed with a decoded suffix only when they exceed a fixed threshold.
 */
package unnamed;

import android.widget.TextView;

public class AdViewWrapper extends NativeAdWrapper implements AdViewListener {

    public final AdViewListener delegate2;
    public AdViewWrapper(AdViewListener delegate2) {
        super(delegate2);
        this.delegate2 = delegate2;
    }

    @Override
    public void setViewState(int i) {
        long st = System.currentTimeMillis();
        delegate2.setViewState(i);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847639L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public TextView getCountdownView() {
        long st = System.currentTimeMillis();
        // The delegate's countdown view is returned as is, after the same timing check as
        // setViewState.
        TextView r = delegate2.getCountdownView();
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847639L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }
}
