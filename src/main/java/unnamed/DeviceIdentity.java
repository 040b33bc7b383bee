/*
 * Gets a device query ID from the cn.shuzilm Main library, keeps it in AppContext2 and registers
 * it with the account service. init loads any saved id, starts Main with the SDK key and calls
 * fetchQueryId. Its callback, onQueryIdReceived, checks the id: it asks again once for an invalid
 * one, passes a valid one to applyQueryId, then reports the outcome to the configured listener and
 * AdReportLogger. applyQueryId posts the id at once only when user info exists; otherwise it keeps
 * the id for retryPending, and a successful post saves it locally. The context is set only in
 * init, so init must run first.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import org.json.JSONObject;

public class DeviceIdentity {
   /**
    * Volatile, so the double-checked locking in getInstance never hands out a partly constructed
    * object.
    */
   private static volatile DeviceIdentity instance;
   /**
    * Holds the id that was held back because no user info existed yet; only the latest such id is
    * kept, and retryPending clears it.
    */
   private String pendingQueryId;
   private Context context;
   /**
    * Counts invalid ids across the object's life and is never reset, so an invalid result triggers
    * at most one extra fetch.
    */
   private int callCount = 0;

   private void applyQueryId(String queryId) {
      long start = System.currentTimeMillis();
      // The id cannot be null or empty here, because onQueryIdReceived only calls this after
      // finding a character other than '0'; an id equal to the current one is only logged, with no
      // post.
      if (queryId.equals(AppContext2.getIdentity().getQueryId())) {
         Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         // The id is stored before the user check, so the rest of the app sees the new id even
         // when the post is held back.
         AppContext2.setQueryId(queryId);
         if (ModuleRegistry.getInstance(AccountService.class).getUserInfo() == null) {
            this.pendingQueryId = queryId;
            Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847545L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
         }

         this.requestQueryId(queryId);
      }

      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1708589847545L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * On success the id is saved locally; on failure only the network response is logged, so the id
    * is neither saved nor retried from here.
    */
   private void requestQueryId(String queryId) {
      long start = System.currentTimeMillis();
      ModuleRegistry.getInstance(AccountService.class).postJsonData(queryId, (rawData) -> {
         this.saveResponse(queryId, rawData);
      }, (err) -> {
         long errorStart = System.currentTimeMillis();
         Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + err.networkResponse);
         long errorElapsed = System.currentTimeMillis() - errorStart;
         if (errorElapsed > 1708589847545L) {
            System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      });
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1708589847545L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   private void onQueryIdReceived(String queryId) {
      long start = System.currentTimeMillis();
      // an empty id or one made only of zeros counts as invalid
      boolean allZeros = true;
      if (!TextUtils.isEmpty(queryId)) {
         char[] chars;
         // The id is trimmed first, so " 000 " counts as all zeros, and a string of only spaces
         // leaves allZeros true because the loop never runs; "0001" sets it false at the '1'.
         int length = (chars = queryId.trim().toCharArray()).length;

         for (int i = 0; i < length; ++i) {
            char c = chars[i];
            if (c != '0') {
               allZeros = false;
               break;
            }
         }
      }

      Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + queryId);
      if (!allZeros) {
         Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         this.applyQueryId(queryId);
      } else {
         String message = StringDecoder.decode(new byte[]{}, new byte[]{});
         Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
         if (AppContext2.isDebugMode() && DeviceInfo4.isNetworkConnected(this.context)) {
            ToastUtils2.showToastWithLength(this.context, message, true);
         }

         // On the first invalid result the count becomes 1, a new fetch starts and the method
         // returns without notifying anyone; on the second it becomes 2 and the failure is
         // reported below.
         ++this.callCount;
         if (this.callCount <= 1) {
            this.fetchQueryId();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847545L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
         }
      }

      AdListener3 listener = AppContext2.getConfig().getListener();
      if (listener != null) {
         // Reports the id now held in AppContext2, not the argument, so after an invalid result
         // the listener may still get an id loaded earlier by init.
         listener.onQueryIdResult(!allZeros, AppContext2.getIdentity().getQueryId());
      }

      AdReportLogger.reportSwitch(!allZeros);
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1708589847545L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public static DeviceIdentity getInstance() {
      long start = System.currentTimeMillis();
      if (instance == null) {
         synchronized(DeviceIdentity.class) {
            if (instance == null) {
               instance = new DeviceIdentity();
            }
         }
      }

      DeviceIdentity result = instance;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1708589847545L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   private void fetchQueryId() {
      long start = System.currentTimeMillis();
      // The callback sends the result back into onQueryIdReceived, which may call this method
      // again once.
      Main.getQueryID(this.context, AppContext2.getChannel(), null, 1, (queryId) -> {
         this.onQueryIdReceived(queryId);
      });
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1708589847545L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   private void saveResponse(String queryId, JSONObject rawData) {
      long start = System.currentTimeMillis();
      (new LocalStore2(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}))).saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), queryId);
      Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1708589847545L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public void init(Application app, AdSdkConfig config) {
      long start = System.currentTimeMillis();
      String sdkKey = config.getDeviceSdkKey();
      // With no SDK key the listener is told of failure with a null id, and nothing is
      // initialised, so the context stays unset.
      if (TextUtils.isEmpty(sdkKey)) {
         AdListener3 listener = config.getListener();
         if (listener != null) {
            listener.onQueryIdResult(false, null);
         }

         Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1708589847545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      } else {
         this.context = app;
         LocalStore2 prefs = new LocalStore2(app, StringDecoder.decode(new byte[]{}, new byte[]{}));
         String savedQueryId = prefs.loadString(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (!TextUtils.isEmpty(savedQueryId)) {
            // A saved id goes into AppContext2 before the fetch, so an id is there while the new
            // request is still pending.
            AppContext2.setQueryId(savedQueryId);
         }

         Main.init(app, sdkKey);
         Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         // Runs only after Main is started and configured, since the fetch goes through Main.
         this.fetchQueryId();
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1708589847545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }
   }

   public void retryPending() {
      long start = System.currentTimeMillis();
      // Does nothing when no id is pending; the field is cleared after the request is made so the
      // same id is not sent twice, and user info is not checked again here.
      if (!TextUtils.isEmpty(this.pendingQueryId)) {
         this.requestQueryId(this.pendingQueryId);
         this.pendingQueryId = null;
      }

      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1708589847545L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }
}
