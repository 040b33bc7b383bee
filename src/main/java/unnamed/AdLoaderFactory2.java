/*
 * Builds ad adapters and ad loaders by looking up a SourceConfig in AdSourceManager under a string
 * key and creating an instance of the class it names through reflection. createAdapter looks up
 * the given tag and creates the adapterClass through newAdapter. createAdLoader looks up the
 * adapter's resolved source name, or the position's platform if that fails, and creates the
 * loaderClass through newLoader. It then hands every argument to that factory's createLoader. Any
 * failure along the way ends in a null return instead of an exception, and the class keeps no
 * state between calls.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory2 {

    /**
     * Creates the adapter with Class.newInstance, which needs an accessible no-argument
     * constructor. A null class, a failed constructor or a class that is not a BaseAdListener all
     * leave the result null.
     */
    private static BaseAdListener newAdapter(Class<?> clazz) {
        long startTime = System.currentTimeMillis();
        BaseAdListener adapter = null;
        try {
            if (clazz != null) {
                adapter = (BaseAdListener) clazz.newInstance();
            }
        } catch (Exception e) {
            // instantiation failure leaves the adapter null
        }
        // Logs the created adapter together with its resolved source name, and only after a
        // successful creation, so the log call never sees a null adapter.
        if (adapter != null) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            adapter.resolveSourceName() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adapter);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847358L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adapter;
    }

    /**
     * Unlike newAdapter it has no null check, but a null class makes newInstance throw a
     * NullPointerException, which the catch turns into a null return. A class that is not an
     * AdLoaderFactory3 ends the same way through its ClassCastException.
     */
    private static AdLoaderFactory3 newLoader(Class<?> clazz) {
        long startTime = System.currentTimeMillis();
        AdLoaderFactory3 loaderFactory3 = null;
        try {
            loaderFactory3 = (AdLoaderFactory3) clazz.newInstance();
        } catch (Exception e) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847358L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847358L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderFactory3;
    }

    /**
     * Returns null in two cases: the tag has no registered SourceConfig, or its adapter class
     * cannot be instantiated.
     */
    public static BaseAdListener createAdapter(String tag) {
        long startTime = System.currentTimeMillis();
        SourceConfig sourceConfig = AdSourceManager.getSourceConfig(tag);
        if (sourceConfig != null) {
            // A SourceConfig whose adapterClass is null still reaches newAdapter, which then
            // returns null.
            BaseAdListener baseAdListener = newAdapter(sourceConfig.adapterClass);

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847358L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return baseAdListener;
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847358L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The lookup key comes from the adapter rather than from tag. The tag is only used in the
     * warning prefix and is passed on to the loader factory.
     */
    public static AdLoader createAdLoader(Context context, BaseAdListener adListener,
                                          PositionConfigBean.PositionConfigItem configItem,
                                          AdListener2 lBaseAdListener, ViewStateStore viewStateStore,
                                          String tag) {
        long startTime = System.currentTimeMillis();
        String pTag = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                tag +
                StringDecoder.decode(new byte[]{}, new byte[]{});
        // Without an adapter the primary lookup uses an empty name, so success then depends on the
        // platform fallback below.
        String name = adListener != null ? adListener.resolveSourceName() : "";

        AdLoaderFactory3 factory = null;
        SourceConfig sourceConfig = AdSourceManager.getSourceConfig(name);
        if (sourceConfig == null && configItem != null) { // the source was registered under the position's platform name
            sourceConfig = AdSourceManager.getSourceConfig(configItem.getAdPlatform());
        }
        // With no config from either lookup, factory stays null and control drops to the warning
        // path.
        if (sourceConfig != null) {
            factory = newLoader(sourceConfig.loaderClass);
        }

        if (factory != null) {
            // The created loader is returned as is, including null if the factory's createLoader
            // yields null.
            AdLoader adLoader = factory.createLoader(context, adListener, configItem,
                    lBaseAdListener, viewStateStore, tag);

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847358L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }
        // Reached when no config was found or the loader class could not be instantiated. The
        // warning includes the source name that was tried, which may be empty.
        Logger2.logWarn(pTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                name + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847358L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
