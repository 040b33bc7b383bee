/*
 * Receives a download ad's app action through notifyAction or notifyActionSilently.
 */
package unnamed;

import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

/**
 * 下载类广告应用的动作回调（安装、打开、无应用）
 */
public interface AppActionCallback {
    void notifyAction(GdtApkType.Type type);

    void notifyActionSilently(GdtApkType.Type type);
}
