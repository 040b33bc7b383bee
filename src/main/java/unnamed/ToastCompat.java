/*
 * Uses reflection on android.widget.Toast to reach one of its fields and then a Handler field on
 * that field's type. hookToast replaces that Handler with a ForwardingHandler built around the
 * original. Both Field objects are looked up once in the static initializer and shared by every
 * hookToast call, so hooking only works if that lookup succeeded.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastCompat extends Toast {

    private static Field tnField;
    private static Field handlerField;

    static {
        // Lookup failures are swallowed, leaving one or both fields null; hookToast then fails
        // inside its own try and only prints the stack trace.
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnField.setAccessible(true);
            // The second field is searched on the declared type of the first field, not on the
            // runtime class of the value it holds.
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {
            //Ignore
        }
    }

    public ToastCompat(Context context) {
        super(context);
    }

    // Replaces the toast's internal handler with a wrapping one
    public static void hookToast(Toast toast) {
        long timer = System.currentTimeMillis();
        try {
            Object tn = tnField.get(toast);
            Handler currentHandler = (Handler) handlerField.get(tn);
            // The current handler is passed to ForwardingHandler's constructor; hooking the same
            // toast twice wraps the already-installed wrapper again.
            handlerField.set(tn, new ForwardingHandler(currentHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847978L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
