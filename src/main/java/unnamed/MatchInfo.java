/*
 * Holds a match result read from JSON, where JSONField ties each field to its key.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 匹配信息
 */
public class MatchInfo {

    /**
     * 是否匹配
     */
    @JSONField(name = "isMatch")
    public int isMatch;

    /**
     * 用户名称
     */
    @JSONField(name = "owner")
    public String owner;

    /**
     * 测试名称
     */
    @JSONField(name = "testName")
    public String testName;

    /**
     * Joins decoded labels with the values, quoting owner and testName.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + isMatch +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + owner + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + testName + '\'' +
                '}';
    }
}
