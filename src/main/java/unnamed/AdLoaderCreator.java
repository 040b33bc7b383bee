/*
 * Builds an ad loader for one ad position, but only if the listener reports the expected source
 * name. Otherwise it logs an error and returns null. When the check passes, it hands its arguments
 * unchanged to AdLoaderFactory7.createLoader. It then logs either the created loader's simple
 * class name or, if the factory returned null, a warning that carries the ad type. Every log line
 * uses a tag that places the ad position between two decoded strings, so entries from different
 * positions can be told apart.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderCreator implements AdLoaderFactory3 {
    /**
     * Decoded once when the class is initialised; createLoader does not read it.
     */
    private static final String decodedLabel =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});

    /**
     * Null inputs still reach the log: a null customLoadListener leaves sourceName as the empty
     * string, and a null ylhConfig leaves adType at -1.
     */
    @Override
    public AdLoader createLoader(
            Context context,
            BaseAdListener customLoadListener,
            PositionConfigBean.PositionConfigItem ylhConfig,
            AdListener2 adListener,
            ViewStateStore viewStateStoreHolder,
            String adPosition) {
        long currentTimeMillis = System.currentTimeMillis();
        // The non-null default keeps the equalsIgnoreCase call below from throwing when no
        // listener is given.
        String sourceName = "";
        if (customLoadListener != null) {
            sourceName = customLoadListener.resolveSourceName();
        }
        // -1 marks a missing config in the log and warning text; here adType is only logged and
        // never used to choose a loader.
        int adType = -1;
        if (ylhConfig != null) {
            adType = ylhConfig.getAdType();
        }
        String tag =
                StringDecoder.decode(
                                new byte[] {},
                                new byte[] {})
                        + adPosition
                        + StringDecoder.decode(
                                new byte[] {},
                                new byte[] {});
        Logger2.logInfo(
                tag,
                StringDecoder.decode(
                                new byte[] {},
                                new byte[] {})
                        + sourceName
                        + StringDecoder.decode(new byte[] {}, new byte[] {})
                        + adType);
        // Compares case-insensitively against a decoded expected name; any other source name stops
        // here, before the factory is called.
        if (!sourceName.equalsIgnoreCase(
                StringDecoder.decode(new byte[] {}, new byte[] {})))
        {
            Logger2.logError(
                    tag,
                    StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})
                            + sourceName
                            + StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847624L)
                System.out.println(
                        elapsed
                                + StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}));
            // Null tells the caller that no loader was made for this source.
            return null;
        }
        // Passes the original arguments through, including a possibly null ylhConfig; adType above
        // was read only for logging.
        AdLoader createAdLoader =
                AdLoaderFactory7.createLoader(
                        context,
                        customLoadListener,
                        ylhConfig,
                        adListener,
                        viewStateStoreHolder,
                        adPosition);
        if (createAdLoader != null) {
            Logger2.logInfo(
                    tag,
                    StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})
                            + createAdLoader.getClass().getSimpleName());
        } else {
            // A null from the factory is logged as a warning but still returned to the caller as
            // is.
            Logger2.logWarn(
                    tag,
                    StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})
                            + adType
                            + StringDecoder.decode(
                                    new byte[] {}, new byte[] {}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847624L)
            System.out.println(
                    elapsed
                            + StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {}));
        return createAdLoader;
    }
}
