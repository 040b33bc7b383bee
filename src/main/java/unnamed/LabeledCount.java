/*
 * Holds a mutable integer count paired with a text label, set through either constructor or the
 * setters, and renders both in toString. Each accessor times itself and prints the elapsed
 * milliseconds only when a fixed threshold is exceeded.
 */
package unnamed;

public class LabeledCount {
  /**
   * May be null, because the no-argument constructor leaves it unset and setLabel accepts null.
   */
  private String label;

  public java.lang.String getLabel() {
long startTime = System.currentTimeMillis();
try {
    return label;
} finally {
    long endTime = System.currentTimeMillis();
    if(endTime - startTime > 1708589847447L)
    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

  }

  public void setLabel(String label) {
long startTime = System.currentTimeMillis();
try {
    this.label = label;
} finally {
    long endTime = System.currentTimeMillis();
    if(endTime - startTime > 1708589847447L)
    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

  }

  /**
   * Stays 0 when the object is built with the no-argument constructor.
   */
  private int count;

  public void setCount(int count) {
long startTime = System.currentTimeMillis();
try {
    this.count = count;
} finally {
    long endTime = System.currentTimeMillis();
    if(endTime - startTime > 1708589847447L)
    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

  }

  public int getCount() {
long startTime = System.currentTimeMillis();
try {
    return count;
} finally {
    long endTime = System.currentTimeMillis();
    if(endTime - startTime > 1708589847447L)
    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

  }

  @Override
  public java.lang.String toString() {
long startTime = System.currentTimeMillis();
try {
    String strAny;
    // Count comes before label, and a null label is concatenated as the text null, so this does
    // not throw.
    strAny = StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + label + "'}";

    return strAny;
} finally {
    long endTime = System.currentTimeMillis();
    if(endTime - startTime > 1708589847447L)
    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

  }

  /**
   * Assigns the fields directly, without going through the timed setters.
   */
  public LabeledCount(int count, java.lang.String label) {
    this.count = count;
    this.label = label;
  }

  public LabeledCount() {
  }
}
