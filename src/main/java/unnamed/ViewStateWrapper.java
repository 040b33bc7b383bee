/*
 * Wraps a ConfigData given at construction and answers whether its reqFreqConfig has
 * highPriceBackendNotify set to 1.
 */
package unnamed;

public class ViewStateWrapper {
    private final ConfigData stateHolder;

    public ViewStateWrapper(ConfigData configData) {
        this.stateHolder = configData;
    }

    public boolean hasSelectedState() {
        long startTime = System.currentTimeMillis();
        // The && chain short-circuits, giving false when the holder or its reqFreqConfig is null,
        // and true only for exactly 1, so a value of 0 or 2 gives false.
        boolean z = (getStateHolder() != null && getStateHolder().reqFreqConfig != null && getStateHolder().reqFreqConfig.highPriceBackendNotify == 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public ConfigData getStateHolder() {
        long startTime = System.currentTimeMillis();
        ConfigData tmp =  stateHolder;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }
}
