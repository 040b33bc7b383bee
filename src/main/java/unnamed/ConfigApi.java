/*
 * Sends configuration-related traffic to a server through the BaseApiClient request machinery,
 * using one shared instance reached through getInstance. getUrl turns the name from getFunName
 * plus a caller string into a signed address via UrlBuilder, and both network methods start from
 * it. uploadParams packs up to three string fields into a JSON body and posts it encrypted, only
 * logging the outcome. requestConfig builds a query-like string from product id, channel and
 * optional extra data, then hands the unwrapped JSON result or an error to the caller's listeners,
 * so results come back only through those callbacks.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigApi extends BaseApiClient {
    /**
     * Builds on whatever context AppContext2 returns at construction time; since the shared
     * instance is created once, that context is read a single time for it.
     */
    public ConfigApi() {
        super(AppContext2.getContext());
    }

    /**
     * Returns the object held by SingletonHolder, so every caller of this method shares one
     * instance, created when the holder class is first initialized rather than when ConfigApi
     * itself loads.
     */
    public static ConfigApi getInstance() {
        long startTime = System.currentTimeMillis();
        ConfigApi instance = SingletonHolder.getInstance();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847545L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return instance;
    }

    public static class SingletonHolder {
        /**
         * The JVM runs this initializer once, under its class-initialization lock, the first time
         * SingletonHolder is used, so concurrent first calls still see a single instance without
         * explicit locking.
         */
        private static final ConfigApi INSTANCE = new ConfigApi();

        private SingletonHolder() {}

        public static ConfigApi getInstance() {
            long startTime = System.currentTimeMillis();
            ConfigApi instance = INSTANCE;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847544L) {
                System.out.println(elapsedTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return instance;
        }
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        // The function name is a fixed decoded string; getUrl passes it to UrlBuilder as the
        // second argument, so every address built by this class carries it.
        String funName = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847545L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getUrl(String versionTag) {
        long startTime = System.currentTimeMillis();
        // The caller's argument goes in third, after UrlBuilder's own version tag and the function
        // name; requestConfig passes its whole assembled parameter string here, while uploadParams
        // passes a fixed decoded string.
        String url = UrlBuilder.buildNonceSign(UrlBuilder.getVersionTag(), getFunName(), versionTag);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847545L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return url;
    }

    public void uploadParams(String paramsJson, String paramsParam, String paramsType) {
        long startTime = System.currentTimeMillis();
        // When the app config reports itself disabled, nothing is built or sent and no listener
        // ever runs.
        if (!AppContext2.getConfig().isDisabled()) {
            String url = getUrl(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            try {
                // paramsJson and paramsType are always put under their keys, while paramsParam is
                // added only when TextUtils.isEmpty is false for it, so a null or empty value
                // leaves its key out of the body.
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), paramsJson);
                if (!TextUtils.isEmpty(paramsParam)) {
                    jSONObject.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), paramsParam);
                }
                jSONObject.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), paramsType);
                // The url doubles as the request tag; the body goes out as a POST through
                // sendEncrypted, and the response content is never read, so the caller gets
                // nothing back from this method.
                requestBuilder()
                        .setTag(url)
                        .setParams(jSONObject)
                        .setSuccessListener(response -> {
                            long startTime1 = System.currentTimeMillis();
                            // Success only writes a debug log line; the response object itself is
                            // ignored.
                            Logger2.logDebug(StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}),
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}));
                            long elapsedTime1 = System.currentTimeMillis() - startTime1;
                            if (elapsedTime1 > 1708589847545L) {
                                System.out.println(elapsedTime1 + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}));
                            }
                        })
                        .setErrorListener(error -> {
                            long startTime1 = System.currentTimeMillis();
                            // Failure is logged with the error's message appended; nothing else is
                            // done with the error here.
                            Logger2.logDebug(StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}),
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}) + error.getMessage()
                            );
                            long elapsedTime1 = System.currentTimeMillis() - startTime1;
                            if (elapsedTime1 > 1708589847545L) {
                                System.out.println(elapsedTime1 + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}));
                            }
                        })
                        .setMethod(Request.Method.POST)
                        .build()
                        .sendEncrypted();
            } catch (Exception ex) {
                // Any exception from building the JSON body or the request lands here, so the
                // request is not sent and neither listener fires.
                ex.printStackTrace();
            }
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847545L) {
                System.out.println(elapsedTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847545L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    public void requestConfig(
            String paramsJson,
            Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Falls back to the default channel when the stored channel is null or empty, so the
        // channel segment below is filled from whichever source has a value.
        String channelId = TextUtils.isEmpty(AppContext2.getChannel()) ? AppContext2.getDefaultChannel() : AppContext2.getChannel();
        // params is assembled as decoded prefix, product id, decoded separator, channel id; for
        // product id P and channel C it reads prefix + P + separator + C, and the whole string
        // feeds getUrl below.
        String params = StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + AppContext2.getConfig().getProductId()
                + StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + channelId;

        // Extra data is appended after another decoded separator only when paramsJson is
        // non-empty; a null or empty paramsJson leaves params ending at the channel id.
        if (!TextUtils.isEmpty(paramsJson)) {
            params += StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
            params += paramsJson;
        }

        ((ConfigRequest2) ConfigRequest2.newBuilder(AppContext2.getContext())
                .setApiName(getUrl(params))
                .setCallback(response -> {
                    long startTime1 = System.currentTimeMillis();
                    // If the response text is not valid JSON, the JSONException is swallowed and
                    // control drops to the error report below, the same as when the inner object
                    // is missing.
                    try {
                        // The raw response is parsed and the object under one decoded key is
                        // unwrapped; optJSONObject gives null when that key is absent or holds
                        // something other than an object.
                        JSONObject jsonObject = new JSONObject(response)
                                .optJSONObject(StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{})
                                );
                        if (jsonObject != null) {
                            // Only a present inner object reaches successListener, and the caller
                            // receives that inner object rather than the whole response.
                            successListener.onResponse(jsonObject);
                            long elapsedTime1 = System.currentTimeMillis() - startTime1;
                            if (elapsedTime1 > 1708589847545L) {
                                System.out.println(elapsedTime1 + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}));
                            }
                            // Returning here keeps the error report below from also running, so a
                            // successful response does not additionally trigger errorListener.
                            return;
                        }
                    } catch (JSONException ignored2) {
                    }
                    // 请求失败 或者 返回error
                    errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})));
                    long elapsedTime1 = System.currentTimeMillis() - startTime1;
                    if (elapsedTime1 > 1708589847545L) {
                        System.out.println(elapsedTime1 + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }
                })
                .setListener(volleyError -> {
                    long startTime1 = System.currentTimeMillis();
                    // Transport failures are passed to errorListener unchanged, unlike parse
                    // failures, which get a freshly built VolleyError.
                    errorListener.onErrorResponse(volleyError);
                    long elapsedTime1 = System.currentTimeMillis() - startTime1;
                    if (elapsedTime1 > 1708589847545L) {
                        System.out.println(elapsedTime1 + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }
                }).build()
        ).send();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847545L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
}
