package com.syvetor.basis.permission;

import com.syvetor.basis.base.activity.BaseLoadingActivity;

import unnamed.PermissionCallback;

/**
 * Base of a host page that goes on only with the storage permissions (and, where the device id needs it, the
 * phone-state permission). Its permission helper asks for them and calls back here: granted, denied, never to
 * be asked again, or a rationale to show first (which, unless the page says otherwise, goes straight on).
 */
public abstract class MustCheckPermissionActivity extends BaseLoadingActivity {

    public abstract void checkStorageNeedPermission();

    public abstract void checkStorageNotPhoneStateNeedPermission();

    public abstract void onStorageDenied();

    public abstract void onStorageNeverAskAgain();

    public abstract void onStorageNotPhoneStateDenied();

    public abstract void onStorageNotPhoneStateNeverAskAgain();

    public void onStorageShowRationale(PermissionCallback request) {
        request.proceed();
    }

    public void onStorageNotPhoneStateShowRationale(PermissionCallback request) {
        request.proceed();
    }
}
