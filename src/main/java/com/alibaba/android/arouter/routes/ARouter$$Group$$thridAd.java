package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.hh.pangle.provider.ThirdGGSdkService;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group thridAd: "/thridAd/provider/thridAdSdk": the third-party content SDK provider (ThirdGGSdkService).
 * One line per @Route class, written when the class is in the build, in the form
 * atlas.put(path, RouteMeta.build(RouteType.FRAGMENT, X.class, path, "thridAd", null, -1, -2147483648));
 */
public class ARouter$$Group$$thridAd implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/thridAd/provider/thridAdSdk", RouteMeta.build(RouteType.PROVIDER, ThirdGGSdkService.class,
                "/thridAd/provider/thridAdSdk", "thridAd", null, -1, -2147483648));
    }
}
