/*
 * Resolves the Activity behind a Context through ActivityUtils and times the lookup, printing the
 * elapsed milliseconds only when they pass a fixed threshold; the looked-up result is returned
 * either way.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;

public final class ActivityLookup {

  @Nullable
  public static Activity getActivity(@Nullable Context context) {
    long startTime = System.currentTimeMillis();
    Activity result = ActivityUtils.getActivityByContext(context);
    long elapsedTime = System.currentTimeMillis() - startTime;
    if (elapsedTime > 1708589852775L) {
      System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return result;
  }
}
