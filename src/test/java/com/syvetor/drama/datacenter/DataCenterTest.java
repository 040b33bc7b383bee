/*
 * Works on fresh DataCenter instances rather than the shared one, so no state carries between
 * tests. It covers the callbacks and cached flag that gate index requests, the history
 * setSelectedDrama builds, the rebate text, and copyOf for a Kuaishou item.
 */
package com.syvetor.drama.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;
import unnamed.DramaItem;
import unnamed.DramaScript;
import unnamed.EpisodeItem;
import unnamed.UserInfo2;

/** The drama data hub: its index requests, the watch history it keeps, the amounts it shows and its copies of a drama. */
@RunWith(RobolectricTestRunner.class)
public class DataCenterTest {

    private static DramaItem drama(long id) {
        DramaItem item = new DramaItem();
        item.gzdpDrama = new DramaScript();
        item.gzdpDrama.dramaId = id;
        item.gzdpDrama.title = "drama " + id;
        return item;
    }

    @Test
    public void anIndexAnswerReachesEveryWaitingCallerOnceAndFreesTheNextRequest() {
        DataCenter center = new DataCenter();
        List<Boolean> answers = new ArrayList<>();
        // A true cached flag stands for a request already in flight; the answer must clear it so
        // the next request can start.
        center.getCachedFlag().set(true);
        center.getCallbacks().add(ok -> { answers.add(ok); return Unit.INSTANCE; });
        center.getCallbacks().add(ok -> { answers.add(ok); return Unit.INSTANCE; });

        // Answers false, as a failed index request would; the idle lets any answer posted to the
        // main looper reach both callbacks before the checks.
        new RequestIndexNeedConfigSuccess(center).invoke(false);
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(false, false), answers);
        assertTrue(center.getCallbacks().isEmpty());
        assertFalse(center.getCachedFlag().get());
        assertEquals(0L, center.getSyncTime());
    }

    @Test
    public void theDramaAboutToPlayLeadsTheWatchHistoryOnce() {
        DataCenter center = new DataCenter();
        DramaItem first = drama(1001);
        center.setSelectedDrama(first);
        center.setSelectedDrama(drama(1002));
        // Selecting 1001 again moves it to the front instead of adding a second entry, so the
        // history is 1001 then 1002, and the cached drama is the last one selected.
        center.setSelectedDrama(drama(1001));

        List<DramaItem> history = center.getDramaList();
        assertEquals(2, history.size());
        assertEquals(1001L, history.get(0).gzdpDrama.dramaId);
        assertEquals(1002L, history.get(1).gzdpDrama.dramaId);
        assertEquals(1001L, center.getCachedDrama().gzdpDrama.dramaId);
    }

    @Test
    public void theRebateIsShownAtTheBalancesCashbackRate() {
        UserInfo2.BalanceInfo balance = new UserInfo2.BalanceInfo();
        balance.cashbackRate = 0.5;
        List<String> shown = new ArrayList<>();

        // With amount "3" and rate 0.5 the rebate is 3 × 0.5 = 1.5, shown with two decimals as
        // "1.50"; an empty amount gives an empty string.
        new DealShowFanliCallback("3", s -> { shown.add(s); return Unit.INSTANCE; }, new DataCenter()).invoke(balance);
        new DealShowFanliCallback("", s -> { shown.add(s); return Unit.INSTANCE; }, new DataCenter()).invoke(balance);

        assertEquals(List.of("1.50", ""), shown);
    }

    @Test
    public void aKuaishouDramaWithoutHeatIsCopiedWithAHeatFromItsTitle() {
        DramaItem ks = new DramaItem();
        ks.gzKsDrama = new EpisodeItem();
        ks.gzKsDrama.authorInfo = new EpisodeItem.EpisodeAuthorInfo();
        ks.gzKsDrama.authorInfo.title = "ks drama";

        // With no heat set, the copy's heatNum comes from hashToId of the title's hash, and with
        // no SDK drama the title also serves as its drama id.
        DramaItem copy = DramaItem.copyOf(ks);

        assertNull(copy.gzdpDrama);
        assertEquals("ks drama", copy.getDramaId());
        assertEquals(DramaItem.hashToId("ks drama".hashCode()), copy.heatNum);
    }
}
