/*
 * Takes a LoadingCallback, through which the page reports its loading state.
 */
package unnamed;

/**
 * 会报告加载状态的内容页面
 */
public interface AdViewProvider {
    void setLoading(LoadingCallback loading);
}
