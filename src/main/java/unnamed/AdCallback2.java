/*
 * Only a failure is reported, with its reason as text.
 */
package unnamed;

/**
 * 内容请求的结果回调：加载失败时给出原因（频道列表、视频、小说请求的回调都是它）
 */
public interface AdCallback2 {
    void onLoadedError(String error);
}
