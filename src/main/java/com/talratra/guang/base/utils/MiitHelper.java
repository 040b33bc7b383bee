/*
 * Fetches an OAID once through MdidSdkHelper.InitSdk and reports the outcome to a Listener fixed
 * at construction, either as the OAID string or as an error code.
 */
package com.talratra.guang.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * 通过移动安全联盟（MSA）SDK 获取 OAID
 */
public class MiitHelper {

    public interface Listener {
        void onSuccess(@NonNull String oaid);

        void onError(int errorCode);
    }

    private final Listener listener;

    public MiitHelper(Listener listener) {
        this.listener = listener;
    }

    public void requestOaid(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, (isSupport, supplier) -> {
            // An unsupported device, a null supplier or an empty OAID all end in onError(-1).
            String oaid = isSupport && supplier != null ? supplier.getOAID() : null;
            if (TextUtils.isEmpty(oaid)) {
                listener.onError(-1);
            } else {
                listener.onSuccess(oaid);
            }
        });
        // InitSdk returns a code synchronously: 0 and INIT_ERROR_RESULT_DELAY leave the outcome to
        // the callback, and any other code is reported here.
        if (code != 0 && code != ErrorCode.INIT_ERROR_RESULT_DELAY) {
            listener.onError(code);
        }
    }
}
