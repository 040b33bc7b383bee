package unnamed;

import com.android.volley.Request;

/** The handle an app API call returns for the request it queued. */
public class RequestHandle {
    private final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle of(Request<?> request) {
        return new RequestHandle(request);
    }
}
