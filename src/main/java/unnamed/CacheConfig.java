/*
 * Holds the settings for one cache under a fixed key: a loader, an event callback, a lazy flag, a
 * path, an entry limit, a lifetime, a text size, a persistence flag and a description. Callers
 * create a config through newBuilder(key), chain Builder setters, then call build(). build()
 * creates the object with the private constructor and copies every Builder field in through the
 * static setters. toBuilder() runs the reverse path: the Builder copy constructor reads each field
 * back through the static getters, so a config can be copied and changed without touching the
 * original. Each method wraps its field access in a timing check that prints only above a fixed
 * threshold.
 */
package unnamed;

import com.talratra.guang.content.base.info.InfoTextSize;

/**
 * 缓存配置
 */
public final class CacheConfig {

    // 唯一标识
    private final String key;
    // 加载器
    private PageLoader loader;
    // callback
    private AdEventListener callback;
    // 是否延迟加载
    private boolean lazy;

    // 路径
    private String path;
    // 最大条目数
    private int maxEntries;
    // 有效时长
    private int lifetime;
    // 字体大小
    private InfoTextSize textSize;

    // 是否持久化
    private boolean persistent;

    // 描述
    private String description;

    /**
     * Writes lifetime on the given config and returns the argument, not the config. No range check
     * is done, so zero or a negative value is stored as is; a null config throws
     * NullPointerException.
     */
    public static int setLifetime(CacheConfig cacheConfig, int lifetime) {
        // The start and elapsed values only feed the print branch below; the value returned never
        // depends on them. The same pattern repeats in every method here.
        long start = System.currentTimeMillis();
        cacheConfig.lifetime = lifetime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lifetime;
    }

