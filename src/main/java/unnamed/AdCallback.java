package unnamed;

/**
 * 应用状态检查结果：result 为 true 表示已显示停用/注销提示
 */
public interface AdCallback {

    void onResult(boolean result);

    void onCancel();
}
