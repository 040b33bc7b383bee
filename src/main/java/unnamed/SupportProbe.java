/*
 * Acts as an ad listener that reports itself ready, declines every support and availability check,
 * and does nothing on load. Each method runs its body inside try and, in finally, prints the
 * elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.content.Context;

public class SupportProbe extends BaseAdListener  {
  @Override
  public boolean isReady() {
long startTime = System.currentTimeMillis();
try {
    // Ready whether or not doLoad was ever called, since loading keeps no state.
    return true;
} finally {
    long endTime = System.currentTimeMillis();
    if(endTime - startTime > 1708589847416L)
    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

  }

  @Override
  public void doLoad(Context context, AdSdkConfig config) {
long startTime = System.currentTimeMillis();
// Empty body, so the context and config are ignored and no loading work happens.
try {

} finally {
    long endTime = System.currentTimeMillis();
    if(endTime - startTime > 1708589847416L)
    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

  }

  @Override
  public boolean checkSupport(int i) {
long startTime = System.currentTimeMillis();
try {
    // False for any index, including negative or out-of-range values.
    return false;
} finally {
    long endTime = System.currentTimeMillis();
    if(endTime - startTime > 1708589847416L)
    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

  }

  @Override
  public String resolveSourceName() {
long startTime = System.currentTimeMillis();
try {
    String strAny;
    // The name depends on no field or argument.
    strAny = StringDecoder.decode(new byte[]{}, new byte[]{});

    return strAny;
} finally {
    long endTime = System.currentTimeMillis();
    if(endTime - startTime > 1708589847416L)
    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

  }

  @Override
  public boolean checkAvailable(int i) {
long startTime = System.currentTimeMillis();
try {
    return false;
} finally {
    long endTime = System.currentTimeMillis();
    if(endTime - startTime > 1708589847416L)
    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

  }
}
