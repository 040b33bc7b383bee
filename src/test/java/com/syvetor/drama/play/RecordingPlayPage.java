package com.syvetor.drama.play;

import android.app.Activity;
import android.os.SystemClock;
import com.syvetor.drama.datacenter.DataCenter;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import unnamed.ActivityHost;
import unnamed.AppConfigManager;
import unnamed.DramaItem;
import unnamed.ProgressRedpackBean;
import unnamed.RadarRedpackBean;
import unnamed.ReceiveAwardBean;
import unnamed.UserInfo2;
import unnamed.UserInfo3;

/** A play page for DramaPlayPresenter's tests: records the ticket decisions the presenter hands it. */
class RecordingPlayPage implements ActivityHost {
    final List<String> events = new CopyOnWriteArrayList<>();

    @Override public Activity getActivity() { return null; }
    @Override public void canUserMovieTicket(DramaItem.Episode episode, UserInfo3 bean) { events.add("use ticket"); }
    @Override public void canNotUserMovieTicket(DramaItem.Episode episode) { events.add("unlock dialog"); }
    @Override public void addMovieTicketError(String message, int errCode, DramaItem.Episode episode) { events.add("unlock failed"); }
    @Override public void addMovieTicketSuccess(UserInfo3 bean, int originalIncome, DramaItem.Episode episode) { events.add("unlocked"); }
    @Override public void addMovieTicketByOverSuccess(UserInfo3 bean, int originalIncome) { }
    @Override public void applyProgressRedpackBean(ProgressRedpackBean bean) { }
    @Override public void applyRadarRedpackBean(RadarRedpackBean bean) { }
    @Override public void receiveAward1Success(int awardType, ReceiveAwardBean award) { }
    @Override public void showAOnPause(String position) { }

    /**
     * The app config and the user's index as if the backend had just answered them (null: none, and no operate mode
     * read off one, as at a fresh start):
     * their addresses are hidden strings, so no request of the program's can fetch them here.
     */
    static void backendAnswered(UserInfo2 index) throws ReflectiveOperationException {
        Field config = AppConfigManager.class.getDeclaredField("configInfo");
        config.setAccessible(true);
        config.set(AppConfigManager.getInstance(), index == null ? null : new UserInfo2.ConfigInfo());
        Field cached = DataCenter.class.getDeclaredField("dramaIndex");
        cached.setAccessible(true);
        cached.set(DataCenter.getInstance(), index);
        DataCenter.getInstance().setSyncTime(index == null ? 0 : SystemClock.elapsedRealtime());
        Field mode = com.syvetor.drama.util.OperateModeUtil.class.getDeclaredField("operateMode"); // read off the index
        mode.setAccessible(true);
        mode.set(null, 0);
    }
}
