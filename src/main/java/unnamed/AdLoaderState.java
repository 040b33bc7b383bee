/*
 * Plain holder with public fields; both stay null until a caller assigns them.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一条加载链的选择状态：候选加载器（竞价比价时的主加载器）和选中的后备加载器（兜底加载器）。
 */
public class AdLoaderState {
    public AdLoader candidate;
    public AdLoader selected;
}
