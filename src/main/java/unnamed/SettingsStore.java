package unnamed;

import java.util.Set;

/**
 * 本地配置存储接口
 */
public interface SettingsStore {

    /**
     * 检查配置是否处于激活状态
     *
     * @return 若配置处于激活状态返回 true，否则返回 false
     */
    boolean isActive();

    /**
     * 设置配置的激活状态
     *
     * @param active 要设置的激活状态，true 表示激活，false 表示非激活
     */
    void setActive(boolean active);

    /**
     * 保存一组键。
     *
     * @param entries 要保存的键的集合。
     */
    void saveKeys(Set<String> entries);

    /**
     * 删除集合中的键所对应的项。
     *
     * @param keys 包含要删除的键的集合。
     */
    int removeKeys(Set<String> keys);

    /**
     * 清除所有保存的数据。
     */
    void clearAll();

    /**
     * 判断指定的键是否存在于存储中。
     *
     * @param key 要检查的键。
     *
     * @return 如果键存在返回 {@code true}，否则返回 {@code false}。
     */
    boolean isKeyStored(String key);

    /**
     * 获取存储的令牌。
     *
     * @return 存储的令牌。
     */
    String getToken();

    /**
     * 设置令牌。
     *
     * @param token 要设置的令牌。
     */
    void setToken(String token);

    String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_QUATERNARY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
