/*
 * Callback surface of the play page: it receives movie-ticket checks and purchases, progress and
 * radar red packets, award receipts and pause ads, each tied to an episode where one is given.
 */
package unnamed;

import android.app.Activity;

/**
 * 播放页：DramaPlayPresenter 把电影票、红包、奖励和暂停广告的结果交给它。
 */
public interface ActivityHost {
    Activity getActivity();

    /**
     * This and canNotUserMovieTicket are the two outcomes of a ticket check for one episode; only
     * the positive one carries the balance.
     */
    void canUserMovieTicket(DramaItem.Episode episode, UserInfo3 movieTicketBalanceBean);

    void canNotUserMovieTicket(DramaItem.Episode episode);

    void addMovieTicketError(String message, int errCode, DramaItem.Episode episode);

    void addMovieTicketSuccess(UserInfo3 movieTicketBalance, int originalIncome, DramaItem.Episode currentItem);

    void addMovieTicketByOverSuccess(UserInfo3 bean, int originalIncome);

    void applyProgressRedpackBean(ProgressRedpackBean progressRedpackBean);

    void applyRadarRedpackBean(RadarRedpackBean radarRedpackBean);

    void receiveAward1Success(int awardType, ReceiveAwardBean award);

    void showAOnPause(String adPositionDramaPauseVideoSplashScreen);
}
