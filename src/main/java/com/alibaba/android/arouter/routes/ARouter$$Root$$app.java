/*
 * Maps each of the three group names to the class that loads that group's routes;
 * RouteTables.register passes it into Warehouse.groupsIndex.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** The app's route groups (a path's group is its first segment). */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // The key must equal the group string the Drama routes carry.
        routes.put("Drama", ARouter$$Group$$Drama.class);
        routes.put("main_business", ARouter$$Group$$main_business.class);
        routes.put("thridAd", ARouter$$Group$$thridAd.class);
    }
}
