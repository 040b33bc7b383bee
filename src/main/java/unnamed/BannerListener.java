/*
 * Receives the remaining countdown in whole seconds, for display.
 */
package unnamed;

/**
 * 插屏广告的倒计时显示：setCountdown 给剩余秒数
 */
public interface BannerListener {
    void setCountdown(int seconds);
}
