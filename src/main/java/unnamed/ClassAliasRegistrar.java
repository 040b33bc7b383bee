/*
 * Binds base types to implementation classes in ModuleRegistry, using the base type's canonical
 * name as the key; registerAll performs a fixed set of such bindings in a fixed order.
 */
package unnamed;

public class ClassAliasRegistrar {
    /**
     * The key comes from baseClass alone; getCanonicalName returns null for anonymous or local
     * classes, so baseClass should be a named, top-level or member type.
     */
    private static void registerAlias(Class<?> baseClass, Class<?> implClass) {
        long startTime = System.currentTimeMillis();
        String canonicalName = baseClass.getCanonicalName();
        implClass.getCanonicalName();
        ModuleRegistry.register(canonicalName, implClass);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registers four base-to-implementation pairs, one registerAlias call each, in the order
     * listed.
     */
    public static void registerAll() {
        long startTime = System.currentTimeMillis();
        registerAlias(AdConfig5.class, DebugSdkInfoImpl.class);
        registerAlias(AdSdkProvider.class, DefaultAdSdkProvider.class);
        registerAlias(ApiCallbacks.class, ConfigProxy.class);
        registerAlias(AccountService.class, UserRepository.class);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
