/*
 * Plain mutable holder for request, paging and user fields plus response codes; isEnabled resolves
 * the three-state enabled flag and isAllowed is its negation.
 */
package unnamed;

import java.util.List;

public class RequestOptions2 {

    public Boolean enabled;

    public boolean defaultEnabled = true;

    public String name;

    public List<String> tags;

    public String endpoint;

    public int maxRetries;

    public boolean logEnabled;

    /**
     * Paging starts at page 1; pageSize has no default and stays 0 until set.
     */
    public int page = 1;

    public int pageSize;

    public ConfigExtra info;

    public long durationMs;

    public boolean retryable;

    public int statusCode;

    public String userId;

    public boolean vip;

    public int userType;

    public boolean online;

    /**
     * 返回 enabled，未设置时返回 defaultEnabled
     */
    public boolean isEnabled() {
        long animStart = System.currentTimeMillis();
        // A null enabled means unset and falls back to defaultEnabled, which starts true: enabled
        // null gives true, enabled FALSE gives false whatever the default.
        if (enabled != null) {
            boolean enabledValue = enabled;
            long animEnd = System.currentTimeMillis() - animStart;
            if(animEnd > 1708589847482L) {
                System.out.println(animEnd
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return enabledValue;
        } else {
            boolean defaultValue = defaultEnabled;
            long animEnd = System.currentTimeMillis() - animStart;
            if(animEnd > 1708589847482L) {
                System.out.println(animEnd
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultValue;
        }
    }

    /**
     * The user may go on under the agreement already given: the reply asks for no privacy dialog.
     */
    public boolean isAllowed() {
        // Example: with enabled unset and the default true, isAllowed returns false.
        return !isEnabled();
    }

    /**
     * 响应码接口
     */
    public interface ResponseCode {
        /**
         * 200 and 500 match HTTP status values; the negative codes lie outside the HTTP range, so
         * they cannot clash with a real status.
         */
        int CODE_SUCCESS = 200;
        int CODE_NO_NETWORK = -2;
        int CODE_SERVER_ERROR = 500;
        int CODE_UNKNOWN_ERROR = -1;
    }
}
