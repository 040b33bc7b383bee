/*
 * Binds a text setting to a panel item. createItem builds the DebugModelItemEdit subclass, not a
 * plain DebugModelItem, and stores the setting in it. The ISettingEdit implementer supplies the
 * current value, the dialog title, the button label and the row title, and decides in
 * onChangeValue whether an entered value is taken.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.BaseDebugModelItemFactory;

/** Makes the debug panel's text items, edited in a dialog. */
public class DebugModelItemEditFac extends BaseDebugModelItemFactory<DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit> {

    @Override
    public DebugModelItem<DebugModelItemEdit.ISettingEdit> createItem(DebugModelItemEdit.ISettingEdit setting) {
        DebugModelItemEdit item = new DebugModelItemEdit();
        item.setIDebugModelItemSetting(setting);
        return item;
    }

    /** A text item. */
    public static class DebugModelItemEdit extends DebugModelItem<DebugModelItemEdit.ISettingEdit> {
        public interface ISettingEdit extends IDebugModelItemSetting {
            String defaultValue();

            String editDialogTitleShow();

            /** @return whether the value was taken */
            boolean onChangeValue(Context context, String newValue);

            String rightButtonShow();

            String showTitle();
        }
    }
}
