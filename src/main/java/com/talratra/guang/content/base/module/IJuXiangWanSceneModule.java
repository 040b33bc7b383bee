/*
 * Declares the JuXiangWan scene module contract on top of SdkInitializer: set a listener, pick
 * what to show with a label, and start the SDK with an Activity and a SceneConfig. DefaultModule
 * is a final implementation whose three methods ignore their arguments and only log one shared
 * error message through AppLog2. Callers that receive it get no scene behaviour and no exception.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.model.SceneConfig;
import com.talratra.guang.content.base.scene.integral.jxw.JuXiangWanLabel;

import unnamed.AppLog2;
import unnamed.SceneListener;
import unnamed.SdkInitializer;
import unnamed.StringDecoder;

@Keep
public interface IJuXiangWanSceneModule extends SdkInitializer {

    void setListener(SceneListener listener);

    void startSdk(Activity activity, SceneConfig sceneConfig);

    void setShowModule(JuXiangWanLabel label);

    @Keep
    final class DefaultModule extends SdkInitializer.DefaultSdkInitializer implements IJuXiangWanSceneModule {
        /**
         * Decoded once when the class is initialised and reused by every method of DefaultModule.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{},
                new byte[]{});

        @SuppressWarnings("all")
        @Override
        public void startSdk(Activity activity, SceneConfig sceneConfig) {
            long startTime = System.currentTimeMillis();
            // Logs the shared message instead of starting anything; neither the activity nor the
            // config is read.
            AppLog2.logErrorMessage(ERROR_MSG);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589852764L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @SuppressWarnings("all")
        @Override
        public void setListener(SceneListener listener) {
            long startTime = System.currentTimeMillis();
            // The listener is not stored, so this implementation never calls it back.
            AppLog2.logErrorMessage(ERROR_MSG);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589852764L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @SuppressWarnings("all")
        @Override
        public void setShowModule(JuXiangWanLabel label) {
            long startTime = System.currentTimeMillis();
            // The label is discarded, so later calls behave the same whatever was passed.
            AppLog2.logErrorMessage(ERROR_MSG);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589852764L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
