/*
 * Starts the launcher activity and checks that the component registry holds the drama main service
 * and that the primary container holds its page. A second test detaches and reattaches that page
 * to rebuild its view. It then posts a mask request on the default event bus to confirm that the
 * rebuilt view, not the discarded one, reacts.
 */
package com.syvetor.drama.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.drama.router.DramaMainBusinessService;
import com.syvetor.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ListEventHandler;

/** The launcher takes the drama module's main service and shows its main page with its tab pager and tab bar. */
@RunWith(RobolectricTestRunner.class)
public class DramaMainPageTest {
    @Test
    public void theLauncherShowsTheDramaMainPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the main looper so posted fragment work finishes before the registry and the
        // container are queried.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ComponentManager.Companion.getInstance().getMainBusinessService() instanceof DramaMainBusinessService);
        // android.R.id.primary is the container the launcher puts its main page into; a different
        // page there fails the instanceof check.
        Fragment page = main.getSupportFragmentManager().findFragmentById(android.R.id.primary);
        assertTrue(page instanceof DramaMainFragment);
        assertNotNull(page.getView().findViewById(R.id.view_pager));
        assertNotNull(page.getView().findViewById(R.id.weather_tab_container));
    }

    @Test
    public void theMainPageRecreatedShowsTheTabMaskOnItsNewView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = main.getSupportFragmentManager().findFragmentById(android.R.id.primary);
        // commitNow runs detach and then attach synchronously, so by the next line the fragment
        // has destroyed and recreated its view.
        main.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        EventBus.getDefault().post(new ListEventHandler(true, null, 0, null)); // a web page asks for the tab-bar mask
        // Reads the mask from getView() after the reattach; a handler still holding the old view
        // would leave this one hidden.
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.tab_container_mask).getVisibility());
    }
}
