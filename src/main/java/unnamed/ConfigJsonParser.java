/*
 * Turns JSON into config objects. parseBaseConfig builds a RequestOptions2, parseExtendedConfig
 * builds an AdInfo3 that the code also fills as a RequestOptions2 before adding its own fields,
 * and parseResult turns raw text into a ConfigResponse of three string lists. All of them share
 * populateBaseConfig for the common fields, parseSubConfig for one nested object and
 * parseStringList for arrays. Missing keys fall back to opt* defaults instead of failing, and in
 * debug mode each public parser logs its result as fastjson text.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigJsonParser {

    // JSON 解析工具
    private static void populateBaseConfig(RequestOptions2 options, JSONObject json) {
        // Fills the shared base fields in place; a null json leaves options as it was. Defaults
        // for absent keys are defaultEnabled true, page 1, pageSize 0, retryable and logEnabled
        // false, durationMs 0, and an empty string for name and endpoint.
        long startTime = System.currentTimeMillis();
        if (json == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847472L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        options.name = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        options.defaultEnabled = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        options.pageSize = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        options.page = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        // info becomes null rather than an empty object when the nested object is absent, because
        // parseSubConfig returns null for null input.
        options.info = parseSubConfig(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))); //可省略子配置
        options.retryable = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        options.endpoint = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        options.logEnabled = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // tags is never null here: an absent array gives an empty list.
        options.tags = parseStringList(json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
        options.durationMs = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns a new AdInfo3; with a null json no key is read and the object comes back as
     * constructed.
     */
    public static AdInfo3 parseExtendedConfig(JSONObject json) {
        long startTime = System.currentTimeMillis();
        AdInfo3 config = new AdInfo3();
        if (json != null) {
            populateBaseConfig(config, json);
            config.debugEnabled = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            config.appKey = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            config.channel = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            config.deviceId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            config.userAgent = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            config.silent = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            config.preload = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            // time is written only when the key exists, so an absent key keeps whatever value
            // AdInfo3 already holds instead of resetting it to 0.
            if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{})))
                config.time = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            config.secure = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            config.token = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            config.region = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Empty entries are dropped, e.g. ["a", ""] gives ["a"].
            config.allowedCodes = parseStringList(json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            config.language = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            config.version = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This also runs for a null json, logging the object as constructed.
        if (AppContext2.isDebugMode()) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(config));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }


    /**
     * Returns null for a missing object, so readers of options.info must check for null; otherwise
     * enabled defaults to false and timeout to 0.
     */
    private static ConfigExtra parseSubConfig(JSONObject json) {
        long startTime = System.currentTimeMillis();
        if (json == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847472L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConfigExtra info = new ConfigExtra();
        info.enabled = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        info.timeout = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * json goes straight to populateBaseConfig, which tolerates null, so the result is never null.
     */
    public static RequestOptions2 parseBaseConfig(JSONObject json) {
        long startTime = System.currentTimeMillis();
        RequestOptions2 config = new RequestOptions2();
        populateBaseConfig(config, json);
        if (AppContext2.isDebugMode()) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(config));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * Copies entries as strings and skips empty ones; e.g. ["x", "", 5] gives ["x", "5"], since
     * optString converts the number. A null or empty array gives a new empty list, never null.
     */
    private static List<String> parseStringList(JSONArray jsonArray) {
        long startTime = System.currentTimeMillis();
        List<String> list = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String item = jsonArray.optString(i);
                if (!TextUtils.isEmpty(item)) list.add(item);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Returns null only for null or empty text; text that is not valid JSON still yields a
     * ConfigResponse, because the exception is caught below.
     */
    public static ConfigResponse parseResult(String jsonStr) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(jsonStr)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847472L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConfigResponse response = new ConfigResponse();
        try {
            JSONObject json = new JSONObject(jsonStr);
            response.listOne = parseStringList(json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            response.listTwo = parseStringList(json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            response.listThree = parseStringList(json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AppContext2.isDebugMode()) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(response));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

}
