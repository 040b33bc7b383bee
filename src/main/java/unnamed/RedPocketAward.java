package unnamed;

/** The award of the new user's red packet, as the backend answers it. */
public class RedPocketAward {
    public String awardId;
    public String awardName;
    public long startTime;
    public long endTime;
    public int awardCount;
    public double awardBalance;
    public double totalBalance;
    public double withdrawBalance;
    public String extra;
    public int awardType;
}
