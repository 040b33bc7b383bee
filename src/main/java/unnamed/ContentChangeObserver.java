/*
 * Forwards content-change callbacks from the platform ContentObserver to one pluggable
 * ChangeListener. Callbacks run on the Handler given to the constructor. setListener replaces any
 * earlier listener. onChange first runs the parent behaviour and then calls the listener, but it
 * skips the call when no listener is set or the Uri is null.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class ContentChangeObserver extends ContentObserver {
    private ChangeListener listener;

    public interface ChangeListener {
        void onChanged(boolean selfChange, Uri uri);
    }

    public ContentChangeObserver(Handler handler) {
        super(handler);
    }

    public void setListener(ChangeListener listener2) {
        long j = System.currentTimeMillis();
        this.listener = listener2;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847488L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        long j = System.currentTimeMillis();
        super.onChange(selfChange, uri);
        // Reads the field once, so the null check and the call below use the same listener even if
        // setListener replaces it in between.
        ChangeListener current = this.listener;
        if (current != null && uri != null) {
            current.onChanged(selfChange, uri);
        }
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847488L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
