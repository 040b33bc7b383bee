/*
 * Turns a JSON object whose values are encrypted strings into usable data. Each value is decrypted
 * through decryptValue with the shared cipherKey. parseEncryptedMap reads each decrypted value as
 * a JSON object and returns, under the same key, a list of four string fields built by
 * parseFourFields. decryptAndStore runs only when AppContext2.isEnabled() is true. It replaces
 * each value in place with its decrypted JSON object and hands the serialized whole to
 * Logger2.logInfo.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.ConvertR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedConfigParser {
    
    /**
     * Computed once at class load and shared by every decryptValue call.
     */
    private static final String cipherKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 将加密的EncryptedContent JSON字符串解析为Map<String, List<String>>
     * JSON格式: {"key1":"加密值1","key2":"加密值2",...}
     * 每个加密值解密后是四字段JSON
     */
    public static Map<String, List<String>> parseEncryptedMap(String encryptedContentJson) {
        long l_2ms229=System.currentTimeMillis();
        Map<String, List<String>> result = new HashMap<>();
        // Null or empty input yields an empty, non-null map.
        if (TextUtils.isEmpty(encryptedContentJson)) {
            long l_1ms229=System.currentTimeMillis()-l_2ms229;
            if(l_1ms229>1708589847341L)
{System.out.println(l_1ms229+StringDecoder.decode(new byte[]{},new byte[]{}));};
            return result;
        }
        
        try {
            // A JSONException here or later in the loop ends the loop, and the map returns only
            // the keys handled before the failure.
            JSONObject encryptedJsonObj = new JSONObject(encryptedContentJson);
            java.util.Iterator<String> keys = encryptedJsonObj.keys();
            
            while (keys.hasNext()) {
                String key = keys.next();
                // Non-string JSON values are converted to their string form, so they also go
                // through decryption.
                String encryptedValue = encryptedJsonObj.optString(key);
                
                // Stays empty when the value is empty or decrypts to an empty string, so the
                // caller can tell "no data" from four empty fields.
                List<String> fourFields = new ArrayList<>();
                
                if (!TextUtils.isEmpty(encryptedValue)) {
                    // 解密单个field值
                    String decryptedValue = decryptValue(encryptedValue);
                    
                    if (!TextUtils.isEmpty(decryptedValue)) {
                        // 解析四字段JSON
                        fourFields.addAll(parseFourFields(decryptedValue));
                    }
                }
                
                // Every key in the input gets an entry, even when its list is empty.
                result.put(key, fourFields);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long l_1ms228=System.currentTimeMillis()-l_2ms229;
        if(l_1ms228>1708589847341L)
{System.out.println(l_1ms228+StringDecoder.decode(new byte[]{},new byte[]{}));};
        return result;
    }

    /**
     * 只解密与存储，结构为 Map<String,String>
     * @param encryptedContentJson 加密值
     */
    public static  void decryptAndStore(String encryptedContentJson){
        long l_2ms228=System.currentTimeMillis();
        if(!AppContext2.isEnabled())
        {
            long l_1ms228=System.currentTimeMillis()-l_2ms228;
            if(l_1ms228>1708589847341L)
{System.out.println(l_1ms228+StringDecoder.decode(new byte[]{},new byte[]{}));};
            return;
        }
        if (TextUtils.isEmpty(encryptedContentJson)) {
            // Warns with no tag and returns without logging any content.
            Logger2.logWarn(null, StringDecoder.decode(new byte[]{},new byte[]{}));
            long l_1ms227=System.currentTimeMillis()-l_2ms228;
            if(l_1ms227>1708589847341L)
{System.out.println(l_1ms227+StringDecoder.decode(new byte[]{},new byte[]{}));};
            return;
        }
        JSONObject jsonObject;
        try {
            JSONObject encryptedJsonObj = new JSONObject(encryptedContentJson);
            java.util.Iterator<String> keys = encryptedJsonObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String encryptedValue = encryptedJsonObj.optString(key);
                if(!TextUtils.isEmpty(encryptedValue))
                {
                    // 解密单个field值
                    String decryptedValue = decryptValue(encryptedValue);
                    // put only replaces the value under a key already present, so the key set
                    // being iterated does not change. If a decrypted string is not valid JSON, the
                    // catch below drops every entry and logs an empty object instead.
                    encryptedJsonObj.put(key,new JSONObject(decryptedValue));
                }
            }
            jsonObject = encryptedJsonObj;
        }catch (JSONException e) {
            e.printStackTrace();
            // Falls back to "{}" so the log call below still runs.
            jsonObject = new JSONObject();
        }
        String jsonString = jsonObject.toString();
        Logger2.logInfo(null,StringDecoder.decode(new byte[]{},new byte[]{})+jsonString);

        long l_1ms226=System.currentTimeMillis()-l_2ms228;
        if(l_1ms226>1708589847341L)
{System.out.println(l_1ms226+StringDecoder.decode(new byte[]{},new byte[]{}));};
    }
    /**
     * 解析四字段JSON字符串
     * 若字段不存在，返回空字符串
     */
    private static List<String> parseFourFields(String jsonStr) {
        long l_2ms225=System.currentTimeMillis();
        // Stays empty if the string is not a JSON object; otherwise it always holds exactly four
        // entries.
        List<String> fields = new ArrayList<>();
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // A missing name maps to "". For example, a decrypted "{}" produces ["", "", "", ""].
            String valueA = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String valueB = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String valueC = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String valueD = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            
            // The add order fixes the list positions 0 to 3 that callers of parseEncryptedMap
            // index by.
            fields.add(valueA);
            fields.add(valueB);
            fields.add(valueC);
            fields.add(valueD);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l_1ms225=System.currentTimeMillis()-l_2ms225;
        if(l_1ms225>1708589847341L)
{System.out.println(l_1ms225+StringDecoder.decode(new byte[]{},new byte[]{}));};
            return fields;
    }

    /**
     * 使用ConvertR私钥解密单个field值
     */
    public static String decryptValue(String encryptedValue) {
        long l_2ms224=System.currentTimeMillis();
        // Decryption is delegated entirely to ConvertR, and its result is returned unchanged,
        // whether empty or null.
        String decryptedVlue =ConvertR.decryptByPrivate(encryptedValue,cipherKey) ;
        long l_1ms224=System.currentTimeMillis()-l_2ms224;
        if(l_1ms224>1708589847341L)
{System.out.println(l_1ms224+StringDecoder.decode(new byte[]{},new byte[]{}));};
        return decryptedVlue;
    }

}
