/*
 * Holds one BottomAdPoolConfig item, fixed at construction and returned unchanged by getItem.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdItemWrapper {

    private final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    public BottomAdItemWrapper(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }

    public BottomAdPoolConfig.BottomAdPoolConfigItem getItem() {
        return item;
    }
}
