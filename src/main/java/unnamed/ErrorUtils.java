/*
 * Turns exceptions into VolleyError values that carry fixed negative codes and decoded messages,
 * and turns Volley errors into messages for display taken from string resources. toVolleyError
 * checks the exception type in order: a YGServerError passes through, a cancellation gives null,
 * and anything unmatched gets code -11110001. toDisplayError replaces a null error and the two
 * network error types with resource messages and returns any other error unchanged. The two label
 * methods each choose one of two strings by whether AdConfig5 reports network type 0.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.content.base.R;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

/**
 * 错误信息处理
 *
 */
public final class ErrorUtils {
    /**
     * Throws even when reached by reflection, so the class is never instantiated.
     */
    private ErrorUtils() {
        throw new RuntimeException(ErrorUtils.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 将异常转为 {@link VolleyError}
     *
     * @param e 异常
     * @return 转换后的异常，取消时为 null
     */
    @Nullable
    public static VolleyError toVolleyError(final Exception e) {
        // A server error passes through unchanged, so its own code and message are kept.
        if (e instanceof YGServerError) {
            return (YGServerError) e;
        } else if (e instanceof JSONException) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            YGServerError error = new YGServerError();
            error.setErrorCode(-11110002);
            error.setMessage(errorMsg);
            return error;
        } else if (e instanceof ConnectException) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            YGServerError error = new YGServerError();
            error.setErrorCode(-11110003);
            error.setMessage(errorMsg);
            return error;
        } else if (e instanceof SocketTimeoutException) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            YGServerError error = new YGServerError();
            error.setErrorCode(-11110004);
            error.setMessage(errorMsg);
            return error;
        } else if (e instanceof CancellationException) {
            return null;
        } else if (e instanceof UnknownHostException || e instanceof UnknownServiceException || e instanceof SocketException) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            YGServerError error = new YGServerError();
            error.setErrorCode(-11110005);
            error.setMessage(errorMsg);
            return error;
        }
        // Reached for every type not matched above, including a null argument, because instanceof
        // is false for null.
        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        YGServerError error = new YGServerError();
        error.setErrorCode(-11110001);
        error.setMessage(errorMsg);
        return error;
    }

    /**
     * 根据网络类型返回对应的字符串
     *
     * @return 对应的字符串
     */
    public static String getNetworkTypeLabel() {
        // The registry is read on every call, so a change in network type shows up at once; type 0
        // picks the first string.
        AdConfig5 conf = ModuleRegistry.getInstance(AdConfig5.class);
        if (conf.getNetworkType() == 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 根据网络类型返回对应的字符串
     *
     * @return 对应的字符串
     */
    public static String getNetworkStatusLabel() {
        AdConfig5 conf = ModuleRegistry.getInstance(AdConfig5.class);
        if (conf.getNetworkType() == 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 将 {@link VolleyError} 异常转为用于展示的 {@link VolleyError} 异常
     *
     */
    @NonNull
    public static VolleyError toDisplayError(final VolleyError error) {
        // The context is fetched before the null check because the three replacement branches all
        // need it for resources.
        Context ctx = ModuleRegistry2.getModule(AppContextHolder.class).getApplicationContent();
        if (error == null) {
            return new VolleyError(ctx.getString(R.string.content_sdk_error_message));
        } else if (error instanceof NoConnectionError) {
            return new VolleyError(ctx.getString(R.string.content_sdk_error_message_no_network));
        } else if (error instanceof NetworkError) {
            return new VolleyError(ctx.getString(R.string.content_sdk_error_message_network_error));
        }
        // Any other error, such as a server or timeout error, is returned with its own message.
        return error;
    }
}
