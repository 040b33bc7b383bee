/*
 * Sends a JSON request through a BaseApiClient and turns the reply into a BaseModel subclass,
 * which it delivers to a callback as an ApiResponse. requestModel fills the request body through
 * buildJson, which lets an optional callback write fields into a fresh JSONObject. The request is
 * then sent encrypted, tagged with the full URL. On success the JSON is parsed with Gson into the
 * model and marked successful. On a YGServerError, a new model instance carries the server's error
 * code with success false, and any other error yields ApiResponse.failure().
 */
package unnamed;

import com.android.volley.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talratra.guang.base.net.BaseModel;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

/**
 * 说明：请求工具类
 */
public class ModelRequestHelper {
    /**
     * 封装Json的请求，把响应解析为模型类后通过回调返回。
     *
     * @param apiClient
     * @param method 请求方法
     * @param path 请求的url路径，使用apiClient.getUrl()得到完整的路径
     * @param newModel 模型类，必须继承BaseModel
     * @param errorHandlerPushAction 填充请求参数，可以为空
     * @param resultPushAction 处理响应结果的消息推送，不可以为空
     */
    public static <T extends BaseModel> void requestModel(
            BaseApiClient apiClient,
            Object ignoreRequestObj,
            int method,
            String path,
            Class<T> newModel,
            @Nullable Callback3<JSONObject> errorHandlerPushAction,
            @NonNull Callback3<ApiResponse<T>> resultPushAction) {
        long currentTimeMillis = System.currentTimeMillis();
        // The tag is the full URL from apiClient.getUrl(path). The body comes from buildJson, so
        // the fill callback has already run before the request is built.
        apiClient
                .requestBuilder()
                .setTag(apiClient.getUrl(path))
                .setParams(buildJson(errorHandlerPushAction))
                .setSuccessListener(
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                long currentTimeMillis2 = System.currentTimeMillis();
                                // Exceptions from parsing, or from setSuccess on a null parse
                                // result, are caught below, so the caller gets
                                // ApiResponse.failure() instead of an exception escaping this
                                // listener.
                                try {
                                    // The JSONObject is turned back into text so Gson can map it
                                    // onto the model class by field names.
                                    String json = response.toString();
                                    T newModelFromJson;
                                    Gson newGson =
                                            new GsonBuilder()
                                                    .create();
                                    newModelFromJson = newGson.fromJson(json, newModel);
                                    // Success is set here rather than taken from the JSON, so a
                                    // parsed model on this path always reports success, even if
                                    // the body held a success field.
                                    newModelFromJson.setSuccess(true);
                                    resultPushAction.accept(
                                            ApiResponse.success(newModel.cast(newModelFromJson)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // The failure carries no model, so the caller learns only that
                                    // the request failed.
                                    resultPushAction.accept(ApiResponse.failure());
                                }

                                long elapsedTime =
                                        System.currentTimeMillis() - currentTimeMillis2;
                                if (elapsedTime > 1708589847955L)
                                    System.out.println(
                                            elapsedTime
                                                    + StringDecoder.decode(
                                                            new byte[] {},
                                                            new byte[] {}));
                            }
                        })
                .setErrorListener(
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                long currentTimeMillis2 = System.currentTimeMillis();
                                // This default covers network errors and any error that is not a
                                // YGServerError.
                                ApiResponse<T> result = ApiResponse.failure();
                                // A server business error still produces a success-wrapped
                                // ApiResponse, holding a model with the error code and success
                                // false. Callers must therefore check the model's own success
                                // flag, not only the ApiResponse.
                                if (error instanceof YGServerError) {
                                    YGServerError bizError = (YGServerError) error;
                                    try {
                                        // newInstance needs an accessible no-argument constructor;
                                        // when it throws either checked exception caught below,
                                        // the result stays ApiResponse.failure().
                                        T instance = newModel.newInstance();
                                        instance.setCode(bizError.getErrorCode());
                                        instance.setSuccess(false);
                                        result = ApiResponse.success(newModel.cast(instance));
                                    } catch (InstantiationException e) {
                                        e.printStackTrace();
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The result callback runs once for each error, whether or not a
                                // model could be built.
                                resultPushAction.accept(result);
                                long elapsedTime =
                                        System.currentTimeMillis() - currentTimeMillis2;
                                if (elapsedTime > 1708589847954L)
                                    System.out.println(
                                            elapsedTime
                                                    + StringDecoder.decode(
                                                            new byte[] {},
                                                            new byte[] {}));
                            }
                        })
                .setMethod(method)
                .build()
                .sendEncrypted();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847955L)
            System.out.println(
                    elapsedTime
                            + StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {}));
    }

    /**
     * Returns a new JSONObject, empty when the callback is null, which the callback fills in
     * place. Exceptions thrown by the callback are printed and swallowed, so the request still
     * goes out with whatever fields were set before the throw.
     */
    private static JSONObject buildJson(@Nullable Callback3<JSONObject> errorHandlerPushAction) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        if (errorHandlerPushAction == null) {
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1708589847955L)
                System.out.println(
                        elapsedTime
                                + StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}));
            return jsonObject;
        }
        try {
            errorHandlerPushAction.accept(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsedTime2 = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime2 > 1708589847955L)
            System.out.println(
                    elapsedTime2
                            + StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {}));
        return jsonObject;
    }

    public static <T> void fetchModel(
            Object bodyProvider,
            String path,
            Class<T> newModel,
            Callback3<JSONObject> errorHandler,
            Callback3<ApiResponse<T>> resultPushAction) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847955L)
            System.out.println(
                    elapsedTime
                            + StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {}));
    }
}
