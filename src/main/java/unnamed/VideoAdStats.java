/*
 * Carries video ad play counts and an ecpm string, with JSONField names that fix the JSON keys
 * fastjson uses.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoAdStats {
    @JSONField(name = "startVideoTimes")
    public long startVideoTimes;  // 开始播放视频广告的次数

    @JSONField(name = "ecpm")
    public String ecpm;

    @JSONField(name = "endVideoTimes")
    public long endVideoTimes;        // 完播次数


    @Override
    public String toString() {
        // A null ecpm prints as the text null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + startVideoTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) + endVideoTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + "'}";
    }
}
