/*
 * Attaches and detaches androidx lifecycle observers for any Activity through a small registry
 * abstraction. forActivity picks the registry by the activity's type: a FragmentActivity uses its
 * own Lifecycle, while a plain Activity gets a LifecycleFragment found or added under a fixed tag,
 * and observers attach to that fragment's lifecycle. The registry returned by forActivity is what
 * callers keep and later pass to removeObserver, which removes the observer from the same
 * lifecycle. Each registry only holds its activity; the observers themselves live in the
 * underlying Lifecycle.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.talratra.guang.adcore.ad.lifecycle.LifecycleFragment;

/**
 * 生命周期的绑定工具类。
 */
public class LifecycleBinder {

    /**
     * 从源里面移除一个生命周期监听者。
     *
     * @param registry 生命周期的源。如果为null，默认不执行任何内容。
     * @param observer 要移除的监听者。
     */
    public static void removeObserver(ObserverRegistry registry, LifecycleObserver observer) {
        long startTime = System.currentTimeMillis();
        if (registry != null) {
            // Delegates to whichever registry forActivity produced, so removal hits the same
            // lifecycle the observer was added to.
            registry.remove(observer);
        }
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847346L) {System.out.println(endTime -  startTime + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    /**
     * 给Activity建立一个生命周期监听者。
     *
     * @param activity Activity.
     * @param listener 要添加的监听者。
     * @return 已添加监听者的源。
     */
    public static ObserverRegistry forActivity(Activity activity, LifecycleObserver listener) {
        long startTime = System.currentTimeMillis();
        ObserverRegistry registry = null;
        // FragmentActivity already exposes a Lifecycle, so no helper fragment is needed on this
        // path.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            registry = new FragmentActivityObserverRegistry(fragmentActivity);
        } else {
            // Any other Activity, including a null one, lands here; a null activity fails with a
            // NullPointerException inside add below.
            registry = new ActivityObserverRegistry(activity);
        }
        // The observer is registered before the registry is returned, so the caller receives a
        // registry that already holds it.
        registry.add(listener);
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847346L) {System.out.println(endTime -  startTime + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return registry;
    }

    /**
     * 生命周期观察者的注册和注销接口。
     */
    public interface ObserverRegistry {

        /**
         * 注册一个生命周期观察者。
         *
         * @param observer 要添加的生命周期观察者。
         */
        void add(LifecycleObserver observer);

        /**
         * 注销一个生命周期观察者。
         *
         * @param observer 要注销的生命周期观察者。
         */
        void remove(LifecycleObserver observer);
    }

    /**
     * Registry for plain Activities, which have no Lifecycle of their own, so a tagged
     * LifecycleFragment serves as the lifecycle owner.
     */
    public static final class ActivityObserverRegistry implements ObserverRegistry {

        /**
         * add and remove both look the fragment up by this one tag, which keeps every observer of
         * an activity on the same fragment.
         */
        private static final String FRAGMENT_TAG =
                StringDecoder.decode(new byte[] {}, new byte[] {});

        private final Activity activity;

        public ActivityObserverRegistry(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void add(LifecycleObserver observer) {
            long startTime = System.currentTimeMillis();
            FragmentManager fragmentManager = activity.getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            // The fragment is created and committed only when the tag lookup finds nothing, so
            // later calls reuse it instead of stacking fragments.
            if (fragment == null) {
                fragment = new LifecycleFragment();
                transaction.add(fragment, FRAGMENT_TAG);
                // commitAllowingStateLoss does not throw when the activity has already saved its
                // state, so observers can be attached late in the activity's life.
                transaction.commitAllowingStateLoss();
            }
            // The cast assumes whatever fragment holds the tag is a LifecycleOwner, as
            // LifecycleFragment is; another fragment under this tag would throw
            // ClassCastException.
            Lifecycle lifecycle = ((LifecycleOwner) fragment).getLifecycle();
            // The observer is given the lifecycle before addObserver, because adding can deliver
            // catch-up state events right away.
            if (observer instanceof AutoUnregisterLifeObserver) {
                ((AutoUnregisterLifeObserver) observer).setLifecycle(lifecycle);
            }
            lifecycle.addObserver(observer);
            long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847346L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
        }

        @Override
        public void remove(LifecycleObserver observer) {
            long startTime = System.currentTimeMillis();
            Fragment fragment = activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            // With no tagged fragment there is nothing to detach from, and no fragment is created
            // just to remove an observer.
            if (fragment != null) {
                ((LifecycleOwner) fragment).getLifecycle().removeObserver(observer);
            }
            long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847346L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
        }
    }

    /**
     * Registry for FragmentActivity that adds and removes observers straight on the activity's own
     * Lifecycle.
     */
    public static final class FragmentActivityObserverRegistry implements ObserverRegistry {

        private final FragmentActivity activity;

        public FragmentActivityObserverRegistry(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void add(LifecycleObserver observer) {
            long startTime = System.currentTimeMillis();
            activity.getLifecycle().addObserver(observer);
            long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847346L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
        }

        @Override
        public void remove(LifecycleObserver observer) {
            long startTime = System.currentTimeMillis();
            activity.getLifecycle().removeObserver(observer);
            long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847346L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
        }
    }
}
