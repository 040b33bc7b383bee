/*
 * Hosts the home pages and their parts in bare FragmentActivities and drives them through
 * Robolectric's main looper. The tests check what each page shows while it waits, how a heat-type
 * page fills its RecyclerView from the DataCenter catalog, and how recreated pages rebuild their
 * list, tab listeners and EventBus registration. They also check how the scroll views claim drags
 * and that a recycled holder reports a new item's show.
 */
package com.syvetor.drama.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.exception.HandlerException;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.drama.R;
import com.syvetor.drama.base.BaseViewHolder;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment;
import com.syvetor.drama.view.HomeNestedScrollView;
import com.syvetor.drama.view.HomeNestedScrollViewB;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;
import unnamed.DramaItem;
import unnamed.DramaSummary;

/**
 * The home lists (variant A, variant B, Kuaishou). Each asks the drama index (heat types, unlock config) first; its
 * app-config request has a hidden address, so here each page keeps its loading view and no list (variant B stops
 * sooner, see below). A heat type's page
 * lists the dramas the DataCenter builds from the drama SDK's catalog; each drama's type tip takes a hidden colour
 * (Color.parseColor("") throws as it is bound), and a click heads for the play page's route, which is hidden too.
 * Given the heat types, variant A makes a tab of each, up to the selected tab's text colour, hidden the same way.
 * Each variant's scroll view takes every vertical drag that starts above the list, not only the first.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaHomeListTest {
    /**
     * Adds the page with commitNow so its view exists on return, then idles five seconds of fake
     * time so any work the page posts at start has run before a test looks at it.
     */
    private static FragmentActivity host(Fragment page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return host;
    }

    @Test
    public void eachHomeWaitsOnTheDramaIndex() {
        // variant B first sets its balance view below the status bar; with no status bar on this host it asks the
        // height by a resource name that is hidden, and its page stops there before it asks for anything
        assertThrows(Resources.NotFoundException.class, () -> host(new DramaHomeFragmentB()));
        // Variant A and Kuaishou show waiting differently: A leaves its pager without an adapter,
        // and Kuaishou adds no child fragments.
        for (Fragment page : List.of(new DramaHomeFragment(), new DramaKSHomeFragment())) {
            host(page);
            assertEquals(View.VISIBLE, page.getView().findViewById(R.id.page_loading).getVisibility());
            if (!(page instanceof DramaKSHomeFragment)) {
                assertNull(((ViewPager2) page.getView().findViewById(R.id.drama_view_pager)).getAdapter());
            } else {
                assertTrue(page.getChildFragmentManager().getFragments().isEmpty());
            }
        }
    }

    @Test
    public void aHeatTypePageListsTheCatalogAndAClickHeadsForThePlayRoute() {
        DataCenter center = DataCenter.Companion.getInstance();
        List<DramaItem> catalog = new ArrayList<>();
        // Loads the catalog through the shared DataCenter; the two-second idle lets the answer
        // arrive, and a non-empty catalog is needed to compare the list against.
        center.loadDramaList(list -> { catalog.addAll(list); return Unit.INSTANCE; });
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(catalog.isEmpty());

        DramaSummary hot = new DramaSummary();
        hot.typeId = 1;
        hot.typeName = "hot";
        // fetchList turns the catalog into the hot type's dramas; the item count check below
        // expects one list entry per catalog drama.
        hot.dramas = center.fetchList(0, List.of(), 1, "hot", List.of(), catalog);
        DramaHomeDetailFragment page = DramaHomeDetailFragment.Companion.newInstance("hot");
        page.setDramaList(List.of(hot));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Binding items throws at the hidden type-tip colour while the looper runs. The loop runs
        // the looper again after each throw, up to 50 times, until a pass completes, and counts
        // the throws so the test can confirm the colour was reached.
        int hiddenColours = 0;
        for (int i = 0; i < 50; i++) {
            try {
                ShadowLooper.idleMainLooper();
                break;
            } catch (StringIndexOutOfBoundsException e) {
                hiddenColours++;
            }
        }
        assertTrue(hiddenColours > 0);

        // Items were still laid out despite the throws, so the first row's title can be compared
        // with the first catalog drama.
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        assertEquals(catalog.size(), list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals(catalog.get(0).gzdpDrama.title, ((TextView) first.findViewById(R.id.title_tv)).getText().toString());
        assertThrows(HandlerException.class, first::performClick);
    }

    @Test
    public void aHeatTypePageRecreatedFillsItsNewList() {
        DramaHomeDetailFragment pageA = DramaHomeDetailFragment.Companion.newInstance("hot");
        pageA.setDramaList(List.of());
        DramaHomeDetailFragmentB pageB = DramaHomeDetailFragmentB.Companion.newInstance("hot", 1);
        pageB.setDramaList(List.of());
        // Both variants get an empty list. Detaching destroys the view and attaching builds a new
        // one, and the new RecyclerView must get its own adapter and layout manager again.
        for (Fragment page : List.of(pageA, pageB)) {
            FragmentActivity host = host(page);
            host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
            host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
            RecyclerView list = page.getView().findViewById(R.id.recycler_view);
            assertNotNull(list.getAdapter());
            assertNotNull(list.getLayoutManager());
        }
    }

    @Test
    public void theHeatTypesMakeTabsUpToTheHiddenTabColour() {
        DramaHomeFragment page = new DramaHomeFragment();
        host(page);
        DramaSummary hot = new DramaSummary(), fresh = new DramaSummary();
        hot.typeName = "hot";
        fresh.typeName = "new";

        assertThrows(StringIndexOutOfBoundsException.class, () -> page.allDramaListByHeatTypeCallback(List.of(hot, fresh)));
    }

    @Test
    public void eachHomeScrollTakesEveryVerticalDragAboveTheList() throws ReflectiveOperationException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // onFinishInflate is protected on View, so it is reached by reflection; a view built in
        // code never gets that call on its own, and here it runs after the list child with its id
        // is added.
        java.lang.reflect.Method inflated = View.class.getDeclaredMethod("onFinishInflate");
        inflated.setAccessible(true);
        for (ScrollView scroll : List.of(new HomeNestedScrollView(host), new HomeNestedScrollViewB(host))) {
            View list = new View(host);
            list.setId(R.id.drama_total_list_ll);
            scroll.addView(list);
            inflated.invoke(scroll); // as a layout inflates it
            // The list spans y 500 to 900, so a touch at y 100 starts above it, and the move to
            // 150 is a 50-pixel vertical drag that each scroll view must intercept.
            list.layout(0, 500, 100, 900);
            for (int drag = 0; drag < 2; drag++) { // the first drag is taken, so its UP never reaches the check
                scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
                assertTrue(scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 150, 0)));
            }
        }
    }

    @Test
    public void homeARecreatedHearsBalanceEventsAgain() {
        DramaHomeFragment page = new DramaHomeFragment();
        FragmentActivity host = host(page);
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        // Detaching must unregister the page from EventBus and attaching must register it again,
        // so the rebuilt view still hears balance events.
        assertFalse(EventBus.getDefault().isRegistered(page));
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertTrue(EventBus.getDefault().isRegistered(page));
    }

    @Test
    public void aRefreshedHomeKeepsOneSetOfTabListeners() throws ReflectiveOperationException {
        DramaHomeFragment page = new DramaHomeFragment();
        host(page);
        // TabLayout keeps its selection listeners in a private field, which is read by reflection
        // to count them.
        java.lang.reflect.Field listeners = TabLayout.class.getDeclaredField("selectedListeners");
        listeners.setAccessible(true);
        List<?> selected = (List<?>) listeners.get(page.getView().findViewById(R.id.drama_tab_layout));
        // The first empty answer adds the page's listeners; the second must not add more, so the
        // count stays the same.
        page.allDramaListByHeatTypeCallback(List.of());
        int once = selected.size();
        page.allDramaListByHeatTypeCallback(List.of()); // a pull to refresh answers again
        assertEquals(once, selected.size());
    }

    @Test
    public void kuaishouHomeRecreatedShowsItsStateOnItsNewView() {
        DramaKSHomeFragment page = new DramaKSHomeFragment();
        FragmentActivity host = host(page);
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        // The page is still waiting on the index, so the rebuilt view must show its own loading
        // view again.
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.page_loading).getVisibility());
    }

    @Test
    public void aRecycledHolderTracksTheShowOfItsNewItem() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Starts the analytics SDK so the holder's show events are recorded in
        // SensorsDataAPI.tracked, which the test counts.
        SensorsDataAPI.startWithConfigOptions(host, new SAConfigOptions(""));
        List<DramaItem> items = new ArrayList<>(List.of(new DramaItem()));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setItemAnimator(null); // a changed item is bound again in its own holder
        list.setAdapter(new RecyclerView.Adapter<BaseViewHolder>() {
            @Override
            public BaseViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                View item = new View(host);
                item.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 100));
                BaseViewHolder holder = new BaseViewHolder(item);
                holder.setRecyclerView(list);
                return holder;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                holder.onBind(items.get(position), position);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        int before = SensorsDataAPI.tracked.size();
        host.setContentView(list);
        ShadowLooper.idleMainLooper();
        // Replacing the item and notifying a change rebinds the same holder with a new DramaItem.
        // The count must rise by two, one show per item, so the holder must not treat the second
        // item as already shown.
        items.set(0, new DramaItem());
        list.getAdapter().notifyItemChanged(0);
        ShadowLooper.idleMainLooper();
        assertEquals(before + 2, SensorsDataAPI.tracked.size());
    }
}
