/*
 * Handler that passes each message it receives to a wrapped Handler's handleMessage, catching and
 * printing any Exception so that it does not reach the looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class ForwardingHandler extends Handler {

    private Handler delegate;

    public ForwardingHandler(Handler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void handleMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        try {
            // Calls handleMessage directly rather than dispatchMessage, so a Runnable attached to
            // the message or a Callback set on the delegate is not run.
            this.delegate.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847978L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }
    }
}
