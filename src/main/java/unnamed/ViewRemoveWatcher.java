/*
 * Calls a removal listener when a view leaves a parent ViewGroup. With a watched view, it installs
 * a hierarchy-change listener on the parent that reacts only to that exact child. Without one, it
 * adds a zero-sized ObservableRemoveView to the parent and calls the listener from that marker's
 * own remove listener. A null parent makes it return without registering anything, and exceptions
 * thrown by the listener are swallowed in both paths.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.pack.view.ObservableRemoveView;

public class ViewRemoveWatcher {

    /**
     * Notifies the listener when watchView is removed from parent, or, without a watchView,
     * when a zero-sized marker view added to parent is removed.
     */
    public static void watchViewRemoval(ViewGroup parent, View watchView, ObservableRemoveView.OnRemoveListener removeListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // With a null parent nothing is installed, so removeListener can never be called for this
        // registration.
        if (parent == null) {
            long timeUse = System.currentTimeMillis() - currentTimeMillis;
            if (timeUse > 1708589847231L)
                System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (watchView != null) {
            // A ViewGroup holds a single hierarchy-change listener, so this replaces any listener
            // set earlier on parent, including one from a previous call here for a different view.
            parent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long timeUse = System.currentTimeMillis() - currentTimeMillis;
                    if (timeUse > 1708589847230L)
                        System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (removeListener != null) {
                        // Reference comparison means only the watched instance triggers the
                        // callback, and it fires on every removal of that view while this listener
                        // stays installed.
                        if (watchView == child) {
                            try {
                                removeListener.onRemove();
                            } catch (Exception e) {
                                // listener failures are ignored
                            }
                        }
                    }
                    long timeUse = System.currentTimeMillis() - currentTimeMillis;
                    if (timeUse > 1708589847230L)
                        System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            long timeUse = System.currentTimeMillis() - currentTimeMillis;
            if (timeUse > 1708589847231L)
                System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // With no view to watch, a marker view built from the parent's context is created to
        // observe instead.
        ObservableRemoveView observableRemoveView = new ObservableRemoveView(parent.getContext());
        // Width and height of 0 keep the marker from taking up layout space while it sits in the
        // parent.
        parent.addView(observableRemoveView, 0, 0);
        // removeListener is null-checked inside the callback rather than up front, so a null
        // listener still causes the marker to be added.
        observableRemoveView.setRemoveListener(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            if (removeListener != null) {
                try {
                    removeListener.onRemove();
                } catch (Exception e) {
                    // listener failures are ignored
                }
            }
            long timeUse1 = System.currentTimeMillis() - currentTimeMillis1;
            if (timeUse1 > 1708589847231L)
                System.out.println(timeUse1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long timeUse = System.currentTimeMillis() - currentTimeMillis;
        if (timeUse > 1708589847231L)
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void observeRemoval(ViewGroup parent, ObservableRemoveView.OnRemoveListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        long timeUse = System.currentTimeMillis() - currentTimeMillis;
        if (timeUse > 1708589847231L)
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
