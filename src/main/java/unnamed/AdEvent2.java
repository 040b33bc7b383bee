package unnamed;

/**
 * 广告事件
 */
public class AdEvent2 {
}
