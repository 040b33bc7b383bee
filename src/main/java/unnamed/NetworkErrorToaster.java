/*
 * Turns a request failure into a short toast message and shows it on the main thread.
 * showNetworkError picks the text. A Volley error maps to a fixed string resource by subtype, or
 * to its own message for YGServerError. Any other error keeps the caller's message, and a blank
 * result falls back to the generic network-error string. showError and showErrorFromObject are
 * thin wrappers that pass no message, so non-Volley input through them always shows the generic
 * text. The boolean each returns says only whether the error was a Volley error, not whether a
 * toast appeared.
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
import com.talratra.guang.base.R;
import com.talratra.guang.base.net.YGServerError;

public class NetworkErrorToaster {

    /**
     * display a friendly toast with message: network error
     *
     * @param context if null, nothing is shown and false is returned
     * @param error   VolleyError's instance or it's subclass
     * @param message fallback message used when error is not a VolleyError
     * @return whether error is a VolleyError
     */
    public static boolean showNetworkError(Context context, Exception error, String message) {
        final long startTime = System.currentTimeMillis();
        // Without a context no resource can be read and no toast made, so the call returns false
        // even for a Volley error.
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847952l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }

        boolean volleyError = false;
        if (error != null) {
            // For any Volley error the caller's message is replaced; a non-Volley or null error
            // keeps it.
            if (error instanceof VolleyError) {
                volleyError = true;
                // Checked before the generic subclasses so this error's own text is used; if that
                // text is null or blank, the fallback below still applies.
                if (error instanceof YGServerError) {
                    message = ((YGServerError) error).getMessage();
                } else if (error instanceof TimeoutError) {
                    message = context.getString(R.string.yg_sdk_network_error_timeout_tips);
                } else if (error instanceof ServerError) {
                    message =
                            context.getString(R.string.yg_sdk_network_error_server_error_tips);
                } else if (error instanceof ParseError) {
                    message = context.getString(R.string.yg_sdk_network_error_parse_error_tips);
                } else if (error instanceof NetworkError) {
                    message = context.getString(R.string.yg_sdk_net_work_error);
                } else if (error instanceof AuthFailureError) {
                    message = context.getString(R.string.yg_sdk_net_work_error);
                } else {
                    message = context.getString(R.string.yg_sdk_net_work_error);
                }
            }
        }

        // trim makes whitespace-only text count as empty, e.g. "  " becomes the generic
        // network-error string.
        if (message == null || TextUtils.isEmpty(message.trim())) {
            message = context.getString(R.string.yg_sdk_net_work_error);
        }

        // On the main looper the toast is shown at once; from any other thread it is posted to the
        // main thread first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils2.makeToast(context, message, Toast.LENGTH_SHORT).show();
        } else { // async show toast
            // message is reassigned above, so the anonymous Runnable needs this final copy.
            final String finalMessage = message;
            ThreadUtils2.runOnMainThreadNow(
                    new Runnable() {
                        @Override
                        public void run() {
                            long runStart = System.currentTimeMillis();
                            if (context != null) {
                                ToastUtils2.makeToast(context, finalMessage, Toast.LENGTH_SHORT)
                                        .show();
                            }
                            long runElapsed = System.currentTimeMillis() - runStart;
                            if (runElapsed > 1708589847951l) {
                                System.out.println(runElapsed
                                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847952l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return volleyError;
    }

    public static boolean showErrorFromObject(Context context, Object errorObj) {
        long startTime = System.currentTimeMillis();
        // Anything that is not an Exception, including null, is treated as no error, so the
        // generic message is shown and false is returned; e.g. passing a String shows the generic
        // text.
        Exception error = (errorObj != null && errorObj instanceof Exception)
                ? (Exception) errorObj : null;
        boolean result = showNetworkError(context, error, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847952l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * simplify to call the {@link #showNetworkError(Context, Exception, String)}
     */
    public static boolean showError(Context context, Exception error) {
        long startTime = System.currentTimeMillis();
        // A null message means a non-Volley error falls through to the generic network-error
        // string.
        boolean result = showNetworkError(context, error, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847952l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
}
