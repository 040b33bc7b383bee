/*
 * Holds request settings (six flags, a retry count, a name and four object references), and
 * instances come only from a builder. newBuilder fixes the name, the builder's chained setters
 * record the other values over their defaults, and build copies every builder field into a fresh
 * instance through the class's public static setters. Those static setters stay callable on built
 * instances, so a built object can still be changed. Each getter, builder setter, static setter,
 * newBuilder and build call times itself in wall-clock milliseconds and hands the two stamps to
 * logTiming.
 */
package unnamed;

public final class RequestOptions3 {
    private boolean compression;
    private boolean logging;
    private boolean cacheEnabled;
    private String name;
    private Resolver resolver;
    private Limits limits;
    private boolean secure;
    private boolean keepAlive;
    private Callbacks callbacks;
    private int maxRetries;
    private Callback4 policy;
    private boolean followRedirects;

    /**
     * Private, so instances come only from Builder.build; fields hold Java defaults (false, 0,
     * null) until build overwrites each one.
     */
    private RequestOptions3() {}

    /**
     * Returns the name passed to newBuilder, or whatever a later static setName stored, as the
     * same reference.
     */
    public String getName() {
        // The start stamp is taken before the read and the end stamp after it, so the logged span
        // covers only the field read; every getter follows this pattern.
        long start = System.currentTimeMillis();
        String val = name;
        logTiming(start, System.currentTimeMillis());
        return val;
    }

    public boolean getKeepAlive() {
        long start = System.currentTimeMillis();
        boolean val = keepAlive;
        logTiming(start, System.currentTimeMillis());
        return val;
    }

    /**
     * Null unless the builder's setPolicy or the static setPolicy stored a value.
     */
    public Callback4 getPolicy() {
        long start = System.currentTimeMillis();
        Callback4 val = policy;
        logTiming(start, System.currentTimeMillis());
        return val;
    }

    public boolean getCompression() {
        long start = System.currentTimeMillis();
        boolean val = compression;
        logTiming(start, System.currentTimeMillis());
        return val;
    }

    public boolean getSecure() {
        long start = System.currentTimeMillis();
        boolean val = secure;
        logTiming(start, System.currentTimeMillis());
        return val;
    }

    /**
     * Zero unless set, since the builder leaves maxRetries at the int default; no range check is
     * made, so negative values come back as stored.
     */
    public int getMaxRetries() {
        long start = System.currentTimeMillis();
        int val = maxRetries;
        logTiming(start, System.currentTimeMillis());
        return val;
    }

    /**
     * Null unless the builder's setLimits or the static setLimits stored a value.
     */
    public Limits getLimits() {
        long start = System.currentTimeMillis();
        Limits val = limits;
        logTiming(start, System.currentTimeMillis());
        return val;
    }

    /**
     * The builder starts this flag at false, unlike the other five flags.
     */
    public boolean getFollowRedirects() {
        long start = System.currentTimeMillis();
        boolean val = followRedirects;
        logTiming(start, System.currentTimeMillis());
        return val;
    }

    public boolean getCacheEnabled() {
        long start = System.currentTimeMillis();
        boolean val = cacheEnabled;
        logTiming(start, System.currentTimeMillis());
        return val;
    }

    /**
     * Null unless a resolver was set on the builder or through the static setter.
     */
    public Resolver getResolver() {
        long start = System.currentTimeMillis();
        Resolver val = resolver;
        logTiming(start, System.currentTimeMillis());
        return val;
    }

    /**
     * Null unless callbacks were set on the builder or through the static setter.
     */
    public Callbacks getCallbacks() {
        long start = System.currentTimeMillis();
        Callbacks val = callbacks;
        logTiming(start, System.currentTimeMillis());
        return val;
    }

    public boolean getLogging() {
        long start = System.currentTimeMillis();
        boolean val = logging;
        logTiming(start, System.currentTimeMillis());
        return val;
    }

    /**
     * The only way to obtain a Builder, because its constructor is private; the name given here,
     * null included, is what build stores.
     */
    public static Builder newBuilder(String name) {
        long start = System.currentTimeMillis();
        Builder builder = new Builder(name);
        logTiming(start, System.currentTimeMillis());
        return builder;
    }

