/*
 * Receives the content module's channel-list load: a loader with its channels, or an error.
 */
package unnamed;

import java.util.List;

/**
 * 内容模块的频道列表加载结果：成功时给出内容加载器与频道列表
 */
public interface PageLoader extends AdCallback2 {
    void onLoaded(ContentLoader2 loader, List<String> channels);

    void onLoadedError(String error);
}
