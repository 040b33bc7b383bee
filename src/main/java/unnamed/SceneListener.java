package unnamed;

/**
 * 场景（聚享玩）SDK 的回调
 */
public interface SceneListener {
}
