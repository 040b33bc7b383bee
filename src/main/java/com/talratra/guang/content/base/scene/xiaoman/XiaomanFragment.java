/*
 * Describes a fragment-backed component that the host can ask for its Android Fragment, notify of
 * back presses and destruction, and give an ExtraFunction and, through AdViewProvider, a
 * LoadingCallback. SimpleXiaomanFragment implements it without keeping any state: it ignores every
 * argument, and back presses are never consumed.
 */
package com.talratra.guang.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import unnamed.AdViewProvider;
import unnamed.ExtraFunction;
import unnamed.LoadingCallback;
import unnamed.StringDecoder;

public interface XiaomanFragment extends AdViewProvider {

    /**
     * The return value tells the host whether the back press was handled; false lets the host
     * apply its own back behaviour.
     */
    boolean backPressed();

    void destroy();

    Fragment getNativeFragment();

    void setExtraFunction(ExtraFunction extraFunction);

    @Keep
    class SimpleXiaomanFragment implements XiaomanFragment {
        @Override
        public boolean backPressed() {
            long l = System.currentTimeMillis();
            long s = System.currentTimeMillis() - l;
            if (s > 1708589852774L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        @Override
        public void destroy() {
            long l = System.currentTimeMillis();
            long s = System.currentTimeMillis() - l;
            if (s > 1708589852774L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public Fragment getNativeFragment() {
            long l = System.currentTimeMillis();
            Fragment sf = new Fragment();
            long s = System.currentTimeMillis() - l;
            if (s > 1708589852774L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sf;
        }

        @Override
        public void setExtraFunction(ExtraFunction extraFunction) {
            long l = System.currentTimeMillis();
            long s = System.currentTimeMillis() - l;
            if (s > 1708589852774L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setLoading(LoadingCallback loading) {
            long l = System.currentTimeMillis();
            long s = System.currentTimeMillis() - l;
            if (s > 1708589852774L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

}
