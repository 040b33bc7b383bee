/*
 * Registers each listed class's canonical name in ModuleRegistry against the implementation class
 * paired with it, so later lookups by that name resolve to the implementation.
 */
package unnamed;

public class ClassRegistrar {

    private static void registerPair(Class<?> clazz, Class<?> impl) {
        // The key is the canonical name string, not the Class object itself.
        ModuleRegistry.register(clazz.getCanonicalName(), impl);
    }

    public static void registerAll() {
        registerPair(LoginHandler.class, AlipayAuthManager.class);
        registerPair(InnerBuyKeys.class, BuyServiceProxy.class);
        registerPair(AdConfig4.class, ModuleInitializer.class);
        registerPair(AdLoader.class, AdLoader3.class);
        registerPair(WxApiCallback.class, WxAuthPayHandler.class);
    }
}
