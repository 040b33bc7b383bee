/*
 * Keeps the price in a static field. The page's single edit item writes that field and
 * getPriceText reads it back. It lives only in memory and is empty until a tester saves a value.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

/** Debug page: the ad price text a tester enters, which the debug ad flow (AppConfigSyncManager) reads. */
public class InformationEdit {
    /**
     * Because the field is static, every page built shares this one value, and it is lost when the
     * process ends.
     */
    private static String priceText = "";

    public static String getPriceText() {
        return priceText;
    }

    public static DebugModelItem createItem(Activity activity) {
        return new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                // The dialog opens on the last saved price, so an edit starts from the current
                // value.
                return priceText;
            }

            @Override
            public String editDialogTitleShow() {
                return "Price";
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // Stores the text as given, empty included, with no format check.
                priceText = newValue;
                return true;
            }

            @Override
            public String rightButtonShow() {
                return "OK";
            }

            @Override
            public String showTitle() {
                return "Price";
            }
        });
    }

    public static DebugModel createDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "Information edit").appendItem(createItem(activity));
    }
}
