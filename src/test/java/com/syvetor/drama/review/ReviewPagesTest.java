package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.R;
import com.syvetor.main.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdSdkManager;
import unnamed.Options;

/** The review-mode pages are reached by their routes; their tabs route to pages whose routes are hidden, so they go no further here. */
@RunWith(RobolectricTestRunner.class)
public class ReviewPagesTest {
    @Test
    public void openByRouteAndStopAtTheirHiddenTabRoutes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String route : new String[]{"/Drama/ReviewFragment", "/Drama/ReviewFragment2", "/Drama/ReviewFragment3", "/Drama/ReviewFragment4"}) {
            Fragment page = (Fragment) ARouter.getInstance().build(route).navigation();
            assertTrue(page instanceof ReviewFragment || page instanceof ReviewFragment2 || page instanceof ReviewFragment3
                    || page instanceof ReviewFragment4);
            assertThrows(HandlerException.class, () ->
                    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow());
        }
    }

    @Test
    public void aNewsTabRecreatedKeepsItsChannelTabs() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabNewsFragment page = TabNewsFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        int channels = ((ViewPager) page.getView().findViewById(R.id.tab_news_view_pager)).getAdapter().getCount();
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(channels, ((ViewPager) page.getView().findViewById(R.id.tab_news_view_pager)).getAdapter().getCount());
    }

    /** A Baidu news tab asks the content SDK's Baidu news for its channels; the SDK asks its server for the content's config first. */
    @Test
    public void aBaiduNewsTabAsksTheContentSdkForItsChannels() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdSdkManager.init(activity.getApplication(), Options.builder().build()); // the content SDK, as ThirdGGSdkService starts it
        // Stops here: the config's address is a hidden string, which OkHttp refuses while building the request.
        IllegalArgumentException hiddenUrl = assertThrows(IllegalArgumentException.class, () -> activity.getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, TabBaiduNewsFragment.newInstance()).commitNow());
        assertTrue(Arrays.stream(hiddenUrl.getStackTrace()).anyMatch(at -> at.getMethodName().equals("onContextConfig")));
    }
}
