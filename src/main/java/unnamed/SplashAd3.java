package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 开屏广告3广告加载器类
 * 继承自BaiduExpressInterstitial，用于加载开屏广告类型的广告
 * 该类是广告加载系统的具体实现之一，专门处理开屏广告的加载逻辑
 */
// 开屏广告加载器3类
// 该类负责加载开屏广告类型的广告，并提供广告源类型标识
public class SplashAd3 extends BaiduExpressInterstitial {
    // 构造方法，初始化开屏广告加载器
    // @param context 上下文环境
    // @param listener 基础广告监听器
    // @param adSource 广告源配置项
    // @param adCallback 广告回调接口
    // @param stateStore 视图状态存储器
    // @param posId 广告位ID
    public SplashAd3(Context context, BaseAdListener listener,
                     PositionConfigBean.PositionConfigItem adSource,
                     AdListener2 adCallback,
                     ViewStateStore stateStore,
                     String posId) {
        super(context, listener, adSource, adCallback, stateStore, posId);
    }

    // 获取广告源类型
    // @return 广告源类型，这里返回SPLASH表示开屏广告
    @Override
    public AdSourceType getSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1708589847631L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
