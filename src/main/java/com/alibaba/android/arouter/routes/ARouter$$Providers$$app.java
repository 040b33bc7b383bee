package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.hh.pangle.provider.ThirdGGSdkService;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * Providers by the interface they implement directly (ARouter.navigation(Class)): one line per provider, written when
 * the class is in the build, e.g. for ThirdGGSdkService:
 * providers.put(IThirdGGSdkService.class.getName(), RouteMeta.build(RouteType.PROVIDER, ThirdGGSdkService.class,
 * "/thridAd/provider/thridAdSdk", "thridAd", null, -1, -2147483648));
 */
public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put(IThirdGGSdkService.class.getName(), RouteMeta.build(RouteType.PROVIDER, ThirdGGSdkService.class,
                "/thridAd/provider/thridAdSdk", "thridAd", null, -1, -2147483648));
    }
}
