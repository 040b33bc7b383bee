package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.base.net.BaseModel;

import org.json.JSONObject;

/**
 * Base class for API clients. Holds a Volley RequestQueue and provides
 * convenience methods for making typed GET/POST requests.
 *
 * <p>Subclasses must implement {@link #getFunName()}, returning the API group name
 * that is put into the request URLs.
 *
 * <p>Call {@link #destroy()} to cancel all pending requests and release resources.
 */
public abstract class BaseApiClient {
    public Context mContext;
    public RequestQueue mRequestQueue;

    public BaseApiClient(Context context) {
        mContext = context.getApplicationContext();
        mRequestQueue = ThreadPools.getQueue(mContext);
    }

    public String getTag() {
        return this.getClass().getSimpleName();
    }

    public void destroy() {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            mRequestQueue = null;
        }
        mContext = null;
    }

    public ApiRequester.Builder requestBuilder() {
        return ApiRequester.Builder.create(mContext, mRequestQueue);
    }

    public abstract String getFunName();

    /** The path of a client's signed requests: its API group, unless the client names another. */
    public String getServerPath() {
        return getFunName();
    }

    public String getHost() {
        return UrlBuilder.getSignatureKey();
    }

    public String getUrl(String path) {
        return getUrl(getFunName(), path);
    }

    public String getHostCommerceNew(String path) {
        return UrlBuilder.buildNonceSign(UrlBuilder.getVersionTag(), getFunName(), path);
    }

    public String getHostXmsensors(String path) {
        return UrlBuilder.buildNonceSign(UrlBuilder.getDisplayName(), getFunName(), path);
    }

    public String getNewUrl(String path) {
        return UrlBuilder.buildNonceSign(UrlBuilder.getUserAgent(), getFunName(), path);
    }

    public String getUrl(String funName, String path) {
        return UrlBuilder.buildNonceSign(getHost(), funName, path);
    }

    public <T extends BaseModel> void get(Object tag, String path, Class<T> modelClass,
                                          @Nullable Callback3<JSONObject> onListener,
                                          @NonNull Callback3<ApiResponse<T>> onErrorListener) {
        ModelRequestHelper.requestModel(this, tag, Request.Method.GET, path, modelClass, onListener, onErrorListener);
    }

    public <T extends BaseModel> void post(Object tag, String path, Class<T> modelClass,
                                           @Nullable Callback3<JSONObject> onListener,
                                           @NonNull Callback3<ApiResponse<T>> onErrorListener) {
        ModelRequestHelper.requestModel(this, tag, Request.Method.POST, path, modelClass, onListener, onErrorListener);
    }
}
