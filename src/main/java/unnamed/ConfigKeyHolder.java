/*
 * Holds one shared string constant, computed once when the interface is initialized.
 */
package unnamed;

//存放常量
public interface ConfigKeyHolder {
    String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
