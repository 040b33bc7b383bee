/*
 * Lazily builds one process-wide EventProvider and hands it out from getInstance, using
 * double-checked locking on a volatile field. createInstance reads AdConfig5 from ModuleRegistry
 * and instantiates the configured class by reflection, falling back to EventLogger2. Each method
 * times itself and prints the elapsed time only above a fixed threshold.
 */
package unnamed;

public class AdProviderHolder {
    private static volatile EventProvider instance;

    public static EventProvider getInstance() {
        long startTime = System.currentTimeMillis();
        // Fast path: once the field is set it is read without taking the lock.
        if (instance == null) {
            try {
                synchronized (EventProvider.class) {
                    // Re-checked under the lock so that two threads which both saw null create
                    // only one instance.
                    if (instance == null) {
                        createInstance();
                    }
                }
            } catch (Throwable e) {
                long stopTime = System.currentTimeMillis() - startTime;
                if (stopTime > 1708589847704L) {
                    System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Anything thrown during creation, errors included, is rethrown after timing; the
                // field stays null, so the next call tries again.
                throw e;
            }
        }
        EventProvider provider = instance;
        long stopTime = System.currentTimeMillis() - startTime;
        if (stopTime > 1708589847704L) {
            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return provider;
    }

    // Uses the configured provider class when enabled, otherwise the default provider.
    private static void createInstance() {
        long startTime = System.currentTimeMillis();
        AdConfig5 config = ModuleRegistry.getInstance(AdConfig5.class);
        if (!config.isServiceMissing() && config.getServiceClass() != null) {
            Class<? extends EventProvider> providerClass = config.getServiceClass();

            try {
                // Needs an accessible no-argument constructor; any Exception it throws falls back
                // to EventLogger2.
                instance = providerClass.newInstance();
            } catch (Exception e) {
                instance = new EventLogger2();
            }

            long stopTime = System.currentTimeMillis() - startTime;
            if (stopTime > 1708589847704L) {
                System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            instance = new EventLogger2();
            long stopTime = System.currentTimeMillis() - startTime;
            if (stopTime > 1708589847704L) {
                System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
