/*
 * Abstract EventProvider base whose only shared behavior is fetching the AdConfig5 module from
 * ModuleRegistry.
 */
package unnamed;

public abstract class BaseAppProvider implements EventProvider {

    public AdConfig5 getAppHelper() {
        long startTimeMs = System.currentTimeMillis();
        // The registry is queried on each call instead of being cached in a field.
        AdConfig5 result = ModuleRegistry.getInstance(AdConfig5.class);
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847704L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
