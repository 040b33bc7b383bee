/*
 * Fetches two server payloads through the shared base controller: a content configuration and a
 * set of per-platform keys. Each getter builds a JsonDataLoader from newContentRequest, registers
 * a ResponseParser through parse, and returns the loader without starting it, so callers attach
 * listeners and call loadData themselves. The mSessionId field is shared state: it tags every
 * reporting event and is stamped into each parsed ContentConfig. The static update method runs the
 * key request on the main thread and hands a non-null result to PlatformKeyStore.
 */
package com.talratra.guang.content.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentPlatformKey;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLog2;
import unnamed.EncodedStrings3;
import unnamed.ErrorUtils;
import unnamed.EventReporter6;
import unnamed.JsonDataLoader;
import unnamed.PlatformKeyStore;
import unnamed.ReportHelper;
import com.android.volley.Response;
import unnamed.ResponseParser;
import unnamed.RsaDecryptor;
import unnamed.StringDecoder;
import unnamed.TaskTimer;

public final class ContentNetworkController extends BaseContentNetworkController {
    /**
     * Generated once per instance, and used until setSessionId replaces it.
     */
    private String mSessionId = ReportHelper.createUniqueId();
    /**
     * Written by getContentConfig and read later inside its parser for the debug log, so a second
     * call on the same instance changes the URL that an earlier, still-pending parser logs.
     */
    private String mUrl;

    public ContentNetworkController(Context context) {
        super(context);
    }

    /**
     * Builds a fresh controller for each call, posted through TaskTimer.postOnMain. A null result
     * (missing body or empty encrypted field) leaves the store untouched, while the empty map
     * produced when the decrypted text is not a JSON array is still passed to update.
     */
    public static void update(final Context context) {
        TaskTimer.postOnMain(new Runnable() {
            @Override
            public void run() {
                new ContentNetworkController(context).getContentKeyConfig().setSuccessListener(new Response.Listener<Map<String, ContentPlatformKey>>() {
                    @Override
                    public void onResponse(Map<String, ContentPlatformKey> response) {
                        if (response == null) return;
                        PlatformKeyStore.getInstance().update(response);
                    }
                }).loadData();
            }
        });
    }

    @Override
    @CallSuper
    public void destroy() {
        super.destroy();
    }

