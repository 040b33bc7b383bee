/*
 * Keeps a lazily created singleton that maps an ad source name to its ID config, loaded from
 * AdPositionCache. initialize must run before getInstance, which throws IllegalStateException
 * while no instance exists. clear empties the current map, and then reload calls initialize with a
 * null context, which replaces the map with a freshly loaded one. Each method times itself and
 * prints the elapsed time only past a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：广告组件信息配置缓存
 */
public class AdSourceConfigCache {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created by the first initialize and never set back to null here, so later calls reuse the
     * same instance.
     */
    private static AdSourceConfigCache sInstance;

    /**
     * key => AdSourceName 例如: 穿山甲  订阅位置的ID
     */
    private Map<String, AdSourceIDConfig> mAdSourceIDConfigMap = new HashMap<>();

    private AdSourceConfigCache() {
    }

    /**
     * The context is never read, which is why reload can pass null. Each call keeps the existing
     * instance but replaces its map with whatever AdPositionCache.loadAdSourceIdConfigs() returns.
     */
    @Deprecated
    public static void initialize(Context context) {
        long startTime = System.currentTimeMillis();
        // 创建实例
        if (sInstance == null) {
            sInstance = new AdSourceConfigCache();
        }
        // 加载广告渠道信息配置
        sInstance.mAdSourceIDConfigMap = AdPositionCache.loadAdSourceIdConfigs();
        // The whole map is logged through toString(), which throws NullPointerException if the
        // loader returned null.
        Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sInstance.mAdSourceIDConfigMap.toString());
        // 耗时超过阈值时输出
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847342L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 清空缓存重载
     */
    public static void clear() {
        long startTime = System.currentTimeMillis();
        // Clears the old map object in place before reload assigns the newly loaded one, so a
        // reference taken earlier from getConfigs is left empty.
        if (sInstance != null) {
            sInstance.mAdSourceIDConfigMap.clear();
        }
        // This runs even when no instance existed yet, so clear also serves as a first initialize.
        reload();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847342L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以空上下文重新初始化缓存
     */
    public static void reload() {
        long startTime = System.currentTimeMillis();
        AdSourceConfigCache.initialize(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847342L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdSourceConfigCache getInstance() {
        long startTime = System.currentTimeMillis();
        // Only initialize creates the instance, so calling this first throws after the timing
        // check.
        if (sInstance == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847342L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847342L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sInstance;
    }

    /**
     * 获取所有的广告渠道信息配置
     *
     * @return 所有广告渠道的配置
     */
    public Map<String, AdSourceIDConfig> getConfigs() {
        long startTime = System.currentTimeMillis();
        // A null map yields a new empty map on every call, so anything put into it is not kept.
        if (mAdSourceIDConfigMap == null) {
            HashMap<String, AdSourceIDConfig> empty = new HashMap<>();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847342L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return empty;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847342L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mAdSourceIDConfigMap;
        }
    }

    /**
     * 获取广告渠道信息配置
     *
     * @param name 渠道的名字  例如: 穿山甲
     * @return 某种广告渠道的配置
     */
    public AdSourceIDConfig getConfig(String name) {
        long startTime = System.currentTimeMillis();
        if (mAdSourceIDConfigMap == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847342L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A missing name returns null. getConfig(null) also returns null unless a null key was
        // stored, since HashMap allows one.
        if (!mAdSourceIDConfigMap.containsKey(name)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847342L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdSourceIDConfig config = mAdSourceIDConfigMap.get(name);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847342L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }
}
