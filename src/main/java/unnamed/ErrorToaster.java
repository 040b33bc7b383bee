/*
 * Turns an error into a short toast message and shows it on the main thread. The two convenience
 * methods reduce their input to an Exception, or null, and delegate to showErrorToast.
 * showErrorToast picks a message by Volley error type, falls back to a default for blank text, and
 * returns whether the error was a VolleyError.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.StarbabaServerError;

public class ErrorToaster {

    /**
     * Shows a toast for the given error; objects that are not exceptions get the default message.
     *
     * @return true if the error is a VolleyError, false otherwise
     */
    public static boolean showErrorObject(Context context, Object error) {
        Exception exception = null;
        // Anything null or not an Exception becomes null, which leads to the default message and a
        // false result.
        if (null != error && error instanceof Exception) {
            exception = (Exception) error;
        }
        return showErrorToast(context, exception, null);
    }

    public static boolean showException(Context context, Exception exception) {
        return showErrorToast(context, exception, null);
    }


    /**
     * Shows a toast for the given error, picking the message from the Volley error type.
     *
     * @return true if the error is a VolleyError, false otherwise
     */
    public static boolean showErrorToast(Context context, Exception exception, String toastMessage) {
        if (null == context) {
            return false;
        }

        boolean hasFound = false;
        // For any VolleyError the caller's toastMessage is replaced; for other exceptions it is
        // kept unless blank.
        if (null != exception && exception instanceof VolleyError) {
            hasFound = true;
            if (exception instanceof StarbabaServerError) {
                // StarbabaServerError
                StarbabaServerError error = (StarbabaServerError) exception;
                // A StarbabaServerError with a null or blank message still ends with the default
                // text below.
                toastMessage = error.getMessage();
            }else if (exception instanceof TimeoutError) {
                toastMessage = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            } else if (exception instanceof ServerError) {
                toastMessage = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }else if (exception instanceof ParseError) {
                toastMessage = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }else if (exception instanceof NetworkError) {
                toastMessage = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }else if (exception instanceof AuthFailureError) {
                toastMessage = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }else {
                toastMessage = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
        }

        // Whitespace-only text counts as blank, so a message of spaces is replaced by the default.
        if (TextUtils.isEmpty(toastMessage) || TextUtils.isEmpty(toastMessage.trim())) {
            toastMessage = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }

        // The toast is shown directly only on the main looper; from any other thread the message
        // is passed to ThreadUtils2 as a final copy the Runnable can capture.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils2.makeToast(context, toastMessage, Toast.LENGTH_SHORT).show();
        } else {
            final String finalToastMessage = toastMessage;
            ThreadUtils2.runOnMainThreadNow(new Runnable() {
                @Override
                public void run() {
                    if(context != null) {
                        ToastUtils2.makeToast(context, finalToastMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return hasFound;
    }
}
