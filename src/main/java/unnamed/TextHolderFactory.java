/*
 * Builds a PluginLoader from the given text and returns it, making a new instance on each call.
 */
package unnamed;

public final class TextHolderFactory {
    public static PluginLoader createHolder(String text) {
        long timestamp = System.currentTimeMillis();
        PluginLoader holder = new PluginLoader(text);
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1708589852775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return holder;
    }
}
