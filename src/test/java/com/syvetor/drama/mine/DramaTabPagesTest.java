package com.syvetor.drama.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.drama.R;
import com.syvetor.drama.fuli.DramaFuliFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen's mine and welfare tabs lay out the container of their H5 page. The mine tab asks for its page at
 * its route at once, which is hidden, so it goes no further here; the welfare tab asks once the operate mode is known.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaTabPagesTest {
    @Test
    public void theTabsLayOutTheirContainersAndStopAtTheirHiddenPageRoutes() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaMineFragment mine = new DramaMineFragment();
        assertThrows(HandlerException.class, () ->
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow());
        assertNotNull(mine.getView().findViewById(R.id.container));

        DramaFuliFragment fuli = new DramaFuliFragment();
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fuli).commitNow();
        assertNotNull(fuli.getView().findViewById(R.id.container));
    }
}
