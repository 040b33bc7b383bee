/*
 * Holds a mutable pair of strings, a name and a value, set together by the constructor and changed
 * independently through the setters. Each accessor only reads or writes its own field, so changing
 * one never touches the other.
 */
package unnamed;

public class NameValue {
    /**
     * The empty defaults never survive construction, because the only constructor assigns both
     * fields directly; passing null there leaves the getters returning null.
     */
    private String name = "";
    private String value = "";

    /**
     * Both arguments are stored as given, with no checks or trimming, so empty strings and nulls
     * are kept.
     */
    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        long l2 = System.currentTimeMillis();
        String string = this.name;
        long l1 = System.currentTimeMillis();
        long l3 = l1 - l2;
        if (l3 > 1708589847471L) {
            System.out.println(l3 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public void setName(String name) {
        long l2 = System.currentTimeMillis();
        this.name = name;
        long l1 = System.currentTimeMillis();
        long l3 = l1 - l2;
        if (l3 > 1708589847471L) {
            System.out.println(l3 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replacing the value leaves the name as it was; no pairing rule ties the two together.
     */
    public void setValue(String value) {
        long l2 = System.currentTimeMillis();
        this.value = value;
        long l1 = System.currentTimeMillis();
        long l3 = l1 - l2;
        if (l3 > 1708589847471L) {
            System.out.println(l3 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getValue() {
        long l2 = System.currentTimeMillis();
        String string = this.value;
        long l1 = System.currentTimeMillis();
        long l3 = l1 - l2;
        if (l3 > 1708589847471L) {
            System.out.println(l3 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }
}