    /**
     * Replaces the path on the given config and returns the new path; null is stored without a
     * check.
     */
    public static String setPath(CacheConfig cacheConfig, String path) {
        long start = System.currentTimeMillis();
        cacheConfig.path = path;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * Reads description from the given config; it stays null unless the Builder or setDescription
     * supplied one.
     */
    public static String getDescription(CacheConfig cacheConfig) {
        long start = System.currentTimeMillis();
        String description = cacheConfig.description;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    /**
     * Returns the stored entry limit unchanged; a config built with default settings reports 10.
     */
    public static int getMaxEntries(CacheConfig cacheConfig) {
        long start = System.currentTimeMillis();
        int maxEntries = cacheConfig.maxEntries;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return maxEntries;
    }

    /**
     * Static read of callback, used by the Builder copy constructor; it matches the instance
     * getCallback().
     */
    public static AdEventListener getCallback(CacheConfig cacheConfig) {
        long start = System.currentTimeMillis();
        AdEventListener callback = cacheConfig.callback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static InfoTextSize getTextSize(CacheConfig cacheConfig) {
        long start = System.currentTimeMillis();
        InfoTextSize textSize = cacheConfig.textSize;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textSize;
    }

    /**
     * Stores the persistence flag and echoes it back, so a caller can assign and test in one
     * expression.
     */
    public static boolean setPersistent(CacheConfig cacheConfig, boolean persistent) {
        long start = System.currentTimeMillis();
        cacheConfig.persistent = persistent;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return persistent;
    }

    /**
     * Sets the listener reference on the config; the listener object is shared, not copied, so the
     * caller and the config see the same instance.
     */
    public static AdEventListener setCallback(CacheConfig cacheConfig, AdEventListener adEventListener) {
        long start = System.currentTimeMillis();
        cacheConfig.callback = adEventListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener;
    }

    public static int getLifetime(CacheConfig cacheConfig) {
        long start = System.currentTimeMillis();
        int lifetime = cacheConfig.lifetime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lifetime;
    }

    /**
     * Stores the loader reference as given; null is allowed and is what a Builder that never
     * called setLoader passes in.
     */
    public static PageLoader setLoader(CacheConfig cacheConfig, PageLoader pageLoader) {
        long start = System.currentTimeMillis();
        cacheConfig.loader = pageLoader;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pageLoader;
    }

    /**
     * Stores the entry limit with no bounds check, so a caller must validate it first if a limit
     * of zero or less matters.
     */
    public static int setMaxEntries(CacheConfig cacheConfig, int maxEntries) {
        long start = System.currentTimeMillis();
        cacheConfig.maxEntries = maxEntries;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return maxEntries;
    }

    public static String getPath(CacheConfig cacheConfig) {
        long start = System.currentTimeMillis();
        String path = cacheConfig.path;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * Replaces the text size; passing null here overrides the NORMAL default the Builder otherwise
     * supplies.
     */
    public static InfoTextSize setTextSize(CacheConfig cacheConfig, InfoTextSize infoTextSize) {
        long start = System.currentTimeMillis();
        cacheConfig.textSize = infoTextSize;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoTextSize;
    }

    public static PageLoader getLoader(CacheConfig cacheConfig) {
        long start = System.currentTimeMillis();
        PageLoader loader = cacheConfig.loader;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Sets the lazy flag and returns it; build() calls this second, right after setLoader.
     */
    public static boolean setLazy(CacheConfig cacheConfig, boolean lazy) {
        long start = System.currentTimeMillis();
        cacheConfig.lazy = lazy;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lazy;
    }

    /**
     * Static read of the final key, used by the Builder copy constructor so that toBuilder() keeps
     * the same key.
     */
    public static String getKey(CacheConfig cacheConfig) {
        long start = System.currentTimeMillis();
        String key = cacheConfig.key;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * Stores the description and returns it; build() calls this last.
     */
    public static String setDescription(CacheConfig cacheConfig, String description) {
        long start = System.currentTimeMillis();
        cacheConfig.description = description;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    /**
     * Static twin of the instance isLazy(); both read the same field.
     */
    public static boolean isLazy(CacheConfig cacheConfig) {
        long start = System.currentTimeMillis();
        boolean lazy = cacheConfig.lazy;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lazy;
    }

    /**
     * 构造器
     */
    public static class Builder {
        /**
         * Final, so it can only be set in the two constructors; no Builder setter can change the
         * key.
         */
        private final String key;
        private PageLoader loader;
        private AdEventListener callback;
        private boolean lazy;
        /**
         * The default path is the result of StringDecoder.decode, not a literal; setPath or the
         * copy constructor replaces it.
         */
        private String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Default entry limit when setMaxEntries is never called.
         */
        private int maxEntries = 10;
        /**
         * Default lifetime when setLifetime is never called; the unit is not fixed by this class.
         */
        private int lifetime = 10000;
        private InfoTextSize textSize = InfoTextSize.NORMAL;
        private boolean persistent = false;
        /**
         * Description, loader and callback start as null and lazy as false, through Java field
         * defaults.
         */
        private String description;

        /**
         * Private, so a Builder for a new key can only come from newBuilder(key) or, by copy, from
         * an existing config.
         */
        private Builder(String adKey) {
            key = adKey;
        }

        /**
         * Copies every field of an existing config. Persistent is read through the instance
         * isPersistent() because no static getter exists for it. Loader and callback are copied as
         * references, so both configs share the same objects. A null argument throws
         * NullPointerException at the first getter.
         */
        public Builder(CacheConfig cacheConfig) {
            key = getKey(cacheConfig);
            loader = getLoader(cacheConfig);
            callback = getCallback(cacheConfig);
            lazy = isLazy(cacheConfig);
            path = getPath(cacheConfig);
            maxEntries = getMaxEntries(cacheConfig);
            lifetime = getLifetime(cacheConfig);
            textSize = getTextSize(cacheConfig);
            persistent = cacheConfig.isPersistent();
            description = getDescription(cacheConfig);
        }

        /**
         * Each setter overwrites one field and returns this for chaining; if a field is set twice,
         * the last call wins.
         */
        public Builder setPath(String value) {
            long start = System.currentTimeMillis();
            path = value;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589852759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The listener set here reaches the config only when build() runs.
         */
        public Builder setCallback(AdEventListener adEventListener) {
            long start = System.currentTimeMillis();
            callback = adEventListener;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589852759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setLazy(boolean value) {
            long start = System.currentTimeMillis();
            lazy = value;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589852759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setLoader(PageLoader pageLoader) {
            long start = System.currentTimeMillis();
            loader = pageLoader;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589852759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * No bounds check happens here or in build(), so whatever int is passed ends up in the
         * config.
         */
        public Builder setMaxEntries(int i) {
            long start = System.currentTimeMillis();
            maxEntries = i;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589852759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Null is accepted and replaces the NORMAL default.
         */
        public Builder setTextSize(InfoTextSize infoTextSize) {
            long start = System.currentTimeMillis();
            textSize = infoTextSize;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589852759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Overwrites the default 10000; the value passes through to the config unchanged.
         */
        public Builder setLifetime(int i) {
            long start = System.currentTimeMillis();
            lifetime = i;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589852759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        // 已废弃：参数不再使用
        @Deprecated
        public Builder setLegacyCapacity(int i) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589852759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setDescription(String value) {
            long start = System.currentTimeMillis();
            description = value;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589852759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setPersistent(boolean value) {
            long start = System.currentTimeMillis();
            persistent = value;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589852759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call creates a new, separate config. The Builder stays usable, so setting a field
         * and calling build() again gives a second config that differs only in that field, while
         * the first keeps its values.
         */
        public CacheConfig build() {
            long start = System.currentTimeMillis();
            // The key goes through the constructor because the field is final; every other field
            // is filled in by the static setters after construction.
            CacheConfig cacheConfig = new CacheConfig(this.key);
            CacheConfig.setLoader(cacheConfig, this.loader);
            CacheConfig.setLazy(cacheConfig, this.lazy);

            // The static setters are used because the instance has no setters of its own except
            // setCallback; their return values are ignored here.
            CacheConfig.setPath(cacheConfig, this.path);
            CacheConfig.setMaxEntries(cacheConfig, this.maxEntries);
            CacheConfig.setLifetime(cacheConfig, this.lifetime);
            CacheConfig.setTextSize(cacheConfig, this.textSize);
            CacheConfig.setPersistent(cacheConfig, this.persistent);
            CacheConfig.setCallback(cacheConfig, this.callback);
            CacheConfig.setDescription(cacheConfig, this.description);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589852759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cacheConfig;
        }
    }

    /**
     * Public entry point for a new config; the key is stored as given, with no null or empty
     * check.
     */
    public static Builder newBuilder(String key) {
        long start = System.currentTimeMillis();
        Builder builder = new Builder(key);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * The instance reader for persistence, and the one the Builder copy constructor calls.
     */
    public boolean isPersistent() {
        long start = System.currentTimeMillis();
        boolean persistent = this.persistent;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return persistent;
    }

    public boolean isLazy() {
        long start = System.currentTimeMillis();
        boolean z = lazy;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Reads the current callback, which may differ from the one set at build time if
     * setCallback(AdEventListener) was called since.
     */
    public AdEventListener getCallback() {
        long start = System.currentTimeMillis();
        AdEventListener adEventListener = callback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener;
    }

    /**
     * Starts a Builder prefilled from this config. Example: a config with maxEntries 20 and
     * lifetime 10000, after toBuilder().setLifetime(5).build(), yields a new config with
     * maxEntries 20 and lifetime 5, while this one still holds 10000.
     */
    public Builder toBuilder() {
        long start = System.currentTimeMillis();
        Builder builder = new Builder(this);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    public int getLifetime() {
        long start = System.currentTimeMillis();
        int i = lifetime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public InfoTextSize getTextSize() {
        long start = System.currentTimeMillis();
        InfoTextSize infoTextSize = textSize;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoTextSize;
    }

    public int getMaxEntries() {
        long start = System.currentTimeMillis();
        int i = maxEntries;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public String getPath() {
        long start = System.currentTimeMillis();
        String str = path;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * The only instance mutator, so callback is the one field that can change on a built config
     * through an instance call; Builders created earlier by toBuilder() keep the old listener.
     */
    public void setCallback(AdEventListener adEventListener) {
        long start = System.currentTimeMillis();
        callback = adEventListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public PageLoader getLoader() {
        long start = System.currentTimeMillis();
        PageLoader pageLoader = loader;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pageLoader;
    }

    /**
     * Returns the key fixed at construction; it is the same for this config and for anything built
     * from its toBuilder().
     */
    public String getKey() {
        long start = System.currentTimeMillis();
        String str = key;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getDescription() {
        long start = System.currentTimeMillis();
        String str = description;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Private, so instances come only from Builder.build().
     */
    private CacheConfig(String key) {
        this.key = key;
    }
}
