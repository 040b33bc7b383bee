package unnamed;

/**
 * 一条广告加载链的加载策略（普通、瀑布流、竞价），由 {@link AdLoadController} 驱动。
 */
public interface AdConfig6 {

    /** 链上还有可加载的广告源时返回 true，否则自行结束并返回 false */
    boolean canLoad();

    /** 加载超时后执行的任务 */
    Runnable getTimeoutTask();

    /** 有广告源加载成功 */
    void finish();

    /** 链上所有广告源都已结束 */
    void stop();

    /** 释放后重新开始 */
    void reset();

    /** 发起本策略自身的请求（只发一次） */
    void startLoad();
}
