/*
 * Picks a loader for one ad position. The source name comes from the listener and the ad type from
 * the config item. A ConfigAdLoader is built only when the name equals one decoded constant and
 * the type is 1; in every other case it returns null. The work is timed and printed past a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 类描述：广告加载器构建工厂
 */
public class AdLoaderFactory4 {

    /**
     * 获取广告加载器
     *
     * @param context      上下文
     * @param adListener   广告监听
     * @param itemData     广告配置数据
     * @param realListener 广告渠道的监听
     * @param viewStore    视图存储
     * @param positionCode 广告位的标识符ID
     * @return 广告加载器，不匹配时为 null
     */
    public static AdLoader createLoader(Context context,
                                        BaseAdListener adListener,
                                        PositionConfigBean.PositionConfigItem itemData,
                                        AdListener2 realListener,
                                        ViewStateStore viewStore,
                                        String positionCode) {
        long startTime = System.currentTimeMillis();
        /* 一般广告 加载器*/
        AdLoader defLoader = null;
        /*  广告渠道名 例如穿山甲*/
        String name = "";
        /* 广告类型 */
        int type = -1;
        /*广告监听渠道不等于空*/
        if (adListener != null) {
            name = adListener.resolveSourceName();
        }
        /*广告配置数据不等于空*/
        if (itemData != null) {
            type = itemData.getAdType();
        }
        /*  渠道名匹配且广告类型为 1 时创建加载器*/
        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && type == 1) {
            defLoader = new ConfigAdLoader(context, adListener, itemData, realListener, viewStore, positionCode);
        }
        // 耗时超过阈值时输出
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847445L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Callers must handle a null result when nothing matched.
        return defLoader;
    }

}
