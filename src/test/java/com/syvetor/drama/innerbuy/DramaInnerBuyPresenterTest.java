/*
 * Builds a real activity, wires a presenter to a view stub that records only the success flag of
 * each order callback, starts a purchase and polls until a result arrives. The carousel and goods
 * callbacks are left empty because only the order outcome is checked.
 */
package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertEquals;

import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.DramaItem;
import unnamed.InnerBuyView;
import unnamed.UserInfo2;

/** Paying for a commodity goes through the account code's inner-buy service; unpaid, the page hears a failed pay result. */
@RunWith(RobolectricTestRunner.class)
public class DramaInnerBuyPresenterTest {
    @Test
    public void anUnpaidPurchaseEndsInAFailedPayResult() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        DramaInnerBuyPresenter presenter = new DramaInnerBuyPresenter(new InnerBuyView() {
            @Override public void carouselDramasCallback(List<DramaItem> dramaItemList, int centerPosition) { }
            @Override public void goodsListCallback(List<UserInfo2.MemberInfo.MemberGoodsConfig> goodsList) { }
            @Override public void orderWithCommodityCallback(boolean success, String value) { results.add(success); }
        });

        presenter.purchaseCommodity(activity, "goods-1", 2);
        // Waits at most 100 rounds of 50 ms, about 5 s. Each round sleeps so background work can
        // go on, then drains the main looper where the callback may be posted. The loop ends early
        // once any result is recorded.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // List.of(false) checks both that exactly one order callback came and that it reported
        // failure.
        assertEquals(List.of(false), results);
    }
}
