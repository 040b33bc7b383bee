/*
 * render accepts ad data of any payload type through the AdData2 wildcard.
 */
package unnamed;

/**
 * 原生广告视图里的图片渲染器：render 把广告的图片放进视图，setRatio2 给横幅的宽高比
 */
public interface AdListener5 {
    void render(AdData2<?> ad);

    void setRatio2(float ratio);
}
