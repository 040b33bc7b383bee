/*
 * Keeps one on/off switch in a LocalStore2 opened on the application context, reading and writing
 * it under the same decoded key.
 */
package unnamed;

/**
 * 功能特性启用状态管理类
 */
public class FeatureFlags2 {

    private final LocalStore2 prefs;

    /**
     * 构造方法，初始化 LocalStore2 对象
     */
    public FeatureFlags2() {
        this.prefs = new LocalStore2(AppContext2.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取功能特性是否启用的状态
     *
     * @return boolean 如果功能特性已启用，则返回 true；否则返回 false
     */
    public boolean isFeatureEnabled() {
        long tm1 = System.currentTimeMillis();
        // true is the fallback handed to loadBooleanOr; a stored value, when present, is read
        // under the same key that setFeatureEnabled writes.
        boolean enabled = prefs.loadBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847551L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return enabled;
    }

    /**
     * 设置功能特性的启用状态
     *
     * @param enabled 是否启用功能特性，true 表示启用，false 表示禁用
     */
    public void setFeatureEnabled(boolean enabled) {
        long tm1 = System.currentTimeMillis();
        // Both the key and the store name come from StringDecoder, so changing either makes
        // previously saved values unreachable from here.
        prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847551L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

}
