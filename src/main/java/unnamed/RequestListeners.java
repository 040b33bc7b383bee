package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** The listeners of the content SDK's JSON loader (JsonDataLoader): volley's success and error listeners. */
public final class RequestListeners {
    private RequestListeners() {
    }

    public interface SuccessListener<T> extends Response.Listener<T> {
    }

    /** An error listener whose answer is dispatchError; as a volley listener it answers there too. */
    public interface ErrorListener extends Response.ErrorListener {
        void dispatchError(VolleyError error);

        @Override
        default void onErrorResponse(VolleyError error) {
            dispatchError(error);
        }
    }
}
