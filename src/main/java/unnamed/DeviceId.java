/*
 * Keeps one identifier stable across calls by storing it in a LocalStore2 preference store opened
 * on the application context. getDeviceId gets that context through getContext, reads the stored
 * value, and creates and saves a new random one only when none is found. Each method times itself
 * and prints the time only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * This class generates a unique device ID or loads one if it exists
 */
public final class DeviceId {
  /**
   * Throwing here blocks instantiation even through reflection, so callers can use only the static
   * methods.
   */
  private DeviceId() {
    throw new RuntimeException(DeviceId.class.getSimpleName() + StringDecoder.decode(new byte[] {},
        new byte[] {}));
  }

  public static Context getContext() {
    long startTime = System.currentTimeMillis();
    final Context applicationContent = ModuleRegistry2.getModule((ContentLoaderFactory.class)).getApplicationContent();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589852791L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return applicationContent;
  }

  public static String getDeviceId() {
    long startTime = System.currentTimeMillis();
    final LocalStore2 prefsStore = new LocalStore2(getContext(), StringDecoder.decode(new byte[] {},
        new byte[] {}));
    String id = prefsStore.loadString(StringDecoder.decode(new byte[] {}, new byte[] {}));

    // TextUtils.isEmpty is true for both null and an empty string, so a missing or blank stored
    // value leads to a new ID.
    if (TextUtils.isEmpty(id)) {
      // Keeps the first 16 characters of a random UUID after the replace, so at least 16
      // characters must remain or substring throws.
      id = UUID.randomUUID().toString().replace(StringDecoder.decode(new byte[] {}, new byte[] {}), "").substring(0, 16);
      prefsStore.saveString(StringDecoder.decode(new byte[] {}, new byte[] {}), id);
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589852791L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return id;
  }
}
