package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.syvetor.basis.componentprovider.ComponentManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import unnamed.AdInitParams;
import unnamed.AdPositionCache;
import unnamed.AdWaterfallJobsTest;
import unnamed.AgreementChangedEvent;
import unnamed.AppSettings;
import unnamed.DramaItem;
import unnamed.UserInfo2;

/**
 * Rewarded-ad jobs of the play page: unlocking an episode, and watching a radar red packet's video. Both watch through
 * AdHelper over the ad provider's slot (AdSlot2) for a position whose id is a hidden string ("").
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockByAdTest {
    @Before
    public void startAds() {
        ComponentManager.Companion.getInstance().getAdService().init(RuntimeEnvironment.getApplication(), new AdInitParams());
    }

    @After
    public void fillAgain() throws ReflectiveOperationException {
        RecordingPlayPage.backendAnswered(null);
        java.lang.reflect.Field configs = AdPositionCache.class.getDeclaredField("positionConfigCache");
        configs.setAccessible(true);
        ((java.util.Map<?, ?>) configs.get(null)).clear(); // the unlock position's config kept in memory goes too
        com.bytedance.sdk.openadsdk.AdStandIn.noFill = false;
        com.qq.e.comm.util.AdStandIn.noFill = false;
        com.kwad.sdk.api.KsAdSDK.stubNoFill = false;
        EventBus.getDefault().removeStickyEvent(AgreementChangedEvent.class);
    }

    private static void idleUntil(List<?> events) throws InterruptedException {
        for (int i = 0; i < 40 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle(); // runs what is due; the clock stands still
            Thread.sleep(50);
        }
    }

    @Test
    public void beforeTheAgreementTheUnlockFailsAtOnce() throws InterruptedException {
        com.bytedance.sdk.openadsdk.AdStandIn.noFill = true;
        com.qq.e.comm.util.AdStandIn.noFill = true;
        com.kwad.sdk.api.KsAdSDK.stubNoFill = true;
        List<Boolean> loaded = new CopyOnWriteArrayList<>();
        DramaPlayPresenter presenter = new DramaPlayPresenter(null);

        presenter.watchUnlockMovieSkitAd(new DramaItem(), 1, new DramaItem.Episode(), ok -> { loaded.add(ok); return null; });
        idleUntil(loaded);
        // No ad may load before the privacy step is answered: the slot's sensor check (isSensor) fails it at once.
        assertEquals(List.of(false), loaded);
    }

    @Test
    public void anAgreedUsersUnlockGoesToTheEngineAndEndsAtTheTimeout() {
        AppSettings.getInstance().setFlagAndNotify(false); // privacy step answered, not in review: the slot may load
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RecordingPlayPage page = new RecordingPlayPage() {
            @Override public android.app.Activity getActivity() { return activity; } // the slot's context
        };
        List<Boolean> loaded = new CopyOnWriteArrayList<>();
        DramaPlayPresenter presenter = new DramaPlayPresenter(page);

        presenter.watchUnlockMovieSkitAd(new DramaItem(), 1, new DramaItem.Episode(), ok -> { loaded.add(ok); return null; });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(List.of(), loaded); // past the sensor and limit checks, the request waits in the ad engine
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Stops here: the engine asks for the config of the unlock position, whose id is a hidden string (""); the
        // request's address is hidden too and no config is cached, so no ad loads, shows or rewards; AdHelper's 5 s
        // timeout answers failed and the page hears the unlock failed.
        assertEquals(List.of(false), loaded);
        assertEquals(List.of("unlock failed"), page.events);
    }

    @Test
    public void theUnlockDialogsOpenWatchesTheAdWhoseRewardPostsTheTicketRecord() throws Exception {
        AppSettings.getInstance().setFlagAndNotify(false);
        // the page first (a Kuaishou drama without config: it closes, its dialogs still work): its start stores the
        // app's last use under the key the config below is stored under
        DramaPlayActivity page = org.robolectric.Robolectric.buildActivity(DramaPlayActivity.class, new android.content.Intent()
                .putExtra("", 2)).setup().get(); // the source type's key is hidden ("")
        AdWaterfallJobsTest.csjSource(); // platform names are hidden
        // the unlock position's config as the engine stores it, under the position's id, a hidden string ("")
        PositionConfigBean config = JSON.parseObject("{\"adPositionType\":1,\"showLimit\":3,\"adConfig\":["
                + AdWaterfallJobsTest.rule("c1", "T-CSJ", 5, 1, 10.0) + "]}", PositionConfigBean.class);
        AdPositionCache.savePositionConfig("", config);
        // and kept in memory, as the config loader keeps one it hands on: the bid record the load stores in the
        // background goes to the same hidden key, and the show reads the config again
        AdPositionCache.cachePositionConfig("", config);
        UserInfo2 index = new UserInfo2();
        index.balanceInfo = new UserInfo2.BalanceInfo();
        index.userStatisticalData = new UserInfo2.UserStatistics();
        RecordingPlayPage.backendAnswered(index);
        page.setDramaItem(new DramaItem());
        DramaItem.Episode episode = new DramaItem.Episode();
        episode.episodeIndex = 3;

        page.canNotUserMovieTicket(episode); // the user holds no ticket: the unlock dialog
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = page.getUnlockDramaDialog();
        // Member takes the member route: the inner-buy page, whose route is a hidden string ("")
        assertThrows(com.alibaba.android.arouter.exception.HandlerException.class,
                () -> dialog.findViewById(com.syvetor.drama.R.id.iv_member).performClick());
        dialog.findViewById(com.syvetor.drama.R.id.iv_open).performClick();
        // Open watches the unlock ad for the episode: it loads, shows and rewards; the reward posts the unlock's ticket
        // record. Stops here: the record's server address is a hidden string, so building the post's URL throws.
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, () -> idleUntil(new ArrayList<>()));
        assertTrue(java.util.Arrays.stream(stop.getStackTrace()).anyMatch(at -> at.getMethodName().equals("postRecord")));
    }

    @Test
    public void radarRedPacketVideoNoFillCloses() {
        com.bytedance.sdk.openadsdk.AdStandIn.noFill = true;
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        List<String> closed = new CopyOnWriteArrayList<>();

        RadarRedPacketsCenter.Companion.getInstance().startWatchBigVideo(activity,
                new com.syvetor.basis.componentprovider.syh.bean.ValidCache("pool", 2.0, 1.0), 7, 0,
                page -> { closed.add(String.valueOf(page)); return null; });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Stops here: before the privacy step is answered the slot's sensor check fails the video; it closes with no page.
        assertEquals(List.of("null"), closed);
    }

    @Test
    public void aPreloadedAdPlayedToItsEndTellsThePagesListener() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        List<String> events = new CopyOnWriteArrayList<>();
        com.syvetor.drama.a.style.CPOnSPage.ListenerAdapter page = new com.syvetor.drama.a.style.CPOnSPage.ListenerAdapter() {
            @Override public void onAdComplete() { events.add("complete " + (getDrama() != null)); }
        };
        DramaPlayPresenterPreloadListener preloaded = new DramaPlayPresenterPreloadListener(page, new DramaPlayPresenter(null), activity);
        unnamed.AdRequest request = new unnamed.AdRequest();
        request.setContext(activity);
        preloaded.setDrama(new unnamed.AdHelper(request)); // the ad page hands its ad to the listener
        preloaded.onAdComplete(); // the ad page's video played to its end
        assertEquals(List.of("complete true"), events);
    }
}
