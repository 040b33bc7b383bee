package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器注册表接口
 */
public interface AdLoaderRegistry2 extends AdProvider {
    String SLOT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 注册广告加载器
     *
     * @param slotId 广告槽位标识
     * @param loader 广告加载器
     */
    void putLoader(String slotId, AdLoader loader);

    /**
     * 移除指定槽位的广告加载器
     *
     * @param slotId 广告槽位标识
     */
    void removeLoader(String slotId);

    /**
     * 检查指定槽位的加载器是否启用
     *
     * @param slotId  广告槽位标识
     * @param enabled 是否启用
     * @return 加载器是否启用
     */
    boolean isLoaderEnabled(String slotId, boolean enabled);

    /**
     * 获取指定槽位的广告加载器
     *
     * @param slotId 广告槽位标识
     * @return 广告加载器
     */
    AdLoader getLoader(String slotId);

    /**
     * 批量获取广告加载器
     *
     * @param slotId        广告槽位标识
     * @param defaultLoader 默认加载器
     * @param allowCreate   是否允许创建新实例
     * @return 广告加载器数组
     */
    AdLoader[] getLoaders(String slotId, @Nullable AdLoader defaultLoader, boolean allowCreate);

    /**
     * 查找广告加载器
     *
     * @param slotId 广告槽位标识
     * @return 广告加载器
     */
    AdLoader findLoader(String slotId);

    /**
     * 设置广告加载器
     */
    void setLoader(String slotId, AdLoader loader);

    int getPriority(String slotId, boolean enabled);

    AdLoader getOrCreateLoader(String slotId, @Nullable AdLoader prevLoader, boolean allowCreate);
}
