/*
 * Abstract AdListener5 base that keeps the ratio given to setRatio2 in a public field for
 * subclasses to read.
 */
package unnamed;

public abstract class AspectRatioBase implements AdListener5 {

    public static final float DEFAULT_RATIO = 16.0f / 9.0f;

    /**
     * Stays 0 until setRatio2 runs; nothing here seeds it with DEFAULT_RATIO.
     */
    public float ratio;

    @Override
    public void setRatio2(float ratio) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        this.ratio = ratio;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
