/*
 * Plain data holder for an award-claim result; its public fields are read and written directly,
 * with no checks.
 */
package unnamed;

/** 领取奖励的结果：基础与额外金币、电影票、倍率和免检时间。 */
public class ReceiveAwardBean {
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
}
