/*
 * The content page reports its loading and error view states as ints.
 */
package unnamed;

/**
 * 内容页的加载状态：加载中、加载失败（0 显示，其他隐藏）
 */
public interface LoadingCallback {
    void changeError(int state);

    void changeLoading(int state);
}
