/*
 * Maps source ids to AdVersion constants and turns them into VersionInfo records of a target code
 * and name. The static block fills VERSIONS once at class load. getVersionInfo builds records from
 * AdSourceManager's SourceConfig and memoizes them in cachedInfos, while fromVersion reads the
 * AdVersion itself and caches nothing. preloadAll warms the cache by running getVersionInfo over
 * every registered key. Each method times itself with currentTimeMillis and prints the elapsed
 * milliseconds, with a decoded suffix, only when that exceeds a fixed threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告版本注册表
 * 维护广告来源标识与广告 SDK 之间的映射关系
 */
public class AdVersionRegistry {

    public static final String LOG_TAG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String LOG_MSG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Lookup table from source id to AdVersion; an id absent here makes both getVersionInfo and
     * fromVersion treat it as unknown.
     */
    public static final Map<String, AdVersion> VERSIONS = new HashMap<>();

    static {
        // Each put pairs one decoded key with one AdVersion constant; as with any HashMap, a later
        // put under an equal key replaces the earlier mapping.
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.CSJ);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.GDT);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.KuaiShou);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.MOBVISTA);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.BAIDU);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.Sigmob);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.Vloveplay);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.MUSTANG);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.CSJMediation);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.TopOn);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.Bingomobi);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.OPPO);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.VIVO);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.TANX);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.ZJ);
    }

    /**
     * Memo of built records keyed by source id; only getVersionInfo adds entries, and only for ids
     * that have both an AdVersion and a SourceConfig.
     */
    public static final Map<String, VersionInfo> cachedInfos = new HashMap<>();

    /**
     * 预加载所有广告版本信息
     */
    public static void preloadAll() {
        long startTime = System.currentTimeMillis();
        // Results are discarded; the calls are made to fill cachedInfos, so ids whose SourceConfig
        // is missing stay uncached.
        for (String key : VERSIONS.keySet()) {
            getVersionInfo(key);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847377L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据版本源ID获取版本信息
     */
    public static VersionInfo getVersionInfo(String sourceId) {
        long startTime = System.currentTimeMillis();
        // The AdVersion serves only as a membership check here; the record's values come from the
        // SourceConfig below.
        AdVersion version = VERSIONS.get(sourceId);
        if (version == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847377L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A cached record is never null because only freshly built objects are stored, so a hit
        // returns the same instance on every later call and any edit to it is seen by all callers.
        if (cachedInfos.containsKey(sourceId)) {
            VersionInfo cached = cachedInfos.get(sourceId);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847377L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }
        SourceConfig config = AdSourceManager.getSourceConfig(sourceId);
        // A missing config is not cached, so the next call for this id asks AdSourceManager again.
        if (config == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847377L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        VersionInfo info = new VersionInfo();
        info.targetCode = config.targetCode;
        info.targetName = config.targetName;
        cachedInfos.put(sourceId, info);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847377L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * 从 AdVersion 创建版本信息
     */
    @NonNull
    public static VersionInfo fromVersion(String sourceId) {
        long startTime = System.currentTimeMillis();
        // Built before the lookup so an unknown id still gets a non-null record with targetCode 0
        // and targetName null, matching the NonNull annotation.
        VersionInfo info = new VersionInfo();
        AdVersion version = VERSIONS.get(sourceId);
        if (version == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847377L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return info;
        }
        info.targetCode = version.getTargetCode();
        info.targetName = version.getTargetName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847377L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * 版本信息内部类
     */
    public static final class VersionInfo {
        /**
         * 目标代码
         */
        public int targetCode;
        /**
         * 目标名称
         */
        public String targetName;

        public String getTargetName() {
            long startTime = System.currentTimeMillis();
            String result = targetName;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847377L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public int getTargetCode() {
            long startTime = System.currentTimeMillis();
            int code = targetCode;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847377L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return code;
        }
    }
}
