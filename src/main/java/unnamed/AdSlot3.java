package unnamed;

/**
 * 隐私协议流程的回调：状态变化（0 显示，1 同意，2 不同意）与流程结束
 */
public interface AdSlot3 {

    void onState(int state);

    void onComplete();
}
