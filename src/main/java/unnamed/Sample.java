/*
 * Carries three values fixed at construction: an int count, a double ratio and a long timestamp.
 * All fields are final and there are no setters, so each getter returns exactly what the
 * constructor received.
 */
package unnamed;

public class Sample {
  private final int count;
  private final double ratio;
  private final long timestamp;
  
  /**
   * Arguments are stored without checks, so a negative count, a NaN ratio or a zero timestamp is
   * kept as given.
   */
  public Sample(int paramInt, double paramDouble, long paramLong) {
    this.count = paramInt;
    this.ratio = paramDouble;
    this.timestamp = paramLong;
  }
  
  public double getRatio() {
    long l = System.currentTimeMillis();
    double d = this.ratio;
    l = System.currentTimeMillis() - l;
    if (l > 1708589847447L) {
      System.out.println(l + StringCodec.decode(new byte[]{}, new byte[]{}));
    } 
    return d;
  }
  
  public long getTimestamp() {
    long l = System.currentTimeMillis();
    long l1 = this.timestamp;
    l = System.currentTimeMillis() - l;
    if (l > 1708589847447L) {
      System.out.println(l + StringCodec.decode(new byte[]{}, new byte[]{}));
    } 
    return l1;
  }
  
  public int getCount() {
    long l = System.currentTimeMillis();
    int i = this.count;
    l = System.currentTimeMillis() - l;
    if (l > 1708589847447L) {
      System.out.println(l + StringCodec.decode(new byte[]{}, new byte[]{}));
    } 
    return i;
  }
}
