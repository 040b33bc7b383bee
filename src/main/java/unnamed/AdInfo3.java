package unnamed;

import java.util.List;

/**
 * 设备上报接口返回的扩展配置（{@link ConfigJsonParser#parseExtendedConfig} 解析，{@link ConfigManager} 持有）
 */
public class AdInfo3 extends RequestOptions2 {
    public boolean debugEnabled;
    public String appKey;
    public String channel;
    public String deviceId;
    public String userAgent;
    public boolean silent;
    public boolean preload;
    public long expireTime;
    public boolean secure;
    public String token;
    public String region;
    public List<String> allowedCodes;
    public String language;
    public String version;
}
