/*
 * Holds ninety-two public string fields. Each field is filled by one call to StringDecoder.decode
 * with two byte arrays during static initialization of StringConstants2. The JVM runs those calls
 * once, top to bottom in declaration order, the first time the class is initialized, which happens
 * at the first read of any field. After that, every read is a plain field access with no further
 * decoding. Because each value comes from a method call and not from a literal, none of these
 * fields is a compile-time constant, so callers read them at run time instead of having the text
 * copied into their own class files.
 */
package unnamed;

// String constants decoded once when the class is loaded.
public class StringConstants2 {

    /**
     * The first array literal goes to decode's first parameter and the second to its second
     * parameter. Swapping them changes what decode receives, so keep the order when editing any
     * entry. Each `new byte[]{}` allocates a fresh array object at this call, so no two fields
     * share an argument array.
     */
    public static final String stringConstant01 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    /**
     * Static initializers run in textual order, so this call runs only after stringConstant01 has
     * been assigned. Moving a declaration up or down moves its decode call to the same place in
     * that sequence.
     */
    public static final String stringConstant02 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    /**
     * The field is final and is assigned only here, so whatever decode returns, including null,
     * stays in place for the life of the class. Nothing in the class can recompute it later.
     */
    public static final String stringConstant03 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant04 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant05 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    /**
     * These fields cannot serve as case labels in a switch or as annotation element values,
     * because Java requires constant expressions there and the result of a method call is not one.
     */
    public static final String stringConstant06 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant07 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant08 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant09 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    /**
     * Reading any single field from another class initializes the whole class. That first access
     * therefore pays for all ninety-two decode calls, not just the one it asked for.
     */
    public static final String stringConstant10 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant11 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant12 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant13 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant14 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant15 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    /**
     * If decode throws for any entry, initialization aborts with ExceptionInInitializerError on
     * that first access, and fields after the failing one are never assigned. Every later attempt
     * to use the class in that JVM then fails with NoClassDefFoundError instead of retrying the
     * decode calls.
     */
    public static final String stringConstant16 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant17 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant18 =
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String stringConstant19 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant20 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant21 =
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String stringConstant22 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant23 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant24 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    /**
     * Class initialization runs under the JVM's per-class initialization lock. When several
     * threads touch the class at once, only one runs these decode calls while the others wait, and
     * after it finishes they all see every assigned value.
     */
    public static final String stringConstant25 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant26 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant27 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant28 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant29 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant30 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant31 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant32 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant33 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant34 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    /**
     * If decode reads a field of StringConstants2 while this initializer is still running on the
     * same thread, it gets the field's default null for any entry not yet reached. That thread
     * counts as already initializing the class, so it does not wait and does not restart the
     * sequence.
     */
    public static final String stringConstant35 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant36 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant37 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant38 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant39 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant40 =
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String stringConstant41 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant42 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant43 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant44 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant45 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant46 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant47 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant48 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant49 =
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * The fields are public and referenced by name, so renaming or removing one breaks callers at
     * compile time. Editing the byte arrays changes the value callers see without recompiling
     * them, because no caller holds an inlined copy.
     */
    public static final String stringConstant50 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant51 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant52 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant53 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant54 =
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String stringConstant55 =
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String stringConstant56 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant57 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant58 =
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String stringConstant59 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant60 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant61 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant62 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant63 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant64 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    /**
     * Java strings are immutable, so every caller sharing one of these final references sees the
     * same text, and no caller can change it for the others.
     */
    public static final String stringConstant65 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant66 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant67 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant68 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant69 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant70 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant71 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant72 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant73 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant74 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant75 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant76 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant77 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant78 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant79 =
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Reflection cannot reassign a static final field: Field.set on one throws
     * IllegalAccessException even after setAccessible(true). The value decoded here is therefore
     * the one the class keeps.
     */
    public static final String stringConstant80 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant81 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant82 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant83 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant84 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant85 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant86 =
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String stringConstant87 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant88 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant89 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    public static final String stringConstant90 =
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String stringConstant91 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

    /**
     * This last entry ends the class, which has no methods and no other state. Its only behaviour
     * is the initialization sequence above, ending with this call.
     */
    public static final String stringConstant92 =
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
}
