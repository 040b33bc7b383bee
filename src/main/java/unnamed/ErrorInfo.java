/*
 * Carries an integer error code and a message, which can be changed later through the setters. An
 * ErrorInfo is made either directly or from a Volley error by fromVolleyError, which keeps the
 * server's values only for YGServerError and substitutes fixed defaults otherwise.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

public class ErrorInfo {

    private int errorCode;
    private String message;

    /**
     * Stores both values as given, so message may be null here, unlike the fallback branch of
     * fromVolleyError.
     */
    public ErrorInfo(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * Only a YGServerError supplies its own code and message. Any other VolleyError yields code -1
     * and an empty message, and so does a null argument, because instanceof is false for null. For
     * example, a YGServerError with code 401 gives ErrorInfo(401, its message), while a plain
     * VolleyError gives ErrorInfo(-1, "").
     */
    public static ErrorInfo fromVolleyError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        if (error instanceof YGServerError) {
            ErrorInfo errorInfo = new ErrorInfo(((YGServerError) error).getErrorCode(), error
                    .getMessage());
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847967L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return errorInfo;
        }

        // Fallback for every non-server error. The empty string means callers get a non-null
        // message from this branch even when the original error had none.
        ErrorInfo errorInfo = new ErrorInfo(-1, "");
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847967L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return errorInfo;
    }

    public String getMessage() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns whatever was last stored, which can be null if the constructor or setMessage
        // received null.
        String message = this.message;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847967L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return message;
    }

    public void setMessage(String message) {
        long currentTimeMillis = System.currentTimeMillis();
        this.message = message;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847967L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns -1 for errors built by the fromVolleyError fallback; otherwise returns the stored
     * code.
     */
    public int getErrorCode() {
        long currentTimeMillis = System.currentTimeMillis();
        int errorCode = this.errorCode;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847967L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        long currentTimeMillis = System.currentTimeMillis();
        this.errorCode = errorCode;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847967L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
