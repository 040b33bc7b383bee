/*
 * Sends each MatchInfo request until one succeeds, keyed by owner followed by testName. A key is
 * skipped when an MMKV store already records it as done, or when it is in pendingKeys, the
 * in-flight list. Otherwise it is marked pending and sent through RequestManager2. Success stores
 * true in MMKV and clears the mark, while failure or an exception only clears the mark so a later
 * call can send again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class RequestDispatcher {

  private static volatile RequestDispatcher instance;
  private static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * Keys of requests that were sent but not yet answered; CopyOnWriteArrayList lets the callbacks
   * remove entries while other threads check or add them.
   */
  private final List<String> pendingKeys = new CopyOnWriteArrayList<>();

  private RequestDispatcher() {
  }

  /**
   * 请求成功回调
   */
  private void onRequestSuccess(String testName, MatchInfo info, JSONObject response) {

    MMKV mmkv = MmkvManager.getInstance()
        .getMmkv(storeId);
    if (mmkv != null) {
      // The stored true makes every later request for this key return early, and MMKV keeps it on
      // disk across restarts.
      mmkv.encode(testName, true);
    }

    StringDecoder.decode(new byte[]{}, new byte[]{});
    String message = StringDecoder.decode(new byte[]{}, new byte[]{})
        + info.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    pendingKeys
        .remove(testName);
  }

  /**
   * 请求失败回调，移除请求中标记，允许再次请求
   */
  private void onRequestError(MatchInfo info, String testName, VolleyError volleyError) {
    StringDecoder.decode(new byte[]{}, new byte[]{});
    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError
        .getMessage();
    pendingKeys.remove(testName);
  }

  public static RequestDispatcher getInstance() {
    if (instance == null) {
      synchronized (RequestDispatcher.class) {
        if (instance == null) {
          instance = new RequestDispatcher();
        }
      }
    }
    return instance;
  }

  /**
   * 分发请求
   */
  public void request(MatchInfo info) {
    // Owner and testName are joined with no separator, so owner "ab" with testName "c" and owner
    // "a" with testName "bc" both give "abc".
    String testName = info.owner + info.testName;
    try {
      MMKV mmkv = MmkvManager.getInstance()
          .getMmkv(storeId);
      // decodeBool returns false for a missing key, so a key that has never succeeded passes this
      // check.
      if (mmkv != null && mmkv.decodeBool(testName)) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString()
            + StringDecoder.decode(new byte[]{}, new byte[]{});
        return;
      }

      if (pendingKeys.contains(testName)) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString()
            + StringDecoder.decode(new byte[]{}, new byte[]{});
        return;
      }

      // Marked before sending, so a second call made before the response arrives returns at the
      // pending check above.
      pendingKeys.add(testName); // 标记正在请求中

      StringDecoder.decode(new byte[]{}, new byte[]{});
      String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString()
          + StringDecoder.decode(new byte[]{}, new byte[]{});
      RequestManager2.getInstance()
          .sendRequest(info, response ->
              onRequestSuccess(testName, info, response), error ->
              onRequestError(info, testName, error));
    } catch (Exception e) {
      StringDecoder.decode(new byte[]{}, new byte[]{});
      String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
      // Clearing the mark after an exception lets a later call send this key again.
      pendingKeys.remove(testName);
    }
  }
}
