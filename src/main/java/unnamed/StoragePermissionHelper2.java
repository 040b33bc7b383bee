/*
 * Routes an activity's storage permission flow through two request paths with codes 0 and 1. Each
 * request method calls the activity back directly if PermissionUtils3 reports the permissions
 * held. It hands the activity a rationale callback when a rationale is due, and otherwise asks
 * ActivityCompat for the permissions. handlePermissionResult maps the answer for either code to
 * the activity's granted, denied or never-ask-again callbacks. The rationale classes keep only a
 * weak reference to the activity, so a pending rationale does not keep it alive, and they do
 * nothing once it is gone.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.drama.permission.DramaCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissionHelper2 {

    private StoragePermissionHelper2() {}

    /**
     * These codes tie a result back to its path in handlePermissionResult, so they must stay
     * distinct.
     */
    private static final int REQUEST_STORAGE = 0;
    private static final int REQUEST_STORAGE_NOT_PHONE_STATE = 1;
    private static final String[] STORAGE_PERMISSIONS = new String[] {};
    private static final String[] STORAGE_NOT_PHONE_STATE_PERMISSIONS = new String[] {};

    public static void requestStorageNotPhoneState(@NonNull DramaCheckPermissionActivity target) {
        String[] permissions = STORAGE_NOT_PHONE_STATE_PERMISSIONS;
        if (PermissionUtils3.hasSelfPermissions(target, permissions)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else {
            if (PermissionUtils3.shouldShowRequestPermissionRationale(target, permissions)) {
                target.onStorageNotPhoneStateShowRationale(new PhoneStateRationale(target));
            } else {
                ActivityCompat.requestPermissions(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS, REQUEST_STORAGE_NOT_PHONE_STATE);
            }
        }
    }

    public static void requestStorage(@NonNull DramaCheckPermissionActivity target) {
        String[] permissions = STORAGE_PERMISSIONS;
        if (PermissionUtils3.hasSelfPermissions(target, permissions)) {
            target.checkStorageNeedPermission();
        } else {
            if (PermissionUtils3.shouldShowRequestPermissionRationale(target, permissions)) {
                target.onStorageShowRationale(new StorageRationale(target));
            } else {
                ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_STORAGE);
            }
        }
    }

    /**
     * Expects the request code that was passed to ActivityCompat.requestPermissions; codes from
     * other requests fall to default and are ignored.
     */
    public static void handlePermissionResult(@NonNull DramaCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                if (PermissionUtils3.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    // After a refusal, no rationale being due is treated as further prompts being
                    // blocked, hence the never-ask-again callback; otherwise it is an ordinary
                    // denial.
                    if (!PermissionUtils3.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            case REQUEST_STORAGE_NOT_PHONE_STATE:
                if (PermissionUtils3.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils3.shouldShowRequestPermissionRationale(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the array itself, not a copy, so a caller that changes it changes what later
     * requests ask for.
     */
    public static String[] getStorageNotPhoneStatePermissions() {
        return STORAGE_NOT_PHONE_STATE_PERMISSIONS;
    }

    public static final class StorageRationale implements PermissionCallback {
        /**
         * Weak so that a callback still held after the activity finishes does not keep it from
         * being collected.
         */
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private StorageRationale(@NonNull DramaCheckPermissionActivity target) {
            this.activityRef = new WeakReference<>(target);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) return;
            activity.onStorageDenied();
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) return;
            // Uses the same request code as requestStorage, so the answer goes through the
            // REQUEST_STORAGE case.
            ActivityCompat.requestPermissions(activity, StoragePermissionHelper2.getStoragePermissions(), REQUEST_STORAGE);
        }
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static final class PhoneStateRationale implements PermissionCallback {
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private PhoneStateRationale(@NonNull DramaCheckPermissionActivity target) {
            this.activityRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) return;
            // Uses the same request code as requestStorageNotPhoneState, so the answer goes
            // through the REQUEST_STORAGE_NOT_PHONE_STATE case.
            ActivityCompat.requestPermissions(activity, StoragePermissionHelper2.getStorageNotPhoneStatePermissions(), REQUEST_STORAGE_NOT_PHONE_STATE);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) return;
            // Declining the rationale counts as a denial without asking the system.
            activity.onStorageNotPhoneStateDenied();
        }
    }
}
