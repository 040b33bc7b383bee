/*
 * Contract for turning request parameters into a signature string, plus five shared key-name
 * constants.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

public interface RequestSigner {

    /**
     * Sign the params.
     *
     * @return signature.
     */
    String sign(@NonNull Map<String, String> params);

    /**
     * These constants are computed once, when the interface is first initialized.
     */
    interface SignKeys {
        String KEY_1 = StringDecoder.decode(new byte[] {}, new byte[] {});

        String KEY_2 = StringDecoder.decode(new byte[] {}, new byte[] {});

        String KEY_3 = StringDecoder.decode(new byte[] {}, new byte[] {});

        String KEY_4 = StringDecoder.decode(new byte[] {}, new byte[] {});

        String KEY_5 = StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}
