/*
 * Builds the debug page titled Function switch from the application context, not from an activity.
 */
package com.syvetor.main.debug;

import com.talratra.guang.debugtools.model.DebugModel;

import unnamed.AppHelper;

/** Debug page of the panel (DebugPanelLauncher). */
public class FunctionSwitch {

    public static DebugModel createDebugModel() {
        return DebugModel.newDebugModel(AppHelper.getApplication(), "Function switch");
    }
}
