package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

/**
 * Hands ARouter its route tables at start. ARouter.init finds the tables (classes in com.alibaba.android.arouter.routes)
 * by scanning the APK's dex files; under Robolectric there are none, so it would find no route at all, not even
 * arouter-api's own interceptor and autowired services. The Application calls {@link #register} for each module's
 * tables before ARouter.init; it loads them into ARouter's Warehouse as LogisticsCenter does with the tables a scan
 * finds. It sits in ARouter's package only because the Warehouse maps are package-private.
 */
public final class RouteTables {
    private RouteTables() {
    }

    public static synchronized void register(IRouteRoot root, IProviderGroup providers) {
        root.loadInto(Warehouse.groupsIndex);
        providers.loadInto(Warehouse.providersIndex);
    }
}
