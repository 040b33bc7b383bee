/*
 * Drives a runtime permission flow for two permission groups on a MustCheckPermissionActivity. A
 * request method either reports the group as already granted, gives the activity a rationale
 * callback, or asks the system directly with that group's request code. handlePermissionResult
 * must receive the system's result for those codes and maps it to the activity's granted, denied
 * or never-ask-again callbacks. The rationale classes hold the activity weakly; on proceed they
 * issue the same system request, and on cancel they report denial.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.basis.permission.MustCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissionHelper {

    /**
     * The two request codes tell handlePermissionResult which group a result belongs to, so they
     * must stay distinct.
     */
    private static final int REQUEST_CODE_STORAGE = 0;
    private static final int REQUEST_CODE_STORAGE_NOT_PHONE_STATE = 1;
    /**
     * Each array is used both for the checks and for the system request, so the list that is
     * checked is the same list that is asked for.
     */
    private static final String[] storagePermissions = {};
    private static final String[] storageNotPhoneStatePermissions = {};

    private StoragePermissionHelper() {
    }

    public static void handlePermissionResult(@NonNull MustCheckPermissionActivity activity, int requestCode, int[] grantResults){
        // A request code other than the two handled values is ignored.
        switch (requestCode){
            case REQUEST_CODE_STORAGE:
                if (PermissionUtils3.verifyPermissions(grantResults)) {
                    // Permission has been granted
                    activity.checkStorageNeedPermission();

                } else {
                    // After a denial, if no rationale is wanted the user is taken to have chosen
                    // never ask again; otherwise it is a plain denial that can be asked again.
                    if(!PermissionUtils3.shouldShowRequestPermissionRationale(activity, storagePermissions)){
                        activity.onStorageNeverAskAgain();
                    }else{
                        activity.onStorageDenied();
                    }
                }
                break;
            case REQUEST_CODE_STORAGE_NOT_PHONE_STATE:
                // The same decision as for the first group, using this group's list and callbacks.
                if (PermissionUtils3.verifyPermissions(grantResults)) {
                    activity.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if(!PermissionUtils3.shouldShowRequestPermissionRationale(activity, storageNotPhoneStatePermissions)){
                        activity.onStorageNotPhoneStateNeverAskAgain();
                    }else{
                        activity.onStorageNotPhoneStateDenied();
                    }
                }
                break;
        }
    }

    public static String[] getStorageNotPhoneStatePermissions(){
        return storageNotPhoneStatePermissions;
    }

    /**
     * Order matters: the grant is checked first, then the rationale, so the system dialog appears
     * only when neither applies; its answer returns through handlePermissionResult under
     * REQUEST_CODE_STORAGE_NOT_PHONE_STATE.
     */
    public static void requestStorageNotPhoneState(@NonNull MustCheckPermissionActivity activity){
        if (PermissionUtils3.hasSelfPermissions(activity, storageNotPhoneStatePermissions)) {
            activity.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils3.shouldShowRequestPermissionRationale(activity, storageNotPhoneStatePermissions)) {
            // Display a dialog with rationale.
            activity.onStorageNotPhoneStateShowRationale(new NotPhoneStateRationale(activity));
        } else {
            // Permissions have not been granted yet. Request them directly.
            ActivityCompat.requestPermissions(activity, StoragePermissionHelper.getStorageNotPhoneStatePermissions(), REQUEST_CODE_STORAGE_NOT_PHONE_STATE);
        }
    }

    /**
     * Mirrors requestStorageNotPhoneState for the storage group, and its answer returns under
     * REQUEST_CODE_STORAGE.
     */
    public static void requestStorage(@NonNull MustCheckPermissionActivity activity){
        // Check if the Storage permission is already available.
        if (PermissionUtils3.hasSelfPermissions(activity, storagePermissions)) {
            // Storage permissions have already been granted.
            activity.checkStorageNeedPermission();
        } else if (PermissionUtils3.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
            // Display a dialog with rationale.
            activity.onStorageShowRationale(new StorageRationale(activity));
        } else {
            // Permissions have not been granted yet. Request them directly.
            ActivityCompat.requestPermissions(activity, StoragePermissionHelper.getStoragePermissions(), REQUEST_CODE_STORAGE);
        }
    }

    public static String[] getStoragePermissions(){
        return storagePermissions;
    }

    /**
     * Given to the activity while a rationale is shown. The weak reference lets the activity be
     * collected if the dialog outlives it, and in that case both methods do nothing.
     */
    public static final class NotPhoneStateRationale implements PermissionCallback {
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private NotPhoneStateRationale(@NonNull MustCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.onStorageNotPhoneStateDenied();
            }

        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity activity = this.activityRef.get();
            if (activity != null) {
                // Proceeding uses the same request code as the direct request, so the answer goes
                // through the same branch of handlePermissionResult.
                ActivityCompat.requestPermissions(activity, StoragePermissionHelper.getStorageNotPhoneStatePermissions(), REQUEST_CODE_STORAGE_NOT_PHONE_STATE);
            }

        }
    }


    /**
     * Behaves like NotPhoneStateRationale, but for the storage group and its callbacks.
     */
    public static final class StorageRationale implements PermissionCallback {
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private StorageRationale(@NonNull MustCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = this.activityRef.get();
            if (activity != null) {
                // Cancelling reports a plain denial, never the never-ask-again callback.
                activity.onStorageDenied();
            }

        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity activity = this.activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, StoragePermissionHelper.getStoragePermissions(), REQUEST_CODE_STORAGE);
            }

        }
    }
}
