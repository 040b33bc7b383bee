/*
 * Adds public fields to RequestOptions2 with no logic, so any field the response lacks keeps its
 * Java default.
 */
package unnamed;

import java.util.List;

/**
 * 用户配置接口的返回（fastjson 解析并缓存）：用户状态（RequestOptions2 的字段）、注销/停用状态、允许的错误码
 */
public class AdInfo3 extends RequestOptions2 {
    public List<String> allowedCodes;
    /**
     * May be null; accountId inside it defaults to 0.
     */
    public Extra extra;
    public boolean unusable;
    public boolean logout;
    public boolean cache;
    /**
     * A boxed Long, so unlike the primitive fields it can be null.
     */
    public Long time;
    public String token;
    public String info;
    public boolean debugEnabled;
    public String appKey;
    public String channel;
    public String deviceId;
    public String userAgent;
    public boolean silent;
    public boolean preload;
    public boolean secure;
    public String region;
    public String language;
    public String version;
    public String slotId;
    public String adType;
    public double price;
    public String message;

    public static class Extra {
        public long accountId;
    }
}
