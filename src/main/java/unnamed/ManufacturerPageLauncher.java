/*
 * Opens a device-specific settings page for this app, choosing the target by comparing
 * Build.MANUFACTURER with decoded names. Each recognised manufacturer maps to either an explicit
 * component or an action. Any other manufacturer gets an action plus a URI carrying the app's
 * package name. A toast follows a successful start. If anything in the try throws, for example
 * when the named component does not exist on the device, the message is logged and a fallback
 * intent built from a decoded action is started.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

public class ManufacturerPageLauncher {
    public static void openManufacturerPage(Context context) {
        Intent intent = new Intent();
        try {
            // Starting an activity from a non-Activity context such as an Application throws
            // unless NEW_TASK is set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());
            ComponentName componentName = null;

            // The target page depends on the device manufacturer
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // This branch sets only an action and leaves componentName null, so the intent
                // resolves by action.
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString parses a "package/class" string into a component.
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The data URI holds this app's package name as its scheme-specific part, with no
                // fragment.
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));

                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        context.getPackageName(), null));
            }
            // For the action-only branches this sets a null component and leaves resolution to the
            // action. For the others, the explicit component takes priority over the action.
            intent.setComponent(componentName);
            context.startActivity(intent);
            // Reached only if startActivity returned without throwing.
            ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            Intent intent2 = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This fallback start is outside any try, so if it also fails the exception propagates
            // to the caller.
            context.startActivity(intent2);
        }
    }
    /**
     * Called again for each compared branch. Build.MANUFACTURER is a constant, so each call
     * returns the same string.
     */
    public static String getManufacturer(){
        return Build.MANUFACTURER;
    }
}
