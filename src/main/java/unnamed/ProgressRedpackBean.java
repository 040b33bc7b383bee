/*
 * Data holder for a progress red packet.
 */
package unnamed;

import java.util.List;

/** 进度红包：所在集数、红包金额、余额和可选的随机金额。 */
public class ProgressRedpackBean {
    public int episodeNo;
    public double amount;
    public double balance;
    /**
     * Built eagerly, so redpackInfo starts non-null; its randomNumbers starts null.
     */
    public RedpackInfo redpackInfo = new RedpackInfo();

    public static class RedpackInfo {
        public List<Double> randomNumbers;
    }
}
