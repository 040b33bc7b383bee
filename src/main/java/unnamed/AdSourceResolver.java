/*
 * Maps an ad loader's source name to a cached AdSource whose limit comes from the waterfall
 * config. resolve checks the name against four decoded names in a fixed order. On the first match
 * it lazily builds that branch's source through its factory subclass and keeps it in a field, so
 * later calls with the same name get the same object. Any other name falls through to one shared
 * fallback source. Each factory subclass only chooses which config field supplies the limit, while
 * BaseAdSource loads the config and builds the TimedAdChannel.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdSourceResolver {
    /**
     * Each of these five fields is null until its branch in resolve first runs, then holds that
     * branch's source for the life of this resolver.
     */
    private AdSource fallbackSource;
    private AdSource secondarySource;
    private AdSource tertiarySource;
    private AdSource quaternarySource;
    private AdSource primarySource;

    /**
     * The limit of a cached source is fixed when the source is built, so a later config change
     * does not reach sources this resolver already holds.
     */
    public AdSource resolve(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String sourceName = loader.getAdSource().getAdSourceName();

        // Branches are tested in order and return at the first equal name; equals is called on the
        // decoded string, so a null source name fails every test and ends at the fallback.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceName)) {
            if (primarySource == null) {
                primarySource = new PrimarySource().createSource(sourceName);
            }
            AdSource result = primarySource;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847414L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceName)) {
            if (secondarySource == null) {
                secondarySource = new SecondarySource().createSource(sourceName);
            }
            AdSource result = secondarySource;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847414L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceName)) {
            if (tertiarySource == null) {
                tertiarySource = new TertiarySource().createSource(sourceName);
            }
            AdSource result = tertiarySource;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847414L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceName)) {
            if (quaternarySource == null) {
                quaternarySource = new QuaternarySource().createSource(sourceName);
            }
            AdSource result = quaternarySource;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847414L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // 默认兜底渠道
        if (fallbackSource == null) {
            // The fallback is built with its own decoded name rather than the loader's, so all
            // unmatched names share one source with that name and one limit.
            fallbackSource = new FallbackSource().createSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdSource result = fallbackSource;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847414L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static final class FallbackSource extends BaseAdSource {
        private FallbackSource() {
        }
        @Override
        public int getPriority(String sourceName) {
            long startTime = System.currentTimeMillis();
            // getConfig reloads the config on each call; with no config or no waterfall section
            // the limit is defaultPriority, 1, otherwise the elsePlatformParallelNum value, so 4
            // gives a limit of 4.
            int priority = getConfig() != null ? getConfig().elsePlatformParallelNum : defaultPriority;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847414L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    /**
     * Factory for resolve's third branch, using the same default of 1 when no config is present.
     */
    public static final class TertiarySource extends BaseAdSource {
        private TertiarySource() {
        }
        @Override
        public int getPriority(String sourceName) {
            long startTime = System.currentTimeMillis();
            int priority = getConfig() != null ? getConfig().baiduParallelNum : defaultPriority;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847414L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    /**
     * Factory for resolve's fourth branch; its limit comes from ksParallelNum or falls back to 1.
     */
    public static final class QuaternarySource extends BaseAdSource {
        private QuaternarySource() {
        }
        @Override
        public int getPriority(String sourceName) {
            long startTime = System.currentTimeMillis();
            int priority = getConfig() != null ? getConfig().ksParallelNum : defaultPriority;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847413L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    /**
     * Factory for resolve's second branch; its limit comes from gdtParallelNum or falls back to 1.
     */
    public static final class SecondarySource extends BaseAdSource {
        private SecondarySource() {
        }
        @Override
        public int getPriority(String sourceName) {
            long startTime = System.currentTimeMillis();
            int priority = getConfig() != null ? getConfig().gdtParallelNum : defaultPriority;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847414L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    /**
     * Factory for resolve's first branch; its limit comes from csjParallelNum or falls back to 1.
     */
    public static final class PrimarySource extends BaseAdSource {
        private PrimarySource() {
        }
        @Override
        public int getPriority(String sourceName) {
            long startTime = System.currentTimeMillis();
            int priority = getConfig() != null ? getConfig().csjParallelNum : defaultPriority;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847414L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    /**
     * Shared base that loads the config section and builds a source whose limit is the subclass's
     * getPriority result; the private constructor lets only classes nested in AdSourceResolver
     * extend it.
     */
    public abstract static class BaseAdSource implements AdSourceFactory {
        public static final int defaultPriority = 1;

        private BaseAdSource() {
        }

        /**
         * Returns the waterfallParallel section of the config from AdPositionCache, or null when
         * either the config or that section is absent; nothing is cached here, so each call reads
         * it again.
         */
        public ConfigData.ConfigSection getConfig() {
            long startTime = System.currentTimeMillis();
            ConfigData configData = AdPositionCache.loadAdSourceList();
            if (configData != null && configData.waterfallParallel != null) {
                ConfigData.ConfigSection section = configData.waterfallParallel;
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847413L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return section;
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847413L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        /**
         * The channel is created first, then its limit is set from getPriority, then the name and
         * limit are logged at debug level, so the returned source already carries its limit. With
         * no config, any subclass yields a channel whose limit is 1.
         */
        @Override
        public AdSource createSource(String sourceName) {
            long startTime = System.currentTimeMillis();
            AdSource adSource = new TimedAdChannel(sourceName);
            int priority = getPriority(sourceName);
            adSource.setLimit(priority);
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847413L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adSource;
        }
    }
}
