package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一条加载链的选择状态：候选加载器、选中的加载器，以及主加载器和兜底加载器。
 */
public class AdLoaderState {
    public AdLoader candidate;
    public AdLoader selected;
    public AdLoader primaryLoader;
    public AdLoader fallbackLoader;
}
