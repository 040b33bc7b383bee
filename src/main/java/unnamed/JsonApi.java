/*
 * Builds JSON API calls on Volley and routes their results back to the caller. newBuilder creates
 * a builder bound to the context's request queue, and create or build checks it and yields a
 * JsonApi. createRequest then turns a token and params into a JsonApiRequest whose listeners lead
 * to notifySuccess and notifyError. The request sends params as a Convert-encoded body and can
 * pass the response bytes through Convert.decode. It then unwraps a JSON envelope: if the integer
 * code equals the expected code, the inner data string is parsed into a JSONObject for the
 * caller's callback; any other code sends a YGServerError with that code and message to the error
 * listener.
 */
package unnamed;

import com.android.volley.toolbox.JsonRequest;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Concrete ApiRequest4 for JSONObject results. The fields it reads (method, apiName, params,
 * arrayParams, callback, listener, cacheEnabled, requestSettings, timeout) are inherited from the
 * base class.
 */
public final class JsonApi extends ApiRequest4<JsonApi, JSONObject> {
    public JsonApi(Builder<JsonApi, JSONObject> builder) {
        super(builder);
        // timeout is set to 0 after the base constructor runs. createRequest passes this field as
        // the expected envelope code, so the value 0 lines up with JsonApiRequest.DEFAULT_CODE.
        this.timeout = 0;
    }
    
