/*
 * A mutable record passed along a load chain: level and rank start at 0 and loader stays null
 * until set. requested starts false and is final and atomic, so it can be flipped from several
 * threads without a lock.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告位配置里的一个候选广告源：配置、（按价格选中时的）选择结果，以及由它建出的加载器和加载层级。
 */
public class AdCandidate {
    public PositionConfigBean.PositionConfigItem configItem;
    public AdSelector.AdResult adResult;
    public Inventory.Measure measure;
    public AdLoader loader;
    public int level;
    public int rank;
    public final AtomicBoolean requested = new AtomicBoolean(false);
}
