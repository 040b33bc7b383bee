/*
 * Returns a page titled Route that holds one edit item. Saving its dialog navigates, with the
 * entered text as the path, from the context the item supplies.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

/** Debug page: opens the ARouter route a tester enters. */
public class DebugCreateRoute {

    public DebugModel getDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "Route").appendItem(
                new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String defaultValue() {
                        // The field opens empty each time, since no entered path is kept.
                        return "";
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return "Route path";
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        // Navigates with whatever text was entered. It returns true whatever the
                        // navigation does, so the edit always counts as accepted.
                        ARouter.getInstance().build(newValue).navigation(context);
                        return true;
                    }

                    @Override
                    public String rightButtonShow() {
                        return "Open";
                    }

                    @Override
                    public String showTitle() {
                        return "Route path";
                    }
                }));
    }
}
