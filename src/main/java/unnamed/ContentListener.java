/*
 * Receives a channel's loaded feed items, or an error message in their place.
 */
package unnamed;

import java.util.List;

/**
 * 信息流频道内容的加载结果
 */
public interface ContentListener {
    void onLoadedContent(String channel, List<ContentInfo> content);

    void onLoadedContentError(String error);
}
