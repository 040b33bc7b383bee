/*
 * Holds one ad slot's state: a slot id fixed at construction, a mutable weight and an
 * AdLoaderChain request, plus four decoded string key constants.
 */
package unnamed;

public class AdSlot4 {
    public static final String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});

    public double weight;

    public final String slotId;
    public AdLoaderChain request;
    public AdSlot4(String slotId) {
        this.slotId = slotId;
    }
}
