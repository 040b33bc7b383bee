package unnamed;

/**
 * 配置中可省略的子配置（{@link ConfigJsonParser} 解析）
 */
public class ConfigExtra {
    public boolean enabled;
    public long timeout;
}
