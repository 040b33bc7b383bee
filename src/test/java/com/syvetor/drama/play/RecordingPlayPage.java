package com.syvetor.drama.play;

import android.app.Activity;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import unnamed.ActivityHost;
import unnamed.DramaItem;
import unnamed.ProgressRedpackBean;
import unnamed.RadarRedpackBean;
import unnamed.ReceiveAwardBean;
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
}
