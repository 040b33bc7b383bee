/*
 * Fills ARouter's route map with twelve paths of group Drama, each key equal to the path it
 * builds: two activity routes and ten fragment routes. ARouter$$Root$$app maps the name Drama to
 * this class, so the group string in every entry and that key have to stay the same, or these
 * pages are never found.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import com.syvetor.drama.innerbuy.DramaInnerBuyActivity;
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment;
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB;
import com.syvetor.drama.review.CSJVideoFragment;
import com.syvetor.drama.review.ReviewFragment;
import com.syvetor.drama.review.ReviewFragment2;
import com.syvetor.drama.review.ReviewFragment3;
import com.syvetor.drama.review.ReviewFragment4;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;

import java.util.Map;

/**
 * Routes of group Drama: The "/Drama/..." pages: the feature module's fragments and activities.
 * One line per @Route class, written when the class is in the build, in the form
 * atlas.put(path, RouteMeta.build(RouteType.FRAGMENT, X.class, path, "Drama", null, -1, -2147483648));
 */
public class ARouter$$Group$$Drama implements IRouteGroup {
    /**
     * Each put adds one entry keyed by its path; if a path were put twice, the later entry would
     * replace the earlier one.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // An activity route: navigating this path starts DramaInnerBuyActivity instead of creating
        // a fragment instance.
        atlas.put("/Drama/DramaInnerBuyActivity", RouteMeta.build(RouteType.ACTIVITY, DramaInnerBuyActivity.class, "/Drama/DramaInnerBuyActivity", "Drama", null, -1, -2147483648));
        // Paths here are all distinct keys, so the order of these puts has no effect on the
        // result.
        atlas.put("/Drama/DramaInnerBuyFragmentB", RouteMeta.build(RouteType.FRAGMENT, DramaInnerBuyFragmentB.class, "/Drama/DramaInnerBuyFragmentB", "Drama", null, -1, -2147483648));
        atlas.put("/Drama/DramaInnerBuyFragment", RouteMeta.build(RouteType.FRAGMENT, DramaInnerBuyFragment.class, "/Drama/DramaInnerBuyFragment", "Drama", null, -1, -2147483648));
        // DramaMainFragment is named in full as it has no import; ComponentManager.getMainFragment
        // builds this same path, so renaming it leaves the main screen without its page.
        atlas.put("/Drama/DramaMainFragment", RouteMeta.build(RouteType.FRAGMENT, com.syvetor.drama.main.DramaMainFragment.class, "/Drama/DramaMainFragment", "Drama", null, -1, -2147483648));
        // CSJVideoFragment comes from the review package, like the ReviewFragment pages below.
        atlas.put("/Drama/CSJVideoFragment", RouteMeta.build(RouteType.FRAGMENT, CSJVideoFragment.class, "/Drama/CSJVideoFragment", "Drama", null, -1, -2147483648));
        // Each ReviewFragment variant gets its own path, named after its class.
        atlas.put("/Drama/ReviewFragment", RouteMeta.build(RouteType.FRAGMENT, ReviewFragment.class, "/Drama/ReviewFragment", "Drama", null, -1, -2147483648));
        atlas.put("/Drama/ReviewFragment2", RouteMeta.build(RouteType.FRAGMENT, ReviewFragment2.class, "/Drama/ReviewFragment2", "Drama", null, -1, -2147483648));
        atlas.put("/Drama/ReviewFragment3", RouteMeta.build(RouteType.FRAGMENT, ReviewFragment3.class, "/Drama/ReviewFragment3", "Drama", null, -1, -2147483648));
        atlas.put("/Drama/ReviewFragment4", RouteMeta.build(RouteType.FRAGMENT, ReviewFragment4.class, "/Drama/ReviewFragment4", "Drama", null, -1, -2147483648));
        // The second activity route of the group.
        atlas.put("/Drama/DramaPlayActivity", RouteMeta.build(RouteType.ACTIVITY, DramaPlayActivity.class, "/Drama/DramaPlayActivity", "Drama", null, -1, -2147483648));
        // The two play fragments sit under separate paths, one per package, csj and ks.
        atlas.put("/Drama/CSJDramaPlayFragment", RouteMeta.build(RouteType.FRAGMENT, CSJDramaPlayFragment.class, "/Drama/CSJDramaPlayFragment", "Drama", null, -1, -2147483648));
        atlas.put("/Drama/KSDramaPlayFragment", RouteMeta.build(RouteType.FRAGMENT, KSDramaPlayFragment.class, "/Drama/KSDramaPlayFragment", "Drama", null, -1, -2147483648));
    }
}
