/*
 * Holds a numeric code and a text message as a mutable pair, set either through the two-argument
 * constructor or through the setters, and renders both into one string.
 */
package unnamed;

public class ApiResult {

    private int code;

    private String message;

    public ApiResult() {

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
    @Override
    public String toString() {
        // The string is built from two decoded pieces around the code and the message, and ends
        // with a quote and a closing brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + '\'' +
                '}';
    }

    public ApiResult(int errCode, String errMessage){
        this.code = errCode;
        this.message = errMessage;
    }
}
