/*
 * Before each render, applies the inherited positive ratio to a RatioLayout container, so its
 * proportions are set before the superclass fills it.
 */
package unnamed;

import com.talratra.guang.pack.view.RatioLayout;

public class RatioAdContainer extends ImageContainerLoader {

    public RatioAdContainer(RatioLayout container){
        super(container);
    }

    @Override
    public void render(AdData2<?> nativeData){
        long DISPLAY_PRINTLN = System.currentTimeMillis();
        // A ratio of zero or below leaves the layout's existing ratio as it is, and the instanceof
        // check guards the cast.
        if (ratio > 0 && this.container instanceof RatioLayout) {
            ((RatioLayout) this.container).setRatio(ratio);
        }
        super.render(nativeData);
        long elapsed = System.currentTimeMillis() - DISPLAY_PRINTLN;
        if (elapsed > 1708589847523L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