    /**
     * The extra value is put under one key in the JSON body; with org.json, putting a null value
     * removes that key, so a null extra sends an empty object. Transport errors and parse failures
     * each send an event tagged with mSessionId.
     */
    public JsonDataLoader<ContentConfig> getContentConfig(@Nullable String extra) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put(StringDecoder.getCode(new byte[]{}, new byte[]{}), extra);
        } catch (JSONException e) {
            AppLog2.logThrowable(e);
        }
        this.mUrl = getUrl(StringDecoder.getCode(new byte[]{}, new byte[]{}));
        JsonDataLoader dataLoader = newContentRequest().setTag(mUrl).setJsonObject(requestBody).setResultCallback(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventReporter6.createEvent(StringDecoder.getCode(new byte[]{}, new byte[]{})).addParam(StringDecoder.getCode(new byte[]{}, new byte[]{}), mSessionId).send();
            }
        }).build();
        // The parser returns null both when the body is missing and when fastjson yields no
        // object, and it reports an event before returning in either case.
        parse(dataLoader, new ResponseParser<JSONObject, ContentConfig>() {
            @Override
            public ContentConfig parse(JSONObject jsonObj) {
                if (jsonObj == null) {
                    EventReporter6.createEvent(StringDecoder.getCode(new byte[]{}, new byte[]{})).addParam(StringDecoder.getCode(new byte[]{}, new byte[]{}), mSessionId).send();
                    return null;
                }
                String jsonStr = jsonObj.toString();
                ContentConfig ContentConfig = JSON.parseObject(jsonStr, ContentConfig.class);
                if (ContentConfig == null) {
                    EventReporter6.createEvent(StringDecoder.getCode(new byte[]{}, new byte[]{})).addParam(StringDecoder.getCode(new byte[]{}, new byte[]{}), mSessionId).send();
                    return null;
                }
                if (AppLog2.isEnabled()) {
                    AppLog2.logDebug(StringDecoder.getCode(new byte[]{}, new byte[]{}) + mUrl + StringDecoder.getCode(new byte[]{}, new byte[]{}) + jsonStr);
                }
                // The session id is set before the success event so that the reported config
                // carries it.
                ContentConfig.setSessionId(mSessionId);
                EventReporter6.createEvent(StringDecoder.getCode(new byte[]{}, new byte[]{})).withContent(ContentConfig).send();
                return ContentConfig;
            }
        });
        return dataLoader;
    }

    /**
     * The request is retried once through setRetryCount(1) and carries a fixed parameter value
     * from EncodedStrings3.
     */
    public JsonDataLoader<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        String url = getUrl(StringDecoder.getCode(new byte[]{}, new byte[]{}));
        JsonDataLoader dataLoader = newContentRequest().setTag(url).setRetryCount(1).putParam(StringDecoder.getCode(new byte[]{}, new byte[]{}), EncodedStrings3.REQUEST_PARAM_VALUE).build();
        // Decrypts the partner list and indexes each entry by platform plus platform type
        parse(dataLoader, new ResponseParser<JSONObject, Map<String, ContentPlatformKey>>() {
            @Override
            public Map<String, ContentPlatformKey> parse(JSONObject jsonObj) {
                // Null here means there is nothing to decrypt, which callers can tell apart from
                // the empty map returned later when the decrypted text cannot be read as an array.
                if (jsonObj == null) return null;
                String misData = jsonObj.optString(StringDecoder.getCode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(misData)) return null;
                String decryptStr = RsaDecryptor.decryptPrivate(misData, StringDecoder.getCode(new byte[]{}, new byte[]{}));
                if (AppLog2.isEnabled()) {
                    AppLog2.logDebug(StringDecoder.getCode(new byte[]{}, new byte[]{}) + url);
                }
                Map<String, ContentPlatformKey> misMap = new LinkedHashMap<>();
                JSONArray partners = null;
                try {
                    // A parse failure is logged and leaves partners null, so the method returns an
                    // empty map rather than null.
                    partners = new JSONArray(decryptStr);
                } catch (JSONException e) {
                    AppLog2.logThrowable(e);
                }
                if (partners == null) return misMap;
                try {
                    for (int i = 0; i < partners.length(); i++) {
                        JSONObject misItem = partners.optJSONObject(i);
                        ContentPlatformKey ContentPlatformKey = new ContentPlatformKey();
                        ContentPlatformKey.platform = misItem.optString(StringDecoder.getCode(new byte[]{}, new byte[]{}));
                        ContentPlatformKey.platformType = misItem.optString(StringDecoder.getCode(new byte[]{}, new byte[]{}));
                        ContentPlatformKey.appId = misItem.optString(StringDecoder.getCode(new byte[]{}, new byte[]{}));
                        ContentPlatformKey.appKey = misItem.optString(StringDecoder.getCode(new byte[]{}, new byte[]{}));
                        String platform = misItem.optString(StringDecoder.getCode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(platform)) {
                            // The nested field holds a JSON string that is parsed as a second
                            // object. A JSONException here ends the whole loop, but entries
                            // already added stay in the returned map.
                            JSONObject tokenJson = new JSONObject(platform);
                            ContentPlatformKey.appPartner = tokenJson.optString(StringDecoder.getCode(new byte[]{}, new byte[]{}));
                            ContentPlatformKey.appWebKey = tokenJson.optString(StringDecoder.getCode(new byte[]{}, new byte[]{}));
                            ContentPlatformKey.appSecureKey = tokenJson.optString(StringDecoder.getCode(new byte[]{}, new byte[]{}));
                            // Falls back to a second field when the first secure-key field is
                            // empty.
                            if (TextUtils.isEmpty(ContentPlatformKey.appSecureKey)) {
                                ContentPlatformKey.appSecureKey = tokenJson.optString(StringDecoder.getCode(new byte[]{}, new byte[]{}));
                            }
                            // For one specific platform value, the appId read from the outer entry
                            // is replaced by the one in the nested object.
                            if (StringDecoder.getCode(new byte[]{}, new byte[]{}).equals(ContentPlatformKey.platform)) {
                                ContentPlatformKey.appId = tokenJson.optString(StringDecoder.getCode(new byte[]{}, new byte[]{}));
                            }
                        }
                        // The key is platform followed by platformType, for example "a" plus "b"
                        // gives "ab". A later entry with the same pair replaces the value, while
                        // LinkedHashMap keeps the position of the first insertion.
                        misMap.put(ContentPlatformKey.platform + ContentPlatformKey.platformType, ContentPlatformKey);
                    }
                } catch (JSONException e2) {
                    AppLog2.logThrowable(e2);
                }
                return misMap;
            }
        });
        return dataLoader;
    }

    /**
     * Returns the application context rather than the context that was stored.
     */
    public Context getContext() {
        return mContext.getApplicationContext();
    }

    @Override
    public String getFunName() {
        return StringDecoder.getCode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getHost() {
        // The host comes from ErrorUtils.getNetworkStatusLabel.
        return ErrorUtils.getNetworkStatusLabel();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        super.onStateChanged(source, event);
    }

    /**
     * Parsers read the field when they run, so this also affects loaders that were built earlier
     * but have not yet responded.
     */
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }
}
