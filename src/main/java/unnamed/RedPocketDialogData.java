/*
 * Data holder for the red-packet success dialog; its fields match RedPocketAward's name for name
 * and type for type.
 */
package unnamed;

/** What the red-packet success dialog shows. */
public class RedPocketDialogData {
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
