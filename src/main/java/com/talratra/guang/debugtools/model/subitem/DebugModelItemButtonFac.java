/*
 * Turns a button setting into a panel item. createItem wraps the given MISettingButton in a plain
 * DebugModelItem, and the title and click action are then read back through that item's setting.
 * Each subclass of MISettingButton fixes its title at construction and supplies its own onClick
 * action.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.BaseDebugModelItemFactory;

/** Makes the debug panel's button items. */
public class DebugModelItemButtonFac extends BaseDebugModelItemFactory<DebugModelItemButtonFac.MISettingButton> {

    @Override
    public DebugModelItem<MISettingButton> createItem(MISettingButton setting) {
        DebugModelItem<MISettingButton> item = new DebugModelItem<>();
        item.setIDebugModelItemSetting(setting);
        return item;
    }

    /** A button item: its title, and what a click on it does. */
    public abstract static class MISettingButton implements IDebugModelItemSetting {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public String showTitle() {
            return title;
        }

        public abstract void onClick(Context context);
    }
}
