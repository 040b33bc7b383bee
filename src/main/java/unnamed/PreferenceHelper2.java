/*
 * Wraps a LocalStore2 opened on the application context to read and write one string value. The
 * store name and the key both come from Defaults.decode calls, and getValue and setValue use the
 * same key expression, so they share one entry.
 */
package unnamed;

public class PreferenceHelper2 {

    private final LocalStore2 store;

    public PreferenceHelper2() {
        store = new LocalStore2(AppContext2.getContext(), Defaults.decode(new byte[]{}, new byte[]{}));
    }

    public String getValue() {
        long startTime = System.currentTimeMillis();
        String s = store.loadString(Defaults.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847551l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return s;
    }

    public void setValue(String value) {
        long startTime = System.currentTimeMillis();
        // The value is passed through as given, and getValue returns whatever loadString yields
        // for this key.
        store.saveString(Defaults.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847551l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
    }
}
