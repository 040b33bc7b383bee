/*
 * Holds string values, each produced by one StringDecoder.decode call when its class or interface
 * is initialised. Fifty-one are final, eleven can be reassigned, and two sit in a nested
 * interface.
 */
package unnamed;

public class StringConstants4 {

	/**
	 * These are static final but not compile-time constants, since each value comes from a method
	 * call. Reading any of them therefore triggers initialisation of this class and runs every
	 * decode call in it, in declaration order.
	 */
	public static final String finalConst01 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst02 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst03 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst04 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst05 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst06 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst07 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst08 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst09 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst10 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst11 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst12 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst13 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst14 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst15 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst16 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst17 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst18 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst19 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst20 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst21 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst22 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst23 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst24 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst25 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst26 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst27 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst28 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst29 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst30 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst31 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst32 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst33 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst34 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst35 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst36 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst37 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst38 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst39 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst40 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst41 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst42 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst43 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst44 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst45 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst46 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst47 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst48 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst49 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst50 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String finalConst51 = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * These eleven fields are not final, so any code may reassign them at run time. Readers see
	 * whatever was last stored, with no synchronisation.
	 */
	public static String mutableConst01 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static String mutableConst02 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static String mutableConst03 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static String mutableConst04 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static String mutableConst05 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static String mutableConst06 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static String mutableConst07 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static String mutableConst08 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static String mutableConst09 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static String mutableConst10 = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static String mutableConst11 = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Interface fields are implicitly public static final. These two are initialised when the
	 * nested interface is first initialised, independently of the outer class's fields.
	 */
	public interface NestedConstants {

		public static final String pairFirst = StringDecoder.decode(new byte[]{}, new byte[]{});

		public static final String pairSecond = StringDecoder.decode(new byte[]{}, new byte[]{});

	}
}
