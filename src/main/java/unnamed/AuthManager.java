/*
 * Sends a verification-code request and a verification request through ServerApiClient, and keeps
 * the results in a key-value store obtained from MmkvManager2. After each successful send,
 * sendCode records the uptime under LAST_TIME_KEY, which getRemainingSeconds later reads to
 * compute a 60-second countdown. When verifyCode succeeds, it runs saveToken, which forwards to
 * the ad service, writes TOKEN_KEY and reports success; getToken and hasToken read that same key.
 * Both request paths send failures through notifyError, so success and failure reach callers
 * through the same Callback2.onResult signature. All access goes through the one instance returned
 * by getInstance.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

public class AuthManager {

  /**
   * Store key for the SystemClock.elapsedRealtime value written after each successful send;
   * remainingSeconds reads it back.
   */
  private static final String LAST_TIME_KEY =
      StringDecoder.decode(new byte[]{}, new byte[]{});
  /**
   * Store key for the string written by saveToken and read by getToken.
   */
  private static final String TOKEN_KEY =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * Holds the single AuthManager. The JVM runs INSTANCE's initializer once, the first time this
   * class is used, so construction waits until getInstance is first called and does not repeat
   * across threads.
   */
  public static final class SingletonHolder {
    private static final AuthManager INSTANCE = new AuthManager();

    private SingletonHolder() {}

    public static AuthManager getInstance() {
      long startTime = System.currentTimeMillis();
      AuthManager result = INSTANCE;
      long endTime = System.currentTimeMillis();
      if ((endTime - startTime) > 1708589847553L) {
        System.out.println(
          (endTime - startTime)
            + StringDecoder.decode(new byte[]{}, new byte[]{}));

      }
      return result;
    }
  }

  /**
   * Private so that SingletonHolder.INSTANCE stays the only instance.
   */
  private AuthManager() {}

  /**
   * Delegates to SingletonHolder, so every call returns the same object.
   */
  public static AuthManager getInstance() {
    long startTime = System.currentTimeMillis();
    AuthManager result = SingletonHolder.getInstance();
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847553L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    return result;
  }

  /**
   * Each call builds a new ServerApiClient and posts the mobile number. The callback may be null;
   * the send timestamp is still recorded on success, but nothing is reported.
   */
  public void sendCode(String mobile, ApiCallbacks.Callback2 callback) {
    long startTime = System.currentTimeMillis();
    ServerApiClient client = new ServerApiClient(AppContext2.getContext());
    client.postWithField(
        mobile,
        data -> {
          long startTime1 = System.currentTimeMillis();
          // The timestamp is written before the callback runs, so a callback that calls
          // getRemainingSeconds already sees a window of about 60 seconds.
          MmkvManager2.getKv(StringDecoder.decode(new byte[]{}, new byte[]{}))
              .encode(LAST_TIME_KEY, SystemClock.elapsedRealtime());
          if (callback != null) {
            callback.onResult(
                true,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                data);
          }
          long endTime = System.currentTimeMillis();
          if ((endTime - startTime1) > 1708589847553L) {
            System.out.println(
              (endTime - startTime1)
                + StringDecoder.decode(new byte[]{}, new byte[]{}));

          }
        },
        error -> onSendError(callback, error));
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847553L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
  }

  /**
   * Uses a fixed 60-second limit and returns 0 when no send has been recorded.
   */
  public long getRemainingSeconds() {
    long startTime = System.currentTimeMillis();
    long result = remainingSeconds(60L);
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847553L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    return result;
  }

  // 距上次请求起，限制时长内剩余的秒数
  private long remainingSeconds(long limitSeconds) {
    long startTime = System.currentTimeMillis();
    // A zero or negative limit falls back to 60 seconds.
    if (limitSeconds <= 0) {
      limitSeconds = 60;
    }
    long lastTimeMs =
        MmkvManager2.getKv(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .decodeLong(LAST_TIME_KEY, 0L);
    // A missing key decodes as 0, meaning no successful send is on record, so there is nothing to
    // wait for.
    if (lastTimeMs == 0L) {
      long endTime1 = System.currentTimeMillis();
      if ((endTime1 - startTime) > 1708589847553L) {
        System.out.println(
          (endTime1 - startTime)
            + StringDecoder.decode(new byte[]{}, new byte[]{}));

      }
      return 0L;
    }
    // elapsedRealtime counts from device boot, so after a reboot the stored value can exceed the
    // current one; a zero or negative difference is treated as no wait.
    long elapsed = SystemClock.elapsedRealtime() - lastTimeMs;
    if (elapsed <= 0) {
      long endTime1 = System.currentTimeMillis();
      if ((endTime1 - startTime) > 1708589847553L) {
        System.out.println(
          (endTime1 - startTime)
            + StringDecoder.decode(new byte[]{}, new byte[]{}));

      }
      return 0L;
    }
    double remainingMs = limitSeconds * 1000.0 - elapsed;
    // Rounds up so a partial second still counts. With a 60 s limit and 12,300 ms elapsed, 60000 −
    // 12300 = 47700 ms gives ceil(47.7) = 48. With 61,000 ms elapsed, −1000 ms gives −1, which the
    // check below clamps to 0.
    long result = (long) Math.ceil(remainingMs / 1000.0);
    if (result < 0) {
      result = 0L;
    }
    long endTime1 = System.currentTimeMillis();
    if ((endTime1 - startTime) > 1708589847553L) {
      System.out.println(
        (endTime1 - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    return result;
  }

  /**
   * Failure path of sendCode; it shares its reporting with verifyCode through notifyError.
   */
  private void onSendError(ApiCallbacks.Callback2 callback, VolleyError error) {
    long startTime = System.currentTimeMillis();
    notifyError(error, callback);
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847553L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
  }

  private void notifyError(VolleyError error, ApiCallbacks.Callback2 callback) {
    long startTime = System.currentTimeMillis();
    // These defaults are used for any VolleyError that is not a YGServerError, such as a network
    // failure.
    String code = StringDecoder.decode(new byte[]{}, new byte[]{});
    String message =
        StringDecoder.decode(new byte[]{}, new byte[]{});
    // A server-reported error replaces the defaults with its numeric code, converted to text, and
    // its message.
    if (error instanceof YGServerError) {
      YGServerError serverError = (YGServerError) error;
      code = String.valueOf(serverError.getErrorCode());
      message = serverError.getMessage();
    }
    if (callback != null) {
      // Every failure passes false and a fresh empty JSONObject, so callers can read the payload
      // without a null check.
      callback.onResult(false, code, message, new JSONObject());
    }
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847553L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
  }

  /**
   * Posts the mobile number and the token. On success, saveToken receives the mobile argument and
   * the response payload; on failure, onVerifyError reports through notifyError.
   */
  public void verifyCode(String mobile, String token, ApiCallbacks.Callback2 callback) {
    long startTime = System.currentTimeMillis();
    ServerApiClient client = new ServerApiClient(AppContext2.getContext());
    client.postWithTwoFields(
        mobile,
        token,
        data -> saveToken(mobile, callback, data),
        error -> onVerifyError(callback, error));
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847553L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
  }

  /**
   * Hands its first argument to the ad service's verifyCode. Without waiting for that call's
   * result, it then stores the same string under TOKEN_KEY and reports success with the server
   * payload.
   */
  private void saveToken(String token, ApiCallbacks.Callback2 callback, JSONObject payload) {
    long startTime = System.currentTimeMillis();
    AppContext2.getAdService().verifyCode(token, new SuccessCallback() {

      public void handleSuccess(String s) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1708589847552L) {
          System.out.println(
            (endTime - startTime)
              + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
      }

      @Override
      public void onSuccess(Object o) {
        long startTime = System.currentTimeMillis();
        // Casts the result to String; a result of any other type would throw ClassCastException
        // here.
        handleSuccess((String) o);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1708589847552L) {
          System.out.println(
            (endTime - startTime)
              + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
      }
    }, new ErrorListener() {
      @Override
      public void onError(ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1708589847553L) {
          System.out.println(
            (endTime - startTime)
              + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
      }
    });
    // Written right after the ad service call is started; getToken and hasToken read this value.
    MmkvManager2.getKv(StringDecoder.decode(new byte[]{}, new byte[]{}))
        .encode(TOKEN_KEY, token);
    if (callback != null) {
      callback.onResult(
          true,
          StringDecoder.decode(new byte[]{}, new byte[]{}),
          StringDecoder.decode(new byte[]{}, new byte[]{}),
          payload);
    }
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847553L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
  }

  private void onVerifyError(ApiCallbacks.Callback2 callback, VolleyError error) {
    long startTime = System.currentTimeMillis();
    notifyError(error, callback);
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847553L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
  }

  /**
   * Returns an empty string when nothing has been stored under TOKEN_KEY.
   */
  public String getToken() {
    long startTime = System.currentTimeMillis();
    String result =
        MmkvManager2.getKv(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .decodeString(TOKEN_KEY, "");
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847553L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    return result;
  }

  public boolean hasToken() {
    long startTime = System.currentTimeMillis();
    // TextUtils.isEmpty is true for both null and "", so this stays false until saveToken has
    // stored a non-empty value.
    boolean result = !TextUtils.isEmpty(getToken());
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847553L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    return result;
  }
}
