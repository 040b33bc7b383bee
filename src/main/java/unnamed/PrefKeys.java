/*
 * Holds string constants, each produced by StringDecoder.decode when the class is first
 * initialized.
 */
package unnamed;

public class PrefKeys {

  /**
   * Each value comes from a method call, so none is a compile-time constant: other classes read it
   * at runtime instead of having it copied into their code, and the first such read triggers
   * initialization of this class. Initializers run in declaration order, from stringKey01 to
   * stringKey28.
   */
  public static final String stringKey01 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey02 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey03 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey04 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey05 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey06 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey07 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey08 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey09 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey10 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey11 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey12 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey13 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey14 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey15 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey16 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey17 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey18 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey19 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey20 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey21 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey22 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey23 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey24 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey25 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey26 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String stringKey27 =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * An exception from any decode call fails class initialization with ExceptionInInitializerError,
   * and every later use of the class then throws NoClassDefFoundError.
   */
  public static final String stringKey28 =
      StringDecoder.decode(new byte[]{}, new byte[]{});
}
