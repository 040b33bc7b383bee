/*
 * Holds one interface constant, computed once by StringDecoder when the interface is first
 * initialized.
 */
package unnamed;

public interface StringConstants {
    String decodedText = StringDecoder.decode(
            new byte[]{}
            ,
            new byte[]{}
    );
}
