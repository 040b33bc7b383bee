/*
 * Reuses KsNativeAdLoader unchanged except for how the loader identifies itself: getSourceType
 * reports INTERACTION, while construction and showAd are delegated to the parent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 插屏广告加载器类，继承自快手原生广告加载器
 * 负责加载和管理插屏广告，提供了在Activity中展示广告的方法
 */
// 插屏广告类，继承自原生广告类，用于展示插屏广告
public class InteractionAd extends KsNativeAdLoader {
    // 构造函数，初始化插屏广告
    // @param context 上下文环境
    // @param baseListener 基础广告监听器，用于接收广告事件回调
    // @param positionConfigItem 广告位配置项，包含广告相关配置信息
    // @param adListener2 扩展广告监听器，用于接收广告事件回调
    // @param stateStore 状态仓库，用于存储广告加载状态信息
    // @param adSourceName 广告源名称
    public InteractionAd(Context context, BaseAdListener baseListener, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, ViewStateStore stateStore, String adSourceName) {
        // All six arguments are forwarded in the same order, with no checks or defaults.
        super(context, baseListener, positionConfigItem, adListener2, stateStore, adSourceName);
    }
    
    // 获取广告源类型，返回插屏广告类型
    @Override
    public AdSourceType getSourceType() {
        long l1 = System.currentTimeMillis();
        // The type is a constant, so every instance reports INTERACTION whatever its position
        // config says.
        AdSourceType interaction = AdSourceType.INTERACTION;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1708589847897L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interaction;
    }

    // 在指定的Activity中展示广告
    // @param activity 需要展示广告的Activity
    @Override
    public void showAd(Activity activity) {
        long l1 = System.currentTimeMillis();
        // Display is left entirely to the parent; this override only measures the time around it.
        super.showAd(activity);
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1708589847897L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
