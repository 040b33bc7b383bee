/*
 * Builds the debug page titled DebugCreateJump for the activity, adding no items of its own.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.talratra.guang.debugtools.model.DebugModel;

/** Debug page of the panel (DebugPanelLauncher). */
public class DebugCreateJump {

    public DebugModel createDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "DebugCreateJump");
    }
}
