/*
 * Holds one snapshot of ad statistics that fastjson maps to and from JSON under the keys given in
 * each @JSONField, with counts and the data time as longs and the ECPM and ARPU figures kept as
 * strings.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AdStatsData {

    @JSONField(name = "firstRewardVideoEcpm")
    public String firstRewardVideoEcpm;

    @JSONField(name = "lastRewardVideoEcpms")
    public String lastRewardVideoEcpms;

    @JSONField(name = "dataTime")
    public long dataTime;

    @JSONField(name = "rewardVideoFinishCount")
    public long rewardVideoFinishCount;

    @JSONField(name = "todayRewardVideoFinishCount")
    public long todayRewardVideoFinishCount;

    @JSONField(name = "realtimeAllArpu")
    public String realtimeAllArpu;

    @JSONField(name = "splashShowCount")
    public long splashShowCount;

    @Override
    public String toString() {
        // Each field is preceded by a separator from StringDecoder.decode, and the three string
        // fields get a trailing single quote; the text ends with a closing brace, and a null
        // string field prints as null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dataTime
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + realtimeAllArpu + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoFinishCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + todayRewardVideoFinishCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashShowCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstRewardVideoEcpm + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastRewardVideoEcpms + "'}";
    }
}