    /**
     * Setters return this so calls can be chained, and one Builder can be built more than once,
     * each build giving a separate instance that holds the same object references.
     */
    public static class Builder {
        /**
         * Final and without a setter, so the name cannot change between newBuilder and build.
         */
        private final String name;
        /**
         * Five flags start true, followRedirects starts false, maxRetries starts at 0 and the four
         * object fields start null.
         */
        private boolean compression = true;
        private boolean logging = true;
        private boolean cacheEnabled = true;
        private Resolver resolver;
        private Limits limits;
        private boolean secure = true;
        private boolean keepAlive = true;
        private Callbacks callbacks;
        private int maxRetries;
        private Callback4 policy;
        private boolean followRedirects = false;

        private Builder(String name) {
            this.name = name;
        }

        public Builder setCompression(boolean compression) {
            long start = System.currentTimeMillis();
            this.compression = compression;
            logTiming(start, System.currentTimeMillis());
            return this;
        }

        public Builder setPolicy(Callback4 policy) {
            long start = System.currentTimeMillis();
            this.policy = policy;
            logTiming(start, System.currentTimeMillis());
            return this;
        }

        public Builder setMaxRetries(int maxRetries) {
            long start = System.currentTimeMillis();
            this.maxRetries = maxRetries;
            logTiming(start, System.currentTimeMillis());
            return this;
        }

        /**
         * Example: newBuilder("a").setMaxRetries(3).build() gives name "a", maxRetries 3,
         * followRedirects false, the other five flags true and all four references null.
         */
        public RequestOptions3 build() {
            long start = System.currentTimeMillis();
            RequestOptions3 options = new RequestOptions3();
            // Each static setter writes a different field, so the order of these twelve calls does
            // not change the result.
            RequestOptions3.setResolver(options, resolver);
            RequestOptions3.setLimits(options, limits);
            RequestOptions3.setSecure(options, secure);
            RequestOptions3.setCompression(options, compression);
            RequestOptions3.setLogging(options, logging);
            RequestOptions3.setCacheEnabled(options, cacheEnabled);
            RequestOptions3.setKeepAlive(options, keepAlive);
            RequestOptions3.setMaxRetries(options, maxRetries);
            RequestOptions3.setFollowRedirects(options, followRedirects);
            RequestOptions3.setName(options, name);
            RequestOptions3.setPolicy(options, policy);
            RequestOptions3.setCallbacks(options, callbacks);
            // This span covers the whole copy, and each inner static setter also logs its own
            // span.
            logTiming(start, System.currentTimeMillis());
            return options;
        }

        public Builder setKeepAlive(boolean keepAlive) {
            long start = System.currentTimeMillis();
            this.keepAlive = keepAlive;
            logTiming(start, System.currentTimeMillis());
            return this;
        }

        public Builder setCacheEnabled(boolean cacheEnabled) {
            long start = System.currentTimeMillis();
            this.cacheEnabled = cacheEnabled;
            logTiming(start, System.currentTimeMillis());
            return this;
        }

        public Builder setCallbacks(Callbacks callbacks) {
            long start = System.currentTimeMillis();
            this.callbacks = callbacks;
            logTiming(start, System.currentTimeMillis());
            return this;
        }

        public Builder setSecure(boolean secure) {
            long start = System.currentTimeMillis();
            this.secure = secure;
            logTiming(start, System.currentTimeMillis());
            return this;
        }

        public Builder setLimits(Limits limits) {
            long start = System.currentTimeMillis();
            this.limits = limits;
            logTiming(start, System.currentTimeMillis());
            return this;
        }

        public Builder setResolver(Resolver resolver) {
            long start = System.currentTimeMillis();
            this.resolver = resolver;
            logTiming(start, System.currentTimeMillis());
            return this;
        }

        public Builder setLogging(boolean logging) {
            long start = System.currentTimeMillis();
            this.logging = logging;
            logTiming(start, System.currentTimeMillis());
            return this;
        }

