package unnamed;

/**
 * 广告位向监听者派发的附加事件（如额外奖励）。
 */
public class AdEvent2 {
}
