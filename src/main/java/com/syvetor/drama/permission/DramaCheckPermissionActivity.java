/*
 * Shows a permission statement screen and asks for storage access, plus one more permission when
 * isNotNeedImeiPermission returns false, then reports the outcome to a static callback.
 * requestPermission must store the callback before it starts the activity, because the new
 * instance reads it from the static field. onCreate picks one of two request paths and passes
 * system results to StoragePermissionHelper2. The annotated methods cover the grant, denial,
 * never-ask-again and rationale outcomes for each permission set, and every outcome ends in
 * allowAndFinish or rejectAndFinish. A denial time saved in settings preferences keeps the screen
 * from prompting again for 24 hours.
 */
package com.syvetor.drama.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.drama.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import unnamed.AppHelper;
import unnamed.AppSettings;
import unnamed.PermissionCallback;
import unnamed.PreferenceHelper;
import unnamed.SessionStageReporter;
import unnamed.StoragePermissionHelper2;
import unnamed.StringDecoder;
import unnamed.ThemeHelper;

/**
 * 权限催告界面
 */
@RuntimePermissions
public class DramaCheckPermissionActivity extends AppCompatActivity {

    /**
     * Static so requestPermission can hand it to the activity instance it starts. Each call
     * replaces the earlier callback, and the shown code never sets it back to null.
     */
    public static DramaPermissionCallback mDramaPermissionCallback;

    // True if the user denied the permissions within the last 24 hours
    private static boolean hasDenied() {
        PreferenceHelper preferences = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        long lastDenyTime = preferences.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        // 1000 * 60 * 60 * 24 is 86,400,000 ms, which fits in an int. With no stored time the
        // default is 0, so the difference is huge and the result is false.
        return System.currentTimeMillis() - lastDenyTime < 1000 * 60 * 60 * 24;
    }

    /**
     * Checks three permissions when the extra permission is needed, otherwise two.
     * PermissionUtils.isGranted returns true only when every permission passed to it is granted.
     */
    public static boolean hasPermission(Context context) {
        boolean hasNeedPermission = true;
        if (!isNotNeedImeiPermission()) {
            hasNeedPermission = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            hasNeedPermission = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasNeedPermission;
    }

    /**
     * The result is the single isGranted check.
     */
    public static boolean hasPhoneStatePermission() {
        boolean hasPhoneStatePermission = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String CountTitileInfo = StringDecoder.decode(new byte[]{}, new byte[]{});

        CountTitileInfo += hasPhoneStatePermission;
        return hasPhoneStatePermission;
    }

    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The extra permission is needed only below Android Q and only when AppSettings reports a
     * non-default value. For example, API 28 with a non-default setting returns false, while API
     * 29 or higher always returns true.
     */
    private static boolean isNotNeedImeiPermission() {
        boolean isNotNeedImei;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && AppSettings.getInstance().isNotDefaultValue()) {
            isNotNeedImei = false;
        } else {
            isNotNeedImei = true;
        }
        if (isNotNeedImei) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return isNotNeedImei;
    }

    /**
     * Returns false when permissions are already held. It also returns false when a denial was
     * recorded in the last 24 hours, even though permissions are still missing.
     */
    public static boolean needRequestPermission(Context context) {
        if (hasPermission(context)) {
            return false;
        }
        return !hasDenied();
    }

    /**
     * The callback is set before the activity starts so onCreate and the result handlers can reach
     * it. The activity is started from the application context through ActivityUtils.
     */
    public static void requestPermission(DramaPermissionCallback callback) {
        mDramaPermissionCallback = callback;
        Intent intent = new Intent(AppHelper.getApplication(), DramaCheckPermissionActivity.class);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Stores the current time in the settings preferences. applyEditor commits the edit.
     */
    private static void saveDenied() {
        PreferenceHelper prefsHelper = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        prefsHelper.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis());
        prefsHelper.applyEditor();
    }

    /**
     * finish runs first, so its stage-three report is sent before onAllowed is called.
     */
    public void allowAndFinish() {
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onAllowed();
        }
    }

    /**
     * Grant path for the three-permission set, so both branch reports are sent as true.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE})
    public void checkStorageNeedPermission() {
        SessionStageReporter.reportBranchStatusE(true);
        SessionStageReporter.reportBranchStatusA(true);
        allowAndFinish();
    }

    /**
     * Grant path for the two-permission set. Only branch E is reported.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void checkStorageNotPhoneStateNeedPermission() {
        SessionStageReporter.reportBranchStatusE(true);
        allowAndFinish();
    }

    @Override
    public void finish() {
        SessionStageReporter.reportStageThree(true);
        super.finish();
        // Passing 0, 0 turns off the exit animation each time finish runs.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window is created with it.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);

        // A recent denial rejects right away, without showing the layout or asking again.
        if (hasDenied()) {
            rejectAndFinish();
            return;
        }

        setContentView(R.layout.gz_drama_permission_statement);
        ((TextView) findViewById(R.id.tv_title)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        TextView textView = findViewById(R.id.permission_storage);
        SpannableString styledText = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Bolds the first 5 characters. The decoded text must be at least that long, or setSpan
        // throws IndexOutOfBoundsException.
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(styledText);

        TextView phoneTextView = findViewById(R.id.permission_phonestate);
        SpannableString styledPhoneStateText = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Bolds the first 8 characters, under the same length rule as the storage text.
        styledPhoneStateText.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        phoneTextView.setText(styledPhoneStateText);

        if (isNotNeedImeiPermission()) {
            // The phone-state row is hidden because only the two-permission set is requested on
            // this path.
            phoneTextView.setVisibility(View.GONE);
            StoragePermissionHelper2.requestStorageNotPhoneState(this);
            SessionStageReporter.reportStatusA();
        } else {
            StoragePermissionHelper2.requestStorage(this);
            SessionStageReporter.reportStatusA();
            SessionStageReporter.reportStatusE();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then the raw grant results go to the helper, which works out the
        // outcome.
        StoragePermissionHelper2.handlePermissionResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE})
    public void onStorageDenied() {
        // Only the denied handlers save a timestamp. After a never-ask-again outcome, hasDenied
        // will not block the next launch.
        saveDenied();
        // Reports the permissions actually held right now, so a partial grant shows up as mixed
        // branch values.
        SessionStageReporter.reportBranchStatusE(hasStoragePermission());
        SessionStageReporter.reportBranchStatusA(hasPhoneStatePermission());
        rejectAndFinish();
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE})
    public void onStorageNeverAskAgain() {
        SessionStageReporter.reportBranchStatusE(hasStoragePermission());
        SessionStageReporter.reportBranchStatusA(hasPhoneStatePermission());
        rejectAndFinish();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateDenied() {
        saveDenied();
        // Branch E is reported as false without checking the current grant state.
        SessionStageReporter.reportBranchStatusE(false);
        rejectAndFinish();
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateNeverAskAgain() {
        SessionStageReporter.reportBranchStatusE(false);
        rejectAndFinish();
    }

    /**
     * No rationale is shown; the request proceeds immediately.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateShowRationale(final PermissionCallback request) {
        request.proceed();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE})
    public void onStorageShowRationale(final PermissionCallback request) {
        // Same as above for the three-permission set.
        request.proceed();
    }

    /**
     * Same order as allowAndFinish: finish reports first, then onRejected runs.
     */
    public void rejectAndFinish() {
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onRejected();
        }
    }

    /**
     * Each permission outcome handled by this activity leads to a call to exactly one of these
     * methods on the callback stored at that time.
     */
    public interface DramaPermissionCallback {
        void onRejected();

        void onAllowed();
    }

}
