/*
 * Holds views by string key through weak references, so the cache never keeps a view alive on its
 * own and lookups can return null once a view is collected. After clearViews empties a non-empty
 * cache the map is dropped. From then on getView returns null and putView stores nothing.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ViewCache
{
    /**
     * Set to null by clearViews; every method checks for that before touching it.
     */
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();
    
    /**
     * An already empty cache returns early and keeps its map, so only a cache that held entries is
     * disabled.
     */
    public void clearViews() {
        final long l = System.currentTimeMillis();
        if (this.views == null || this.views.isEmpty()) {
            final long l2 = System.currentTimeMillis() - l;
            if (l2 > 1708589847222L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (final Map.Entry<String, WeakReference<? extends View>> entry : this.views.entrySet()) {
            final WeakReference<View> weakReference = (WeakReference<View>)entry.getValue();
            if (weakReference != null) {
                weakReference.clear();
            }
        }
        this.views.clear();
        this.views = null;
        final long l3 = System.currentTimeMillis() - l;
        if (l3 > 1708589847222L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public View getView(final String key) {
        final long l = System.currentTimeMillis();
        if (this.views == null) {
            final long l2 = System.currentTimeMillis() - l;
            if (l2 > 1708589847222L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Null comes back for an unknown key as well as for a view that has been garbage
        // collected.
        final WeakReference<View> weakReference = (WeakReference<View>)this.views.get(key);
        View view = null;
        if (weakReference != null) {
            view = weakReference.get();
        }
        final long l3 = System.currentTimeMillis() - l;
        if (l3 > 1708589847222L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    
    public <T extends View> void putView(final String key, final T view) {
        final long l = System.currentTimeMillis();
        if (this.views == null) {
            final long l2 = System.currentTimeMillis() - l;
            if (l2 > 1708589847222L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final WeakReference<View> weakReference = (WeakReference<View>)this.views.get(key);
        // A new reference is stored only when the key is absent, its view was collected, or a
        // different view is given; putting the same view again keeps the existing entry.
        if (weakReference == null || weakReference.get() == null || weakReference.get() != view) {
            final WeakReference<View> viewRef = new WeakReference<View>(view);
            this.views.put(key, viewRef);
        }
        final long l3 = System.currentTimeMillis() - l;
        if (l3 > 1708589847222L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
