/*
 * Holds the settings of one ad slot: a key, a label, an AdLoader, an enabled flag, a slot id, and
 * preload and auto-close flags. Instances can only be made through Builder: Builder.of(key) starts
 * one, the with* calls fill its fields, and build() copies every builder field into a new holder
 * through the public static setters. After building, the getters read the fields, appendKey can
 * rewrite the key, and the static setters can still change any field. Each getter, setter and
 * builder step runs inside a try/finally that measures its elapsed milliseconds and prints a line
 * only when that time exceeds the fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告状态持有者
 */
public class AdStateHolder {

    /**
     * Copied from the builder at build time; afterwards only appendKey or setKey change it, so it
     * is not fixed for the holder's lifetime.
     */
    private String key;
    private String label;
    /**
     * 广告加载器
     */
    private AdLoader loader;
    /**
     * Like preload and autoClose below, this is false unless the builder's matching with* call set
     * it to true.
     */
    private boolean enabled;
    /**
     * Stays null when the builder never received withSlotId.
     */
    private String slotId;
    private boolean preload;
    private boolean autoClose;

    /**
     * Like every accessor here, it returns the field unchanged; the finally block only times the
     * call and cannot alter the returned value.
     */
    public boolean isAutoClose() {
        long st = System.currentTimeMillis();
        try {
            return autoClose;
        } finally {
            // The elapsed time is computed after the return value is already fixed; printing
            // happens only when it is greater than the constant, otherwise nothing is output.
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847394L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getLabel() {
        long st = System.currentTimeMillis();
        try {
            return label;
        } finally {
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847394L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public AdLoader getLoader() {
        long st = System.currentTimeMillis();
        try {
            return loader;
        } finally {
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847394L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public boolean isEnabled() {
        long st = System.currentTimeMillis();
        try {
            return this.enabled;
        } finally {
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847394L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public boolean isPreload() {
        long st = System.currentTimeMillis();
        try {
            return preload;
        } finally {
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847394L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getSlotId() {
        long st = System.currentTimeMillis();
        try {
            return slotId;
        } finally {
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847394L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getKey() {
        long st = System.currentTimeMillis();
        try {
            return key;
        } finally {
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847394L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Puts the given text in front of the current key.
     */
    public void appendKey(String append) {
        long st = System.currentTimeMillis();
        try {
            // String concatenation puts the argument first, so key "splash" with append "top_"
            // becomes "top_splash"; a null on either side is concatenated as the text "null"
            // rather than throwing.
            this.key = append + key;
        } finally {
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847394L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Private so that Builder.build() is the only way to create a holder; fields start at null or
     * false until the static setters fill them.
     */
    private AdStateHolder() {
    }

    /**
     * Mirrors the holder's fields so they can be collected one call at a time before any holder
     * exists; each with* method returns the same builder for chaining.
     */
    public static final class Builder {
        private String key;
        private String label;
        private AdLoader loader;
        private boolean enabled;
        private boolean preload;
        private String slotId;
        private boolean autoClose;

        /**
         * The key is the one value required up front; everything else keeps its default until a
         * with* call sets it.
         */
        private Builder(String key) {
            this.key = key;
        }

        /**
         * Entry point for building; the key given here can still be replaced later through withKey
         * before build().
         */
        public static Builder of(String key) {
            long st = System.currentTimeMillis();
            try {
                return new Builder(key);
            } finally {
                long et = System.currentTimeMillis() - st;
                if (et > 1708589847394L) {
                    System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }

        public Builder withLabel(String label) {
            long st = System.currentTimeMillis();
            try {
                this.label = label;
                return this;
            } finally {
                long et = System.currentTimeMillis() - st;
                if (et > 1708589847394L) {
                    System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        /**
         * Stores the reference as given; the built holder points to this same loader object.
         */
        public Builder withLoader(AdLoader loader) {
            long st = System.currentTimeMillis();
            try {
                this.loader = loader;
                return this;
            } finally {
                long et = System.currentTimeMillis() - st;
                if (et > 1708589847394L) {
                    System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        public Builder withEnabled(boolean enabled) {
            long st = System.currentTimeMillis();
            try {
                this.enabled = enabled;
                return this;
            } finally {
                long et = System.currentTimeMillis() - st;
                if (et > 1708589847394L) {
                    System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        public Builder withSlotId(String slotId) {
            long st = System.currentTimeMillis();
            try {
                this.slotId = slotId;
                return this;
            } finally {
                long et = System.currentTimeMillis() - st;
                if (et > 1708589847394L) {
                    System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        public Builder withPreload(boolean preload) {
            long st = System.currentTimeMillis();
            try {
                this.preload = preload;
                return this;
            } finally {
                long et = System.currentTimeMillis() - st;
                if (et > 1708589847394L) {
                    System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        public Builder withAutoClose(boolean autoClose) {
            long st = System.currentTimeMillis();
            try {
                this.autoClose = autoClose;
                return this;
            } finally {
                long et = System.currentTimeMillis() - st;
                if (et > 1708589847394L) {
                    System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        /**
         * Overwrites the key passed to of(), so the last value set before build() is the one
         * copied.
         */
        public Builder withKey(String key) {
            long st = System.currentTimeMillis();
            try {
                this.key = key;
                return this;
            } finally {
                long et = System.currentTimeMillis() - st;
                if (et > 1708589847394L) {
                    System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        /**
         * Every call creates a separate holder, so one builder can produce several holders, and
         * with* calls made after build() do not affect holders already built.
         */
        public AdStateHolder build() {
            long st = System.currentTimeMillis();
            try {
                AdStateHolder result = new AdStateHolder();
                // The assignment order does not matter, since each setter writes only its own
                // field of the new holder.
                AdStateHolder.setKey(result, this.key);
                AdStateHolder.setSlotId(result, this.slotId);
                AdStateHolder.setLabel(result, this.label);
                AdStateHolder.setLoader(result, this.loader);
                AdStateHolder.setEnabled(result, this.enabled);
                AdStateHolder.setPreload(result, this.preload);
                AdStateHolder.setAutoClose(result, this.autoClose);
                return result;
            } finally {
                long et = System.currentTimeMillis() - st;
                if (et > 1708589847394L) {
                    System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * The parameter is named like the class, so inside the body AdStateHolder.enabled reads and
     * writes the parameter's field, not a static one; a null argument throws NullPointerException.
     */
    public static boolean setEnabled(AdStateHolder AdStateHolder, boolean enabled) {
        long st = System.currentTimeMillis();
        try {
            // An assignment expression yields the assigned value, so the setter returns the value
            // just stored.
            return AdStateHolder.enabled = enabled;
        } finally {
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847394L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String setSlotId(AdStateHolder AdStateHolder, String slotId) {
        long st = System.currentTimeMillis();
        try {
            return AdStateHolder.slotId = slotId;
        } finally {
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847394L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static boolean setPreload(AdStateHolder AdStateHolder, boolean preload) {
        long st = System.currentTimeMillis();
        try {
            return AdStateHolder.preload = preload;
        } finally {
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847394L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AdLoader setLoader(AdStateHolder AdStateHolder, AdLoader loader) {
        long st = System.currentTimeMillis();
        try {
            return AdStateHolder.loader = loader;
        } finally {
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847394L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String setLabel(AdStateHolder AdStateHolder, String label) {
        long st = System.currentTimeMillis();
        try {
            return AdStateHolder.label = label;
        } finally {
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847394L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Unlike appendKey, this replaces the key outright instead of putting text in front of it.
     */
    public static String setKey(AdStateHolder AdStateHolder, String key) {
        long st = System.currentTimeMillis();
        try {
            return AdStateHolder.key = key;
        } finally {
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847394L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static boolean setAutoClose(AdStateHolder AdStateHolder, boolean autoClose) {
        long st = System.currentTimeMillis();
        try {
            return AdStateHolder.autoClose = autoClose;
        } finally {
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847394L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
