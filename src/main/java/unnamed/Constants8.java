/*
 * Exposes File.separator as a constant for joining path segments on the running platform.
 */
package unnamed;

import java.io.File;

public interface Constants8 {
    String SEPARATOR = File.separator;
}
