/*
 * Fetches scene configuration for two scene types, JuXiangWan and Xiaoman, through the content
 * API. Each getter builds a JSON body holding the scene id and one fixed entry, then resolves a
 * URL with getUrl. It builds a loader that is tagged with that URL and allows one retry. It then
 * attaches an anonymous parser that maps a JSON response onto a new SceneConfig carrying the
 * requested scene id. Lifecycle handling is inherited, since the overrides of onStateChanged and
 * destroy delegate to the base class.
 */
package com.talratra.guang.content.base.network;

import android.content.Context;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLog2;
import unnamed.ErrorUtils;
import unnamed.JsonDataLoader;
import unnamed.JsonParser;
import unnamed.StringDecoder;

public final class SceneNetworkController extends BaseContentNetworkController {
    public SceneNetworkController(Context context) {
        super(context);
    }

    @SuppressWarnings("all")
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        // The function name is decoded again on every call rather than cached.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589852771L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        // The host is whatever ErrorUtils.getNetworkTypeLabel returns at call time, read fresh on
        // each call.
        String host = ErrorUtils.getNetworkTypeLabel();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589852771L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    /**
     * 拉取聚享玩配置项
     */
    @SuppressWarnings("all")
    public JsonDataLoader<SceneConfig> getJuXiangWanConfig(String sceneId) {
        // The sceneId is used twice: it is sent in the request body and, through the parser's
        // captured copy, written into the parsed SceneConfig.
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only logged; the request is still built with whatever entries were
        // added before the failure, so the body may lack the scene id.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            AppLog2.logThrowable(e);
        }
        // Computed once: the same URL tags the request and is echoed in the parser's debug log.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The chain sets the body, tags the request with its URL and allows one retry before build
        // returns the typed loader.
        JsonDataLoader<SceneConfig> dataLoader = newContentRequest()
                .setJsonObject(jsonObject)
                .setTag(url)
                .setRetryCount(1)
                .build();
        parse(dataLoader, new JsonParser<SceneConfig, JSONObject>() {

            // Returns a new SceneConfig for every response, never null.
            public SceneConfig parseJuXiangWanSceneConfig(JSONObject json) {
                long startTime = System.currentTimeMillis();
                final SceneConfig sceneConfig = new SceneConfig();
                // A null response yields an empty SceneConfig that returns before sceneId is
                // assigned, so callers cannot rely on sceneId in that case.
                if (json == null) {
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1708589852771L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return sceneConfig;
                }
                // The URL and raw response go to the debug log only when AppLog2 logging is
                // enabled.
                if (AppLog2.isEnabled()) {
                    AppLog2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
                }
                // Unlike the Xiaoman parser, this writes the full response to the Android error
                // log for every non-null response, regardless of the AppLog2 switch.
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
                // optString gives an empty string for a missing key, so absent fields do not throw
                // and these five fields are not left null.
                sceneConfig.adId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.adInsertId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.placeId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.id = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.platformName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Taken from the request argument captured by this anonymous class, not from the
                // response.
                sceneConfig.sceneId = sceneId;
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1708589852771L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return sceneConfig;
            }

            @Override
            public SceneConfig parse(JSONObject jsonObject) {
                long startTime = System.currentTimeMillis();

                // The JsonParser entry point; all the mapping lives in the helper above.
                SceneConfig var = parseJuXiangWanSceneConfig(jsonObject);
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1708589852771L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return var;
            }

        });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589852771L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dataLoader;
    }

    /**
     * 拉取小满配置项
     */
    @SuppressWarnings("all")
    public JsonDataLoader<SceneConfig> getXiaomanConfig(String sceneId) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // Same body shape as the JuXiangWan request, and a JSONException is again only logged.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            AppLog2.logThrowable(e);
        }
        // As above, the resolved URL both tags the request and appears in the debug log.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JsonDataLoader<SceneConfig> dataLoader = newContentRequest()
                .setJsonObject(jsonObject)
                .setTag(url)
                .setRetryCount(1)
                .build();
        parse(dataLoader, new JsonParser<SceneConfig, JSONObject>() {

            public SceneConfig parseXiaomanSceneConfig(JSONObject json) {
                long startTime = System.currentTimeMillis();
                final SceneConfig sceneConfig = new SceneConfig();
                // Same null handling as the JuXiangWan parser: an empty SceneConfig whose sceneId
                // stays unset.
                if (json == null) {
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1708589852770L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return sceneConfig;
                }
                // The response is logged only through AppLog2 and only when it is enabled; there
                // is no unconditional error-log line here.
                if (AppLog2.isEnabled()) {
                    AppLog2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
                }
                // The same five fields as the JuXiangWan parser, read with optString so that
                // missing keys do not throw.
                sceneConfig.adId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.adInsertId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.placeId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.id = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.platformName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.sceneId = sceneId;
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1708589852770L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return sceneConfig;
            }

            @Override
            public SceneConfig parse(JSONObject jsonObject) {
                long startTime = System.currentTimeMillis();
                SceneConfig var = parseXiaomanSceneConfig(jsonObject);
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1708589852770L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return var;
            }
        });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589852771L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dataLoader;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        // Delegates so that ON_DESTROY still reaches the base class and triggers destroy.
        super.onStateChanged(source, event);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589852771L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @CallSuper
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // This call must stay, because the base destroy removes the lifecycle observer and runs
        // the API client teardown.
        super.destroy();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589852771L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
