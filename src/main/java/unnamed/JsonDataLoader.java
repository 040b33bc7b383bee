/*
 * Wraps an OkHttpRequest and registers itself as that request's success and error listener.
 * Responses go to the JSON listener inherited from ApiRequester, and through an optional
 * JsonParser to a typed success listener. Errors are converted once and passed to both the
 * inherited and the extra error listener. Listener calls are posted through
 * TaskTimer.postOnThread. checkLoginThenLoad first fetches user info when no user ID is known,
 * then executes the request.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public final class JsonDataLoader<T> extends ApiRequester  implements Response.Listener, Response.ErrorListener {
    private final OkHttpRequest loader;

    private final Response.Listener<JSONObject> jsonListener;

    private final Response.ErrorListener defaultErrorListener;

    private Response.ErrorListener errorListener2;

    private Response.Listener<T> successListener2;

    private String cachedResult;
    private JsonParser<T, JSONObject> parser;

    public JsonDataLoader(InfoRequestBuilder onResponseListener) {
        super(onResponseListener.delegate);
        this.loader = new OkHttpRequest(onResponseListener);
        // Snapshots the inherited listeners at construction, so later changes to the base fields
        // do not affect dispatch.
        this.jsonListener = successListener;
        this.defaultErrorListener = errorListener;
        // The loader reports back here, making onResponse and onErrorResponse the entry points for
        // results.
        this.loader.setSuccessListener(this);
        this.loader.setErrorListener(this);
    }

    /**
     * Returns a wildcard type, so chaining setParser or setSuccessListener after this call loses
     * T.
     */
    public JsonDataLoader<?> setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener2 = errorListener;
        return this;
    }

    public JsonDataLoader<T> setParser(JsonParser<T, JSONObject> parser) {
        this.parser = parser;
        return this;
    }

    public JsonDataLoader<T> setSuccessListener(Response.Listener<T> successListener) {
        this.successListener2 = successListener;
        return this;
    }

    public final void loadData() {
        loader.execute();
    }

    @Override
    public JSONObject getParams() {
        return loader.getParams();
    }

    /**
     * 如果没有用户ID，先获取用户信息再加载数据
     */
    public final void checkLoginThenLoad() {
        AccountService dataService;
        try {
            dataService = ModuleRegistry.getInstance(AccountService.class);
        } catch (Exception e) {
            // If AccountService cannot be resolved, this only logs and returns: no request runs
            // and no error listener is told.
            AppLog2.logVerbose(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        UserInfo userInfo = dataService.getUserInfo();
        // A null UserInfo and an empty user ID both count as missing.
        boolean empty = TextUtils.isEmpty(userInfo == null ? null : userInfo.getUserId());
        if (empty) {
            dataService.fetchUserInfo(new Response.Listener() {
                public void onSuccess(UserInfo userInfo) {
                    loadData();
                }

                @Override
                public void onResponse(Object response) {
                    onSuccess((UserInfo) response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed user-info fetch goes through this loader's error path, so both
                    // error listeners see it and no data is loaded.
                    JsonDataLoader.this.onErrorResponse(error);
                }

            });
        } else {
            loadData();
        }
    }

    @Override
    public String buildBody(boolean needEncode) {
        try {
            // If building throws, cachedResult keeps its previous value, so a failure returns the
            // last successful body, or null if none.
            cachedResult = loader.buildBody(needEncode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedResult;
    }

    public void dispatchResponse(final JSONObject response) {
        if (jsonListener != null) {
            TaskTimer.postOnThread(new Runnable() {
                @Override
                public void run() {
                    jsonListener.onResponse(response);
                }
            });
        }
        final JsonParser<T, JSONObject> parser = this.parser;
        if (parser != null) {
            // Parsing runs on the calling thread before anything is posted, and it runs whenever a
            // parser is set, even with no typed listener.
            final T o = parser.parse(response);
            if (successListener2 != null) {
                TaskTimer.postOnThread(new Runnable() {
                    @Override
                    public void run() {
                        successListener2.onResponse(o);
                    }
                });
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The same converted error goes to the default listener first, then the extra one, inside
        // a single posted task.
        final VolleyError displayError = ErrorUtils.toDisplayError(error);
        TaskTimer.postOnThread(new Runnable() {
            @Override
            public void run() {
                if (defaultErrorListener != null) {
                    defaultErrorListener.onErrorResponse(displayError);
                }
                if (errorListener2 != null) {
                    errorListener2.onErrorResponse(displayError);
                }
            }
        });
    }

    @Override
    public void onResponse(Object response) {
        // Assumes the loader delivers a JSONObject; any other type throws ClassCastException here.
        dispatchResponse((JSONObject) response);
    }

    public final void cancelRequest() {
        loader.cancel();
    }
}
