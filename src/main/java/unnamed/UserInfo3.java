/*
 * Mutable data bean for a user's account state, reward totals, ad counters, daily tasks and drama
 * viewing, read from and written to JSON by fastjson. @JSONField fixes the JSON keys, some of
 * which differ from the Java field names; the public fields without the annotation map by their
 * own names.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UserInfo3 {
    /**
     * These unannotated fields use their field names as JSON keys, so renaming them changes the
     * JSON.
     */
    public String userId;
    public String token;
    /**
     * 合计获得积分
     */
    @JSONField(name = "totalBalance")
    public double totalBalance;
    /**
     * 当前余额
     */
    @JSONField(name = "balance")
    public double balance;
    @JSONField(name = "userExp")
    public long userExp;
    @JSONField(name = "userLevel")
    public int userLevel;
    //看广告 获取次数
    @JSONField(name = "adTimes")
    public int adTimes;
    /**
     * addTimes has its own key apart from adTimes above, and each is read from its own entry.
     */
    @JSONField(name = "addTimes")
    public int addTimes;
    @JSONField(name = "awardBalance")
    public double awardBalance;
    @JSONField(name = "awardExp")
    public long awardExp;

    /**
     * 已获取的电影券
     */
    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;
    /**
     * 合计获得电影券
     */
    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;
    @JSONField(name = "awardMovieTicket")
    public int awardMovieTicket;

    /**
     * Static and final, so it is shared by the class rather than held per user.
     */
    public static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public int rewardCount;
    public boolean isEnabled;

    public boolean signedIn;

    public String title;

    public boolean adShown;

    public boolean loggedIn = false;

    public boolean subscribed = false;
    /**
     * 每日任务
     */
    @JSONField(name = "everydayTasks")
    public List<UserInfo2.IndexRange> dailyTasks;

    /**
     * 观看详情
     */
    @JSONField(name = "viewDramaDetails")
    public List<UserInfo2.DramaViewRecord> viewDramaDetails;
    /**
     * The key differs from the field name, so the field can be renamed but the key must stay.
     */
    @JSONField(name = "currUnlockEpisodes")
    public List<Integer> unlockedEpisodes;

    @JSONField(name = "userStatisticalData")
    public UserInfo2.UserStatistics userStatistics;
    public DramaItem accountInfo;
    public DramaItem.Episode vipInfo;
    public boolean notified;
    public boolean successShown;
    public boolean withdrawBalanceSwitch;
    public double baseCoin;
    public double naturalExtraCoin;
    public int naturalExtraTicket;
    public double simpleExtraCoin;
    public int simpleExtraTicket;
    public double extraRate;
    public double clientExtra;
    public long immuneCheckTime;
    public boolean inImmuneTime;
    public boolean fromReceiveAward;
    /** Set on the bean of a ticket given at the drama's end; the success dialogs then show the "over" title. */
    public boolean isOver;
}
