/*
 * Keeps one tag from construction; tagLoader applies that stored tag, while tagChain applies the
 * tag passed to it instead.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 给一次加载建出的加载器和加载链打上同一个日志标记（广告位说明或缓存池键），日志按它归组。
 */
public class LoaderTagger {
    private final String tag;

    public LoaderTagger(String tag) {
        this.tag = tag;
    }

    public void tagLoader(AdLoader loader) {
        loader.logTag = tag;
    }

    public void tagChain(BaseAdChain chain, String tag) {
        if (chain == null) {
            return;
        }
        chain.logTag = tag;
        // Walks from head through getNext until null; a null chain is skipped entirely.
        for (AdLoader loader = chain.head; loader != null; loader = loader.getNext()) {
            loader.logTag = tag;
        }
    }
}
