package com.talratra.guang.debugtools.model.subitem;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

/** One item of a debug panel page, bound to its setting. */
public class DebugModelItem<T extends IDebugModelItemSetting> {
    private T setting;

    public void setIDebugModelItemSetting(T setting) {
        this.setting = setting;
    }

    /** The setting the panel shows and changes through this item. */
    public T getIDebugModelItemSetting() {
        return setting;
    }
}
