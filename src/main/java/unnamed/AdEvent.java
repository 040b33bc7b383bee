package unnamed;

/**
 * 统计请求的进展（AdStatManager 经 EventBus 发出）：1 已发出，2 已应答，3 失败。
 */
public class AdEvent {
    public final int state;

    public AdEvent(int state) {
        this.state = state;
    }
}