        public Builder setFollowRedirects(boolean followRedirects) {
            long start = System.currentTimeMillis();
            this.followRedirects = followRedirects;
            logTiming(start, System.currentTimeMillis());
            return this;
        }
    }

    /**
     * Public and static, so any caller can change a built instance; it writes the field and
     * returns the value it was given, and a null options throws NullPointerException.
     */
    public static boolean setCompression(RequestOptions3 options, boolean compression) {
        long start = System.currentTimeMillis();
        options.compression = compression;
        logTiming(start, System.currentTimeMillis());
        return compression;
    }

    public static boolean setLogging(RequestOptions3 options, boolean logging) {
        long start = System.currentTimeMillis();
        options.logging = logging;
        logTiming(start, System.currentTimeMillis());
        return logging;
    }

    public static boolean setCacheEnabled(RequestOptions3 options, boolean cacheEnabled) {
        long start = System.currentTimeMillis();
        options.cacheEnabled = cacheEnabled;
        logTiming(start, System.currentTimeMillis());
        return cacheEnabled;
    }

    /**
     * The only way to change the name after newBuilder, since the Builder has no name setter.
     */
    public static String setName(RequestOptions3 options, String name) {
        long start = System.currentTimeMillis();
        options.name = name;
        logTiming(start, System.currentTimeMillis());
        return name;
    }

    /**
     * Stores the reference as given, so the instance and the caller share the same Resolver
     * object.
     */
    public static Resolver setResolver(RequestOptions3 options, Resolver resolver) {
        long start = System.currentTimeMillis();
        options.resolver = resolver;
        logTiming(start, System.currentTimeMillis());
        return resolver;
    }

    /**
     * Stores the Limits reference as given; null is accepted and reads back as null.
     */
    public static Limits setLimits(RequestOptions3 options, Limits limits) {
        long start = System.currentTimeMillis();
        options.limits = limits;
        logTiming(start, System.currentTimeMillis());
        return limits;
    }

    public static boolean setSecure(RequestOptions3 options, boolean secure) {
        long start = System.currentTimeMillis();
        options.secure = secure;
        logTiming(start, System.currentTimeMillis());
        return secure;
    }

    public static boolean setKeepAlive(RequestOptions3 options, boolean keepAlive) {
        long start = System.currentTimeMillis();
        options.keepAlive = keepAlive;
        logTiming(start, System.currentTimeMillis());
        return keepAlive;
    }

    public static Callbacks setCallbacks(RequestOptions3 options, Callbacks callbacks) {
        long start = System.currentTimeMillis();
        options.callbacks = callbacks;
        logTiming(start, System.currentTimeMillis());
        return callbacks;
    }

    /**
     * Accepts any int, including zero and negatives, and returns it unchanged.
     */
    public static int setMaxRetries(RequestOptions3 options, int maxRetries) {
        long start = System.currentTimeMillis();
        options.maxRetries = maxRetries;
        logTiming(start, System.currentTimeMillis());
        return maxRetries;
    }

    /**
     * Stores the reference as given, and null is accepted.
     */
    public static Callback4 setPolicy(RequestOptions3 options, Callback4 policy) {
        long start = System.currentTimeMillis();
        options.policy = policy;
        logTiming(start, System.currentTimeMillis());
        return policy;
    }

    /**
     * Returns its argument, so a caller can use the stored value inline.
     */
    public static boolean setFollowRedirects(RequestOptions3 options, boolean followRedirects) {
        long start = System.currentTimeMillis();
        options.followRedirects = followRedirects;
        logTiming(start, System.currentTimeMillis());
        return followRedirects;
    }

    // Prints the elapsed time when it exceeds the fixed threshold.
    private static void logTiming(long before, long after) {
        // Both stamps come from System.currentTimeMillis, so elapsed is in milliseconds; if the
        // clock moves back it is negative and cannot pass the check.
        long elapsed = after - before;
        // The comparison is strict, so an elapsed equal to the constant prints nothing.
        if (elapsed > 1708589852777L) {
            // The printed line is the elapsed count followed directly by whatever
            // StringDecoder.decode returns for the two arrays.
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
