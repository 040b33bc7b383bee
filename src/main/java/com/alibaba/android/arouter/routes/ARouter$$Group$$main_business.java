package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import com.syvetor.drama.router.DramaMainBusinessService;

import java.util.Map;

/**
 * Routes of group main_business: "/main_business/service/main": the business module's main service (DramaMainBusinessService).
 * One line per @Route class, written when the class is in the build, in the form
 * atlas.put(path, RouteMeta.build(RouteType.FRAGMENT, X.class, path, "main_business", null, -1, -2147483648));
 */
public class ARouter$$Group$$main_business implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/main_business/service/main", RouteMeta.build(RouteType.PROVIDER, DramaMainBusinessService.class, "/main_business/service/main", "main_business", null, -1, -2147483648));
    }
}
