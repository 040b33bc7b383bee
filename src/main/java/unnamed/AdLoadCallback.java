/*
 * A false result leaves the source item eligible for this load.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告源过滤：返回 true 的广告源不参与本次加载。
 */
public interface AdLoadCallback {

    boolean isBlocked(PositionConfigBean.PositionConfigItem item);
}
