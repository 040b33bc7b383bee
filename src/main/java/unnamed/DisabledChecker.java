/*
 * A chain handler whose checkLocal always returns false, whatever context or key it is given,
 * after the same elapsed-time check used elsewhere.
 */
package unnamed;

import android.content.Context;

public class DisabledChecker extends AbstractChainHandler {

    @Override
    public boolean checkLocal(Context context, String localKey) {

        long startTime = System.currentTimeMillis();
        
        boolean _retVal = false;
        
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847453L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return _retVal;
    }
}
