/*
 * Handles a JSON payload by reading one string field and, when it is non-empty and equals an
 * expected value, starting the launcher activity that AppContextHolder2 supplies. checkLocal
 * returns true to claim the payload and false to leave it unclaimed, and any parse error or launch
 * exception ends in false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class DeepLinkRouter extends AbstractChainHandler {
  @Override
  public boolean checkLocal(Context paramContext, String paramString) {
    long l = System.currentTimeMillis();
    try {
      // optString returns an empty string when the key is absent, so a missing field falls through
      // to false instead of throwing.
      String str = (new JSONObject(paramString)).optString(StringCodec.decode(new byte[]{}, new byte[]{}));
      if (!(TextUtils.isEmpty(str)) && str.equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
          // When the launcher or its activity class is null, no activity starts, yet the payload
          // is still reported as handled.
          if (AppContextHolder2.getLauncher() != null && AppContextHolder2.getLauncher().getActivityClass() != null) {
              Intent intent = new Intent(paramContext, AppContextHolder2.getLauncher().getActivityClass());
              // FLAG_ACTIVITY_NEW_TASK is needed because the Context may not be an Activity, and
              // starting an activity from a non-Activity context without it throws.
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              paramContext.startActivity(intent);
          } 
          long l2 = System.currentTimeMillis() - l;
          if (l2 > 1708589847453L) {
            System.out.println(l2 + StringCodec.decode(new byte[]{}, new byte[]{}));
          } 
          return true;
      } 
    } catch (Exception exception) {
      // an unparsable payload or a failed launch counts as not handled
    } 
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1708589847453L) {
      System.out.println(l1 + StringCodec.decode(new byte[]{}, new byte[]{}));
    } 
    return false;
  }
}
