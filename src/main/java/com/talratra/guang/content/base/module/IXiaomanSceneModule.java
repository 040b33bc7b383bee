/*
 * Declares the Xiaoman scene module contract, which extends SdkInitializer with two factory calls:
 * one builds a fragment from an Activity and width, height and dpi strings, the other builds an
 * entrance from a string. DefaultModule implements both by logging one shared error message and
 * returning a new object of a fixed subtype. Callers therefore always get a non-null result, but
 * the arguments are never used.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.scene.xiaoman.XiaomanEntrance;
import com.talratra.guang.content.base.scene.xiaoman.XiaomanFragment;

import unnamed.AppLog2;
import unnamed.SdkInitializer;
import unnamed.StringDecoder;

@Keep
public interface IXiaomanSceneModule extends SdkInitializer {

    XiaomanFragment loadFragment(Activity activity, String width, String height, String dpi);

    XiaomanEntrance loadEntrance(String entrance);

    @Keep
    final class DefaultModule extends SdkInitializer.DefaultSdkInitializer implements IXiaomanSceneModule {
        /**
         * Decoded once at class load and shared by both methods.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{},
                new byte[]{});

        @SuppressWarnings("all")
        @Override
        public XiaomanFragment loadFragment(Activity activity, String width, String height, String dpi) {
            long startTime = System.currentTimeMillis();
            AppLog2.logErrorMessage(ERROR_MSG);
            // A new SimpleXiaomanFragment on each call; activity, width, height and dpi are not
            // passed to it.
            XiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589852764L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }

        @SuppressWarnings("all")
        @Override
        public XiaomanEntrance loadEntrance(String entrance) {
            long startTime = System.currentTimeMillis();
            AppLog2.logErrorMessage(ERROR_MSG);
            // Always a FunctionXiaomanEntrance, whatever entrance string is passed, including
            // null.
            XiaomanEntrance xiaomanEntrance = new XiaomanEntrance.FunctionXiaomanEntrance();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589852764L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return xiaomanEntrance;
        }
    }
}