    /**
     * 如果请求成功, 则会回调这个方法
     */
    private void notifySuccess(String token, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis(); 
        // The verbose trace of a finished call covers method, api name, params, token and
        // response, and runs only when logging is on. Null params or a null response are logged as
        // an empty string.
        if (Logger2.isLogEnabled()) {
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + this.method);
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + this.apiName);
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + (this.params != null ? this.params.toString() : ""));
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + token);
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + (response != null ? response.toString() : ""));
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        // callback is the caller's success listener; when it is null the parsed response is
        // dropped after logging.
        if (this.callback != null) {//回调success函数
            this.callback.onResponse(response);
        }
        
        long costTime = System.currentTimeMillis() - currentTimeMillis; 

        if (costTime > 1708589847956L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /**
     * The builder is bound to the RequestQueue that ThreadPools.getQueue returns for this context,
     * and it is returned under the generic Builder type.
     */
    public static Builder<JsonApi, JSONObject> newBuilder(Context context) {
        long currentTimeMillis = System.currentTimeMillis(); 
        JsonApiBuilder builder = new JsonApiBuilder(context, ThreadPools.getQueue(context));
        long costTime = System.currentTimeMillis() - currentTimeMillis; 

        if (costTime > 1708589847956L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return builder;
    }
    
    /**
     * 如果请求失败, 则会回调这个方法
     */
    private void notifyError(String token, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis(); 
        // Mirrors the success trace, but logs the error message in place of the body, or an empty
        // string when error is null.
        if (Logger2.isLogEnabled()) {
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + this.method);
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + this.apiName);
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + (this.params != null ? this.params.toString() : ""));
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + token);
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + (error != null ? error.getMessage() : ""));
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        // listener receives a YGServerError for an unexpected envelope code and a ParseError for
        // an unreadable body. It also receives a VolleyError wrapping a JSONException when the
        // inner data is not a JSON object, along with any error Volley itself reports.
        if (this.listener != null) {//回调Error listener接口
            this.listener.onErrorResponse(error);
        }

        long costTime = System.currentTimeMillis() - currentTimeMillis; 

        if (costTime > 1708589847956L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /**
     * Each call builds a new Volley request. Its two listeners capture this call's token, so the
     * logs in notifySuccess and notifyError show the token the request was sent with.
     */
    @Override
    public Request<?> createRequest(final String token, JSONObject params) {
        long currentTimeMillis = System.currentTimeMillis(); 
        // 请求回调, 如果请求成功, 则将成功结果回调到notifySuccess
        Response.Listener<JSONObject> onSuccess = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                notifySuccess(token, response);
            }
        };

        // 请求回调, 如果请求失败, 则将失败回调到notifyError
        Response.ErrorListener onError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(token, error);
            }
        };
        
        
        // 创建一个请求
        Request<String> request = new JsonApiRequest(this.method, this.apiName, params, token, this.cacheEnabled,onSuccess, onError, this.timeout);

        // A retry policy set on the builder takes precedence. Otherwise DefaultRetryPolicy(10000,
        // 1, 1) gives a 10000 ms initial timeout and one retry with backoff multiplier 1, so the
        // retry waits 10000 + 10000 * 1 = 20000 ms.
        if (this.requestSettings != null) {
            request.setRetryPolicy(this.requestSettings);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
        }

        if (Logger2.isLogEnabled()) {
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + this.method);
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + this.apiName);

            // When arrayParams is set, it is logged in place of params. Only the params argument
            // goes into the request body built above.
            if (this.arrayParams != null) {
                Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + this.arrayParams.toString());
            } else {
                Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + (this.params != null ? this.params.toString() : ""));
            }

            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + token);
            Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        long costTime = System.currentTimeMillis() - currentTimeMillis; 

        if (costTime > 1708589847956L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return request;
    }

    /**
     * Builder subclass that produces JsonApi instances; it extends the raw ApiRequest4.Builder
     * type.
     */
    public static class JsonApiBuilder extends ApiRequest4.Builder {
        public JsonApiBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }
        
        /**
         * Missing params default to an empty JSONObject. A null apiName, which createRequest later
         * uses as the request URL, is rejected with IllegalArgumentException before any JsonApi is
         * built.
         */
        public JsonApi create() {
            long currentTimeMillis = System.currentTimeMillis(); 
            if (this.params == null) {
                this.params = new JSONObject();
            }
            
            if (this.apiName == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
                long costTime = System.currentTimeMillis() - currentTimeMillis; 

                if (costTime > 1708589847955L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

                throw e;
            }

            JsonApi jsonApi = new JsonApi(this);
            
            long costTime = System.currentTimeMillis() - currentTimeMillis; 

            if (costTime > 1708589847955L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return jsonApi;
        }
        
        @Override
        public ApiRequest4 build() {
            long currentTimeMillis = System.currentTimeMillis(); 
            ApiRequest4 apiRequest4 = create();
            long costTime = System.currentTimeMillis() - currentTimeMillis; 

            if (costTime > 1708589847955L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return apiRequest4;
        }
    }
    
    /**
     * Volley request that works on the response as text. parseNetworkResponse yields the body
     * string, deliverResponse unwraps the envelope, and only the inner data reaches the String
     * listener built in the constructor.
     */
    public static class JsonApiRequest extends JsonRequest {

        /**
         * 默认的json返回码
         */
        public static final int DEFAULT_CODE = 0;
        
        /**
         * Envelope code that counts as success; a body carrying any other code is turned into a
         * YGServerError.
         */
        private int expectedCode = DEFAULT_CODE;
        
        /**
         * 返回数据是否需要解密
         */
        private boolean cacheEnabled;
        
        private String token;
        
        /**
         * The String listener handed to JsonRequest parses the unwrapped data into a JSONObject
         * for callback; if parsing fails, the JSONException reaches listener wrapped in a
         * VolleyError. params must be non-null, because its text is encoded into the body right
         * here.
         */
        public JsonApiRequest(int method,String url, JSONObject params,String token,
                boolean cacheEnabled, final Response.Listener<JSONObject> callback, final Response.ErrorListener listener,int expectedCode) {
            super(method,url, Convert.encode(params.toString()), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    long currentTimeMillis = System.currentTimeMillis(); 
                    if (callback != null) {
                        try {
                            JSONObject result = new JSONObject(response);
                            callback.onResponse(result);
                        } catch (JSONException e) {
                            VolleyError error = new VolleyError(e);
                            listener.onErrorResponse(error);
                        }
                    }
                    
                    long costTime = System.currentTimeMillis() - currentTimeMillis; 

                    if (costTime > 1708589847956L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    
                }
            }, listener);
            this.cacheEnabled = cacheEnabled;

            if (Logger2.isLogEnabled()) {
                Logger2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + Convert.encode(params.toString()));
             
            }

            this.expectedCode = expectedCode;
            this.token = token;

            // If the token is itself a JSON object containing one particular key, that key is
            // removed and the remaining JSON becomes the header value. A token that is not JSON
            // fails to parse and is kept unchanged.
            try {
                JSONObject json = new JSONObject(token);

                if (json.has(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    json.remove(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    this.token = json.toString();
                }
            } catch (JSONException e) {
            }
        }
        
        /**
         * Unwraps the envelope and delivers either the data string or an error. optInt returns 0
         * when the code field is missing or not numeric, so with expected code 0 a body without a
         * code counts as success. A body with code 5 instead yields a YGServerError with code 5
         * and the body's message, which is empty if absent.
         */
        public void handleJsonBody(String jsonString) {

            long currentTimeMillis = System.currentTimeMillis(); 
            Logger2.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + jsonString);

            // A null body is still treated as success: a fixed fallback string is delivered to the
            // listener instead of an error.
            if (jsonString == null) {
                super.deliverResponse(StringDecoder.decode(new byte[] {}, new byte[] {}));
                
                long costTime = System.currentTimeMillis() - currentTimeMillis; 

                if (costTime > 1708589847956L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

                return;
            }
            
            try {
                JSONObject json = new JSONObject(jsonString);

                int result = json.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));

                if (result == this.expectedCode) {
                    String data = json.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));

                    // Data that is empty, or equal to one fixed string, is replaced by a fixed
                    // fallback string before delivery; any other data is passed on unchanged.
                    if ((data != null && !StringDecoder.decode(new byte[] {}, new byte[] {}).equals(data)) && !"".equals(data)) {
                        // super.deliverResponse goes straight to the constructor's String
                        // listener. Calling this.deliverResponse here would re-enter
                        // handleJsonBody.
                        super.deliverResponse(data);
                    } else {
                        super.deliverResponse(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                } else {//返回码不是期望值 → 异常
                    String message = json.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    YGServerError error = new YGServerError();
                    error.setErrorCode(result);
                    error.setMessage(message);
                    deliverError(error);
                }
            } catch (Exception e) {
                // Any exception, including a body that is not JSON, becomes a ParseError that
                // keeps the original stack trace. The stack is printed only when logging is on.
                if (Logger2.isLogEnabled()) {
                    e.printStackTrace();
                }

                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            
            long costTime = System.currentTimeMillis() - currentTimeMillis; 

            if (costTime > 1708589847956L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }


        @Override
        public String getBodyContentType() {
            long currentTimeMillis = System.currentTimeMillis(); 
            String bodyContentType = StringDecoder.decode(new byte[] {}, new byte[] {});
            long costTime = System.currentTimeMillis() - currentTimeMillis; 

            if (costTime > 1708589847956L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return bodyContentType;
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            long currentTimeMillis = System.currentTimeMillis(); 
            try {
                String json;
                if (cacheEnabled) {//解密
                    json = Convert.decode(new String(response.data));
                } else {
                    json = new String(response.data);
                }
                Response<String> result = Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
                
                long costTime = System.currentTimeMillis() - currentTimeMillis; 

                if (costTime > 1708589847956L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

                return result;
            } catch (Exception e) {
                Response<String> error = Response.error(new ParseError(e));
                long costTime = System.currentTimeMillis() - currentTimeMillis; 

                if (costTime > 1708589847956L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

                return error;
            }
        }


        
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            
            long currentTimeMillis = System.currentTimeMillis(); 

            if (!TextUtils.isEmpty(token)) {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put(StringDecoder.decode(new byte[] {}, new byte[] {}), token);
                long costTime = System.currentTimeMillis() - currentTimeMillis; 

                if (costTime > 1708589847956L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

                return headers;
            }

            Map<String, String> headers = super.getHeaders();

            long costTime = System.currentTimeMillis() - currentTimeMillis; 

            if (costTime > 1708589847956L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return headers;
        }
        
        @Override
        public void deliverResponse(Object response) {
            long currentTimeMillis = System.currentTimeMillis(); 
            handleJsonBody((String) response);
            long costTime = System.currentTimeMillis() - currentTimeMillis; 

            if (costTime > 1708589847956L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

}
