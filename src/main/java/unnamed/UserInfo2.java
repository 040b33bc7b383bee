/*
 * Models the user profile read from JSON by fastjson; each @JSONField names the key its field
 * binds to. Nested static classes hold the sub-objects: balance and withdraw rules, membership
 * goods, viewing statistics and records, ad timing, and drama and level configs. When a key is
 * absent, initializers such as -1, 1 or an empty list stay in place, other ints read 0 and object
 * fields stay null. Only BalanceRatioConfig.toString and the pay-type helpers in MemberGoodsConfig
 * contain logic; the rest is plain data.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class UserInfo2 {

    @JSONField(name = "userGroupPlus")
    public int userGroupPlus;

    @JSONField(name = "userLevel")
    public int userLevel;

    @JSONField(name = "userExp")
    public long userExp;

    @JSONField(name = "configInfo")
    public ConfigInfo configInfo;

    @JSONField(name = "withdrawGuide")
    public int withdrawGuide;

    @JSONField(name = "balanceInfo")
    public BalanceInfo balanceInfo;

    /**
     * withdrawInfos and everydayTasks have no initializer, so they are null when their keys are
     * absent, unlike viewDramaDetails.
     */
    @JSONField(name = "withdrawInfos")
    public List<WithdrawInfo> withdrawInfos;

    @JSONField(name = "userMode")
    public String userMode;

    @JSONField(name = "realUserMode")
    public String realUserMode;

    /**
     * Defaults to -1 rather than 0 when the key is absent, so a missing value stays distinct from
     * an explicit 0.
     */
    @JSONField(name = "viewOrder")
    public int viewOrder = -1;

    @JSONField(name = "everydayTasks")
    public List<IndexRange> everydayTasks;

    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;

    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;

    @JSONField(name = "firstUnlockAwardStatus")
    public int firstUnlockAwardStatus;

    @JSONField(name = "userCtime")
    public long userCtime;

    @JSONField(name = "newUser")
    public boolean newUser;

    @JSONField(name = "currTime")
    public long currTime;

    @JSONField(name = "lotteryAndLevelWithdrawVersion")
    public int lotteryAndLevelWithdrawVersion;

    @JSONField(name = "memberInfo")
    public MemberInfo memberInfo;


    @JSONField(name = "userStatisticalData")
    public UserStatistics userStatisticalData;

    /**
     * Starts as an empty list, so an absent key still leaves a list that can be iterated without a
     * null check.
     */
    @JSONField(name = "viewDramaDetails")
    public List<DramaViewRecord> viewDramaDetails = new ArrayList<>();

    /**
     * Defaults to 1 when the key is absent; the dramaSourceType in UserStatistics has no
     * initializer and reads 0 instead.
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;


    @JSONField(name = "fastAdConfig")
    public AdConfig fastAdConfig;

    @JSONField(name = "highEcpmComparePre")
    public RecentStat highEcpmComparePre;

    @JSONField(name = "highEcpmJudgeList")
    public List<VideoAdStats> highEcpmJudgeList;

    @JSONField(name = "activityChannel")
    public int activityChannel;

    /**
     * fastjson ignores static fields, so these decoded constants are never read from or written to
     * the JSON.
     */
    public static final String DECODED_FIRST = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String DECODED_SECOND = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String DECODED_THIRD = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String DECODED_FOURTH = StringDecoder.decode(new byte[]{},
            new byte[]{});


    public static final String DECODED_FIFTH = StringDecoder.decode(new byte[]{},
            new byte[]{});


    public static class IndexRange {

        public int end;

        public int start;


    }

    /**
     * The balance appears both as doubles and as the showBalance string; each is read on its own
     * and nothing here keeps them consistent.
     */
    public static class BalanceInfo {
        @JSONField(name = "balance")

        public double balance;
        @JSONField(name = "showBalance")
        public String showBalance;
        @JSONField(name = "expireTime")
        public long expireTime;
        @JSONField(name = "userWithdrawInfo")
        public UserWithdrawInfo userWithdrawInfo;
        @JSONField(name = "totalBalance")
        public double totalBalance;
        @JSONField(name = "adTimes")
        public int adTimes;
        @JSONField(name = "addTimes")
        public int addTimes;
        @JSONField(name = "withdrawMinMoney")
        public double withdrawMinMoney;

        @JSONField(name = "effectTime")
        public long effectTime;

        @JSONField(name = "cashbackRate")
        public double cashbackRate;

        @JSONField(name = "balanceVersion")
        public int balanceVersion;

        /**
         * Each BalanceRatioConfig covers startLv to endLv; nothing here sorts the list or checks
         * the ranges for overlap.
         */
        @JSONField(name = "withdrawBalanceRatioConfigs")
        public List<BalanceRatioConfig> withdrawBalanceRatioConfigs;

        @JSONField(name = "adTimesRedpackRateReverses")
        public List<RedpackRateReverse> adTimesRedpackRateReverses;

        @JSONField(name = "value")
        public Value value;

        public static class Value {
            @JSONField(name = "name")
            public String name;
        }


        public static class BalanceRatioConfig {
            @JSONField(name = "configId")
            public int configId;
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;
            @JSONField(name = "startLv")
            public long startLv;
            @JSONField(name = "endLv")
            public long endLv;
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            @JSONField(name = "noWithdrawAllUpgrade")
            public int noWithdrawAllUpgrade;


            /**
             * Writes the values in the order startLv, endLv, withdrawRatio, noWithdrawAllUpgrade,
             * cashbackRatio, configId, which differs from the declaration order. Each value
             * follows a decoded label, and a closing brace ends the text. Doubles use Java's
             * default formatting, so a withdrawRatio of 0.5 prints as 0.5 and 1 prints as 1.0.
             */
            @Override
            public String toString() {
                StringBuilder stringBuilder = new StringBuilder();

                stringBuilder.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                stringBuilder.append(startLv);

                stringBuilder.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                stringBuilder.append(endLv);

                stringBuilder.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                stringBuilder.append(this.withdrawRatio);

                stringBuilder.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                stringBuilder.append(this.noWithdrawAllUpgrade);

                stringBuilder.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                stringBuilder.append(this.cashbackRatio);

                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

                stringBuilder.append(this.configId);

                stringBuilder.append('}');
                return stringBuilder.toString();
            }
        }

        public static class RedpackRateReverse {
            @JSONField(name = "redpackRate")
            public String redpackRate;
            @JSONField(name = "adTimes")
            public long adTimes;
        }


        /**
         * Money amounts and the daily limit stay as JSON strings while the counts are ints, so
         * amounts must be parsed before they can be compared or added.
         */
        public static class UserWithdrawInfo {
            @JSONField(name = "withdrawMoney")
            public String withdrawMoney;
            @JSONField(name = "todayWithdrawMoney")
            public String todayWithdrawMoney;
            @JSONField(name = "configMinAllWithdrawMoney")
            public String configMinAllWithdrawMoney;
            @JSONField(name = "withdrawTimes")
            public int withdrawTimes;
            @JSONField(name = "todayWithdrawTimes")

            public int todayWithdrawTimes;
            @JSONField(name = "todayWithdrawMoneyLimit")
            public String todayWithdrawMoneyLimit;
            @JSONField(name = "configId")
            public int configId;
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            /**
             * Double.MIN_VALUE is the smallest positive double, not a negative value. A field
             * still holding it means the key was absent or carried that exact number, and a test
             * such as cashbackRatio > 0 still passes.
             */
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio = Double.MIN_VALUE;
            @JSONField(name = "reachConfigAllWithdrawTimes")
            public int reachConfigAllWithdrawTimes;

            @JSONField(name = "configAllWithdrawTimes")
            public int configAllWithdrawTimes;
            @JSONField(name = "configVersion")
            public int configVersion;

            @JSONField(name = "reachMinWithdrawTimes")
            public int reachMinWithdrawTimes;


        }
    }

    /**
     * amount is kept as a string, and each WithdrawCondition pairs a conditionType with a
     * targetNum count.
     */
    public static class WithdrawInfo {
        @JSONField(name = "withdrawId")
        public String withdrawId;
        @JSONField(name = "amount")
        public String amount;
        @JSONField(name = "type")
        public int type;
        @JSONField(name = "ord")
        public int ord;
        @JSONField(name = "withdrawConditions")
        public List<WithdrawCondition> withdrawConditions;
        @JSONField(name = "withdrawStatus")
        public int withdrawStatus;


        public static class WithdrawCondition {
            @JSONField(name = "conditionType")
            public int conditionType;
            @JSONField(name = "targetNum")
            public int targetNum;
            @JSONField(name = "lastShow")

            public int lastShow;

        }
    }

    public static class MemberInfo {
        @JSONField(name = "userMemberInfo")
        public UserMemberInfo userMemberInfo;
        @JSONField(name = "memberGoodsConfigs")
        public List<MemberGoodsConfig> memberGoodsConfigs;

        /**
         * Reuses ConfigInfo.RecommendDramaConfig, so carousel entries have the same fields as
         * recommended dramas, including center and heatNum.
         */
        @JSONField(name = "carouselDramas")
        public List<ConfigInfo.RecommendDramaConfig> carouselDramas;

        /**
         * startTime and expireTime are longs read exactly as sent; nothing here checks their unit
         * or that expireTime comes after startTime.
         */
        public static class UserMemberInfo {
            @JSONField(name = "memberType")
            public int memberType;

            @JSONField(name = "memberDay")
            public int memberDay;

            @JSONField(name = "payTimes")
            public int payTimes;

            @JSONField(name = "startTime")
            public long startTime;

            @JSONField(name = "expireTime")
            public long expireTime;

            @JSONField(name = "preOrderId")
            public String preOrderId;

            @JSONField(name = "memberLevel")
            public int memberLevel;

        }

        /**
         * These statics are ignored by fastjson. FLAG_FOUR and FLAG_EIGHT are not final, so any
         * code can reassign them, and the change affects every instance.
         */
        public static class MemberGoodsConfig {
            public static int FLAG_FOUR = 4;
            public static final int VALUE_TEN = 10;
            public static int FLAG_EIGHT = 8;
            public static final int VALUE_TWENTY = 20;
            public static final int VALUE_ONE = 1;
            @JSONField(name = "remark")

            public String remark;
            @JSONField(name = "payTypes")
            public List<Integer> payTypes;
            @JSONField(name = "commodityId")
            public String commodityId;

            @JSONField(name = "commodityName")
            public String commodityName;
            @JSONField(name = "showCommodityName")
            public String showCommodityName;
            @JSONField(name = "unitPrice")
            public String unitPrice;
            @JSONField(name = "subDesc")
            public String subDesc;
            @JSONField(name = "memberDay")
            public int memberDay;
            @JSONField(name = "memberType")
            public int memberType;
            @JSONField(name = "prdId")
            public String prdId;
            @JSONField(name = "sdkVersionShow")
            public String sdkVersionShow;
            @JSONField(name = "defaultPayType")
            public int defaultPayType;

            @JSONField(name = "payType")
            public int payType;
            @JSONField(name = "firstPrice")
            public String firstPrice;

            @JSONField(name = "firstPeriod")
            public int firstPeriod;
            @JSONField(name = "firstPeriodType")
            public int firstPeriodType;
            @JSONField(name = "shelveStatus")
            public String shelveStatus;
            @JSONField(name = "status")
            public String status;
            @JSONField(name = "timeliness")
            public String timeliness;
            @JSONField(name = "originalPrice")
            public String originalPrice;
            @JSONField(name = "expireTime")
            public long expireTime;
            @JSONField(name = "prdName")
            public String prdName;

            @JSONField(name = "mchid")
            public String mchid;
            @JSONField(name = "commodityProperty")
            public String commodityProperty;
            @JSONField(name = "firstDeductionType")
            public int firstDeductionType;
            @JSONField(name = "firstDeductionTime")
            public int firstDeductionTime;
            @JSONField(name = "merchantSubjectName")
            public String merchantSubjectName;
            @JSONField(name = "icon")
            public String icon;
            @JSONField(name = "tips")
            public String tips;
            @JSONField(name = "settingKey")
            public String settingKey;
            @JSONField(name = "amount")
            public double amount;
            @JSONField(name = "timeUnit")
            public int timeUnit;
            @JSONField(name = "discount")
            public String discount;
            @JSONField(name = "memberPrice")
            public String memberPrice;
            @JSONField(name = "goodsType")
            public int goodsType;
            @JSONField(name = "goodsLevel")
            public String goodsLevel;
            @JSONField(name = "extraInfo")
            public String extraInfo;

            /**
             * Returns true as soon as an element equals PAY_TYPE_ONE and returns false for a null
             * or empty list. For example, [2, null, 1] returns true at the third element, and [2]
             * returns false.
             */
            public boolean containsPayTypeOne() {
                if (this.payTypes == null || this.payTypes.isEmpty()) {
                    return false;
                }
                for (Integer payType : this.payTypes) {
                    // The null check must come first, because the comparison unboxes the Integer
                    // and would throw on a null element.
                    if (payType != null && payType == PAY_TYPE_ONE) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Same scan as containsPayTypeOne but against PAY_TYPE_TWO. Both constants are
             * non-final statics, so the result depends on whatever values they hold at the time of
             * the call.
             */
            public boolean containsPayTypeTwo() {
                if (this.payTypes == null || this.payTypes.isEmpty()) {
                    return false;
                }
                for (Integer payType : this.payTypes) {
                    if (payType != null && payType == PAY_TYPE_TWO) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Returns defaultPayType when it is positive and in the list, otherwise the first
             * listed type, otherwise 0; contains boxes the int and compares with equals. Examples:
             * default 2 with [1, 2] gives 2, default 3 with [1, 2] gives 1, and default 0 with a
             * null list gives 0.
             */
            public int getPreferredPayType() {
                if (defaultPayType > 0 && payTypes != null && payTypes.contains(defaultPayType)) {
                    return defaultPayType;
                }
                if (payTypes != null && !payTypes.isEmpty()) {
                    return payTypes.get(0);
                }
                return 0;
            }

            /**
             * Start at 1 and 2 and are read by the two contains helpers above; as statics they are
             * not serialized.
             */
            public static int PAY_TYPE_ONE = 1;
            public static int PAY_TYPE_TWO = 2;

        }
    }

    /**
     * Holds paired today and total counters for ticket additions and for viewed and finished
     * episodes, along with dataTime; nothing here checks that a today count stays at or below its
     * total.
     */
    public static class UserStatistics {
        @JSONField(name = "dataTime")
        public long dataTime;
        @JSONField(name = "todayAddTicketTimes")
        public int todayAddTicketTimes;
        @JSONField(name = "totalAddTicketTimes")

        public int totalAddTicketTimes;
        @JSONField(name = "todayViewEpisode")
        public int todayViewEpisode;
        @JSONField(name = "totalViewEpisode")

        public int totalViewEpisode;
        @JSONField(name = "todayFinishViewEpisode")
        public int todayFinishViewEpisode;
        @JSONField(name = "totalFinishViewEpisode")
        public int totalFinishViewEpisode;
        @JSONField(name = "dramaSourceType")
        public int dramaSourceType;

    }

    /**
     * Episode lists hold string identifiers and start empty, so an absent key gives an empty list
     * rather than null.
     */
    public static class DramaViewRecord {

        @JSONField(name = "id")
        public String id;

        @JSONField(name = "finishEpisodes")

        public List<String> finishEpisodes = new ArrayList<>();

        @JSONField(name = "unLockEpisodes")

        public List<String> unLockEpisodes = new ArrayList<>();


        @JSONField(name = "lastViewNo")
        public int lastViewNo;


        /**
         * viewOrder and receiveFinishAwardNo default to -1 when their keys are absent, so a 0 from
         * the server stays distinct from a missing value.
         */
        @JSONField(name = "viewOrder")

        public int viewOrder = -1;
        /**
         * lastViewTime is a string, unlike the long time fields elsewhere in this model, so it
         * must be parsed before any time arithmetic.
         */
        @JSONField(name = "lastViewTime")

        public String lastViewTime;
        @JSONField(name = "receiveFinishAwardNo")
        public int receiveFinishAwardNo = -1;


    }

    /**
     * The timing values are doubles, so fractional values such as 1.5 are kept, while
     * rewardVideoEcpmDiscount and secondAdToast stay as strings.
     */
    public static class AdConfig {
        @JSONField(name = "firstAdTimeoutSec")
        public double firstAdTimeoutSec;
        @JSONField(name = "firstAdMinEcpm")
        public double firstAdMinEcpm;
        @JSONField(name = "redPacketAutoOpenSec")
        public double redPacketAutoOpenSec;
        @JSONField(name = "autoPlayDramaSec")
        public double autoPlayDramaSec;
        @JSONField(name = "interactionAdIntervalSec")
        public double interactionAdIntervalSec;
        @JSONField(name = "interactionAdTimeoutSec")

        public double interactionAdTimeoutSec;
        @JSONField(name = "rewardVideoEcpmDiscount")
        public String rewardVideoEcpmDiscount;
        @JSONField(name = "secondAdToast")

        public String secondAdToast;
        /**
         * This is a boxed Integer, so it stays null rather than 0 when the key is absent, and
         * unboxing it then throws NullPointerException.
         */
        @JSONField(name = "forceViewAdIntervalTimes")
        public Integer forceViewAdIntervalTimes;


        @JSONField(name = "forceViewAdStartRedPacketIndex")
        public int forceViewAdStartRedPacketIndex;

    }

    public static class ConfigInfo {
        @JSONField(name = "unlockEpisodeConfigInfo")
        public UnlockEpisodeConfig unlockEpisodeConfigInfo;

        @JSONField(name = "viewFinishEpisodeRatio")
        public double viewFinishEpisodeRatio;

        @JSONField(name = "episodeBalanceAward")
        public double episodeBalanceAward;


        /**
         * dramaTypeConfigs and recommendDramaConfigs start as empty lists, while lvConfigs has no
         * initializer and stays null when its key is absent.
         */
        @JSONField(name = "dramaTypeConfigs")
        public List<DramaTypeConfig> dramaTypeConfigs = new ArrayList<>();


        @JSONField(name = "maxBalanceAward")
        public String maxBalanceAward;

        @JSONField(name = "minEcpm")
        public String minEcpm;


        @JSONField(name = "globalAdAwardTicket")
        public int globalAdAwardTicket;


        @JSONField(name = "lvConfigs")
        public List<LevelConfig> lvConfigs;

        @JSONField(name = "recommendDramaConfigs")
        public List<RecommendDramaConfig> recommendDramaConfigs = new ArrayList<>();

        public com.alibaba.fastjson.JSONObject trackConfig;

        public static class DramaTypeConfig {
            @JSONField(name = "type")
            public int type;
            @JSONField(name = "typeName")
            public String typeName;

            @JSONField(name = "excludeIds")
            public List<String> excludeIds = new ArrayList<>();

            @JSONField(name = "specialIdxConfigs")
            public List<SpecialIdxConfig> specialIdxConfigs = new ArrayList<>();

            @JSONField(name = "ord")
            public int ord;

            /**
             * id here is a String, while SpecialUnlockConfig.id is a long, so matching entries
             * across the two lists needs a type conversion.
             */
            public static class SpecialIdxConfig {
                @JSONField(name = "idx")
                public int idx;

                @JSONField(name = "heatType")
                public int heatType;
                @JSONField(name = "heatNum")

                public long heatNum;
                @JSONField(name = "id")
                public String id;
            }
        }

        public static class RecommendDramaConfig {
            @JSONField(name = "heatNum")
            public long heatNum;
            @JSONField(name = "coverUrl")
            public String coverUrl;
            @JSONField(name = "dramaName")
            public String dramaName;
            @JSONField(name = "id")
            public String id;
            @JSONField(name = "center")
            public int center;
            @JSONField(name = "recommendation")
            public String recommendation;


        }

        public static class UnlockEpisodeConfig {

            @JSONField(name = "globalUnlockEpisode")
            public int globalUnlockEpisode;

            @JSONField(name = "specialUnlockConfigs")
            public List<SpecialUnlockConfig> specialUnlockConfigs = new ArrayList<>();


            public static class SpecialUnlockConfig {
                @JSONField(name = "idx")
                public int idx;

                /**
                 * A long, unlike the String ids in DramaViewRecord and RecommendDramaConfig, so
                 * comparing against those needs a conversion.
                 */
                @JSONField(name = "id")
                public long id;

                @JSONField(name = "heatType")

                public int heatType;
            }
        }

        /**
         * Each level covers startExp to endExp as longs, the same type as userExp. Nothing here
         * checks that the ranges are ordered or contiguous.
         */
        public static class LevelConfig {
            @JSONField(name = "lv")
            public int lv;
            @JSONField(name = "startExp")
            public long startExp;
            @JSONField(name = "endExp")
            public long endExp;

        }
    }
}
