/*
 * add returns a boolean, so the caller learns from it whether the channel took the loader;
 * setLimit and size set and read the channel's capacity use.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一个广告池通道：按通道收下加载器（满了就不收），用完取走。
 */
public interface AdSource {

    String getChannelName();

    boolean add(AdLoader adLoader);

    void remove(AdLoader loader, boolean force);

    void setLimit(int limit);
    int size();
}
