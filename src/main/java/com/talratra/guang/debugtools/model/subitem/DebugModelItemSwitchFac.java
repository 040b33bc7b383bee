/*
 * Binds an on/off setting to a panel item. createItem builds the DebugModelItemSwitch subclass,
 * not a plain DebugModelItem, and stores the setting in it. The ISettingSwitch implementer
 * supplies the starting state and the title, receives each new state in onChangeValue, and reports
 * through canClick whether the switch can be toggled.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.BaseDebugModelItemFactory;

/** Makes the debug panel's on/off items. */
public class DebugModelItemSwitchFac extends BaseDebugModelItemFactory<DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch> {

    @Override
    public DebugModelItem<DebugModelItemSwitch.ISettingSwitch> createItem(DebugModelItemSwitch.ISettingSwitch setting) {
        DebugModelItemSwitch item = new DebugModelItemSwitch();
        item.setIDebugModelItemSetting(setting);
        return item;
    }

    /** An on/off item. */
    public static class DebugModelItemSwitch extends DebugModelItem<DebugModelItemSwitch.ISettingSwitch> {
        public interface ISettingSwitch extends IDebugModelItemSetting {
            boolean defaultValue();

            void onChangeValue(Context context, boolean newValue);

            String showTitle();

            boolean canClick();
        }
    }
}
