/*
 * Decides whether a current ecpm value passes a threshold, using ad statistics loaded from
 * MmkvStore. The first rule picks the configured range whose start and end bounds enclose the
 * reward-video finish count and passes when ecpm is at least that range's ecpm. When that rule
 * does not pass, the second rule averages the most recent stored ecpm values and passes when ecpm
 * reaches that average scaled by a configured percent. Either rule returning true ends the check;
 * otherwise, or when no stats are stored, the result is false.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class ThresholdChecker {

    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 判断 ecpm 是否达到门槛
     *
     * @param recentTargetList 按完成次数区间配置的门槛列表
     * @param recentStat       按最近几次平均值计算门槛的配置
     * @param ecpmString       当前 ecpm
     * @return 是否达到门槛
     */
    public static boolean checkThreshold(List<VideoAdStats> recentTargetList, RecentStat recentStat, String ecpmString) {
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            if (recentTargetList != null) {
                recentTargetList.toString();
            }
            if (recentStat != null) {
                recentStat.toString();
            }
        }
        AdStatsData adStatsData = MmkvStore.loadConfig();
        if (adStatsData != null) {
            String format = StringDecoder.decode(new byte[]{}, new byte[]{});
            format += adStatsData.toString();
            if (recentTargetList != null) {
                long rewardVideoFinishCount = adStatsData.rewardVideoFinishCount;
                for (VideoAdStats recentTarget : recentTargetList) {
                    // Both bounds are inclusive, e.g. a range of 1 to 5 matches counts 1 and 5;
                    // the first matching range in list order is used.
                    if (recentTarget.startVideoTimes <= rewardVideoFinishCount && rewardVideoFinishCount <= recentTarget.endVideoTimes) {
                        // 找到对应recentTarget，判断
                        if (DebugConfig.isDebug()) {
                            String format2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + recentTarget.toString();
                        }
                        try {
                            BigDecimal bigDecimal = new BigDecimal(ecpmString);
                            // A non-numeric current or configured ecpm throws
                            // NumberFormatException, which is swallowed, so that case falls
                            // through like a failed comparison.
                            BigDecimal bigDecimal1 = new BigDecimal(recentTarget.ecpm);
                            int result = bigDecimal.compareTo(bigDecimal1);
                            if (result >= 0) {
                                if (DebugConfig.isDebug()) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                                return true;
                            }
                        } catch (Exception ignore) {

                        }
                        // After the first matching range, later ranges are not checked even if
                        // they also match.
                        break;
                    }
                }
            }
            if (DebugConfig.isDebug()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (recentStat != null) {
                String recentRewardVideoEcpms = adStatsData.lastRewardVideoEcpms;

                if (recentRewardVideoEcpms != null) {
                    // The stored string is split on a decoded separator into ordered values; split
                    // always yields at least one element, so the list is never empty.
                    List<String> recentList = Arrays.asList(recentRewardVideoEcpms.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    int recentTimes = recentStat.recentTimes;
                    if (DebugConfig.isDebug()) {
                        String format2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + recentList.size();
                    }
                    // With fewer stored values than recentTimes, the average rule is skipped and
                    // the method ends with false.
                    if (recentList.size() >= recentTimes) {
                        if (DebugConfig.isDebug()) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        // 满足最小配置次数，开始计算
                        int size = recentList.size();
                        List<String> checkList;
                        if (size > recentTimes) {
                            // Only the newest recentTimes values are averaged, e.g. 5 stored
                            // values and recentTimes 3 use indexes 2 to 4.
                            checkList = recentList.subList(size - recentTimes, recentList.size());
                        } else {
                            checkList = recentList;
                        }
                        BigDecimal totalBigDecimal = new BigDecimal(0);
                        for (String tmp : checkList) {
                            // This parsing sits outside the try, so a non-numeric stored value
                            // throws NumberFormatException out of checkThreshold.
                            BigDecimal ttt = new BigDecimal(tmp);
                            totalBigDecimal = totalBigDecimal.add(ttt);
                        }
                        try {

                            // divide with only a rounding mode keeps the total's scale, so a total
                            // of 10 over 3 values averages to 3, not 3.33; a recentTimes of 0
                            // gives an empty list, and the resulting divide-by-zero
                            // ArithmeticException is swallowed.
                            BigDecimal avgBigDecimal = totalBigDecimal.divide(new BigDecimal(checkList.size()), RoundingMode.HALF_UP);
                            // The configured percent is multiplied by a decoded constant factor,
                            // and that product times the average forms the bar the current ecpm
                            // must reach.
                            BigDecimal beyondPercentBigDecimal = new BigDecimal(recentStat.beyondPercent)
                                    .multiply(new BigDecimal(StringDecoder.decode(new byte[]{}, new byte[]{})));

                            BigDecimal bigDecimal = avgBigDecimal.multiply(beyondPercentBigDecimal);
                            if (DebugConfig.isDebug()) {
                                String format2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + bigDecimal.toString();
                            }
                            BigDecimal ecpmBigDecimal = new BigDecimal(ecpmString);
                            // compareTo ignores scale, so an ecpm of "12" meets a bar of 12.00.
                            int result = ecpmBigDecimal.compareTo(bigDecimal);
                            if (result >= 0) {
                                if (DebugConfig.isDebug()) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                                return true;
                            }
                        } catch (Exception e) {
                        }

                    }
                }
            }
        }

        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return false;
    }
}
