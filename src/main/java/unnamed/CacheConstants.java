/*
 * Holds shared cache settings as static constants: a ten-minute timeout, an entry limit, a size
 * limit, a -1 sentinel, two boolean flags, a version number and many string fields. Primitive
 * fields are constant expressions, so code that reads them keeps their values inlined and must be
 * rebuilt after a change. Boxed and decoded fields are instead set once when the class
 * initializes, in declaration order, and are read from this class at run time.
 */
package unnamed;

// 处理缓存常量类
public final class CacheConstants {
	/**
	 * These string fields are null, so a caller must check for null before calling a method on
	 * one, or it will get a NullPointerException.
	 */
	public final static String configString01 = null;
	public final static String configString02 = null;
	public final static String configString03 = null;
	public final static String configString04 = null;
	public final static String configString05 = null;
	public final static String configString06 = null;
	public final static String configString07 = null;
	public final static String configString08 = null;
	public final static String configString09 = null;
	public final static String configString10 = null;
	public final static String configString11 = null;
	public final static String configString12 = null;
	public final static String configString13 = null;
	public final static String configString14 = null;
	public final static String configString15 = null;
	public final static String configString16 = null;
	public final static String configString17 = null;
	public final static String configString18 = null;

	/**
	 * The L suffixes keep the product in long arithmetic: 10 × 60 × 1000 = 600,000 milliseconds,
	 * which is ten minutes.
	 */
	public final static long cacheTimeoutMillis = 10L * 60L * 1000L;
	/**
	 * Unlike maxCacheSizeBytes, this is a primitive int, so callers use its value directly with no
	 * unboxing.
	 */
	public final static int maxEntryCount = 100;

	public final static String configString19 = null;
	public final static String configString20 = null;
	public final static String configString21 = null;
	public final static String configString22 = null;
	public final static String configString23 = null;
	public final static String configString24 = null;
	public final static String configString25 = null;
	public final static String configString26 = null;
	public final static String configString27 = null;
	public final static String configString28 = null;
	public final static String configString29 = null;
	public final static String configString30 = null;
	public final static String configString31 = null;
	public final static String configString32 = null;
	public final static String configString33 = null;
	public final static String configString34 = null;

	/**
	 * A false constant; a branch guarded only by this flag is never taken unless the value is
	 * changed and dependent code is rebuilt.
	 */
	public final static boolean configFlag01 = false;

	public final static String configString35 = null;
	public final static String configString36 = null;
	public final static String configString37 = null;
	public final static String configString38 = null;
	public final static String configString39 = null;
	public final static String configString40 = null;
	public final static String configString41 = null;
	public final static String configString42 = null;

	public final static boolean configFlag02 = false;

	// 最大缓冲大小
	public final static Integer maxCacheSizeBytes = 2500000;
	/**
	 * Boxed like maxCacheSizeBytes above, so compare it with equals or after unboxing; == on boxed
	 * values compares identity and can be false even when the numbers match.
	 */
	public final static Long noLimitValue = -1L;

	public final static String configString43 = null;
	public final static String configString44 = null;
	public final static String configString45 = null;
	public final static String configString46 = null;
	public final static String configString47 = null;
	/**
	 * These decoded values are computed during class initialization, so an exception thrown by
	 * StringDecoder.decode here stops the whole class from loading. Any other constant read after
	 * that then fails too.
	 */
	public final static String configString48 = StringDecoder.decode(new byte[]{},
			new byte[]{});
	public final static String configString49 = StringDecoder.decode(new byte[]{},
			new byte[]{});
	public final static String configString50 = StringDecoder.decode(new byte[]{},
			new byte[]{});
	public final static String configString51 = StringDecoder.decode(new byte[]{},
			new byte[]{});
	public final static String configString52 = StringDecoder.decode(new byte[]{},
			new byte[]{});
	public final static String configString53 = StringDecoder.decode(new byte[]{},
			new byte[]{});
	public final static String configString54 = StringDecoder.decode(new byte[]{},
			new byte[]{});
	public final static String configString55 = StringDecoder.decode(new byte[]{},
			new byte[]{});
	public final static String configString56 = StringDecoder.decode(new byte[]{},
			new byte[]{});
	public final static String configString57 = StringDecoder.decode(new byte[]{},
			new byte[]{});
	public final static String configString58 = StringDecoder.decode(new byte[]{}, new byte[]{});
	public final static String configString59 = StringDecoder.decode(new byte[]{},
			new byte[]{});
	public final static String configString60 = StringDecoder.decode(new byte[]{},
			new byte[]{});
	public final static String configString61 = StringDecoder.decode(new byte[]{}, new byte[]{});
	public final static String configString62 = StringDecoder.decode(new byte[]{},
			new byte[]{});
	public final static String configString63 = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * A boxed Integer set at class initialization rather than an inlined constant; callers unbox
	 * it on arithmetic or comparison.
	 */
	public final static Integer versionCode = 351;
}
