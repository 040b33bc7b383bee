/*
 * Sends four kinds of POST request through the inherited request builder and returns their results
 * only through the caller's Volley listeners. Each request is tagged with the URL from getNewUrl,
 * built from the version tag, the decoded function name from getFunName and one of the path
 * constants. Every request goes out through sendEncrypted. Each method times its own work and
 * prints a decoded message only when the elapsed milliseconds exceed the fixed constant.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

import android.content.Context;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient4 extends BaseApiClient {
   /**
    * The path constants are decoded once, when the class loads, and each selects the endpoint one
    * public method targets.
    */
   private static final String PATH_SUBMIT = StringDecoder.decode(new byte[]{}, new byte[]{});
   private static final String PATH_FETCH = StringDecoder.decode(new byte[]{}, new byte[]{});
   private static final String PATH_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
   private static final String PATH_BATCH = StringDecoder.decode(new byte[]{}, new byte[]{});

   public ApiClient4(Context context) {
      super(context);
   }

   @Override
   public String getFunName() {
      long start = System.currentTimeMillis();
      String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1708589847557L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return funName;
   }

   @Override
   public String getNewUrl(String noncestr) {
      long start = System.currentTimeMillis();
      String url = UrlBuilder.buildNonceSign(UrlBuilder.getVersionTag(), this.getFunName(), noncestr);
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1708589847557L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return url;
   }

   /**
    * Requests the PATH_FETCH endpoint with no request body built here; the JSON reply or error
    * goes straight to the given listeners.
    */
   public void fetchConfig(Response.Listener<JSONObject> success, Response.ErrorListener error) {
      long start = System.currentTimeMillis();
      this.requestBuilder().setTag(this.getNewUrl(PATH_FETCH)).setParams(null).setSuccessListener(success).setErrorListener(error).setMethod(Request.Method.POST).build().sendEncrypted();
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1708589847557L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Turns the map into a JSON array with one object per entry, each holding the entry's key and
    * value under two decoded field names; a two-entry map gives a two-element array, and an empty
    * map sends an empty array.
    */
   public void submitMap(Map<String, String> cuidMap, Response.Listener<JSONObject> success, Response.ErrorListener error) {
      long start = System.currentTimeMillis();
      JSONArray array = new JSONArray();

      for (Map.Entry<String, String> entry : cuidMap.entrySet()) {
         JSONObject item = new JSONObject();

         try {
            item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getKey());
            // A failed put is only printed, and the partly filled item is still added to the array
            // below.
            item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getValue());
         } catch (JSONException e) {
            e.printStackTrace();
         }

         array.put(item);
      }

      // The array is passed with setArrayParams rather than setParams, so this is the one request
      // whose body is a JSON array.
      this.requestBuilder().setTag(this.getNewUrl(PATH_BATCH)).setArrayParams(array).setSuccessListener(success).setErrorListener(error).setMethod(Request.Method.POST).build().sendEncrypted();
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1708589847557L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Same shape as fetchConfig, but aimed at the PATH_STATUS endpoint.
    */
   public void fetchStatus(Response.Listener<JSONObject> success, Response.ErrorListener error) {
      long start = System.currentTimeMillis();
      this.requestBuilder().setTag(this.getNewUrl(PATH_STATUS)).setParams(null).setSuccessListener(success).setErrorListener(error).setMethod(Request.Method.POST).build().sendEncrypted();
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1708589847557L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Packs the four strings into one JSON object under decoded keys; with org.json, putting a null
    * value removes that key, so null arguments are left out of the body.
    */
   public void submitInfo(String cuid, String mcs, String clog, String session, Response.Listener<JSONObject> success, Response.ErrorListener error) {
      long start = System.currentTimeMillis();
      JSONObject body = new JSONObject();

      try {
         body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cuid);
         body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mcs);
         body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clog);
         body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.requestBuilder().setTag(this.getNewUrl(PATH_SUBMIT)).setParams(body).setSuccessListener(success).setErrorListener(error).setMethod(Request.Method.POST).build().sendEncrypted();
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1708589847557L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }
}
