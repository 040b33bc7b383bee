/*
 * Times a DpUtils conversion in milliseconds, prints the elapsed time plus a decoded suffix when
 * it exceeds a fixed threshold, and returns the converted value unchanged.
 */
package unnamed;

public class FloatTimer {
  public static int convertTimed(final float value) {
    final long startMs = System.currentTimeMillis();
    final int converted = DpUtils.toDp(value);
    final long elapsed = System.currentTimeMillis() - startMs;
    // The message is printed only past the threshold; the conversion result is returned either
    // way.
    if (elapsed > 1708589847467L) {
      System.out.println(elapsed + StringDecoder.decode(
          new byte[]{},
          new byte[]{}
      ));
    }
    return converted;
  }

  public static int convertLogged(final float value) {
    final long startMs = System.currentTimeMillis();
    // Same timing as convertTimed, but around toPx instead of toDp.
    final int converted = DpUtils.toPx(value);
    final long elapsed = System.currentTimeMillis() - startMs;
    if (elapsed > 1708589847467L) {
      System.out.println(elapsed + StringDecoder.decode(
          new byte[]{},
          new byte[]{}
      ));
    }
    return converted;
  }
}
