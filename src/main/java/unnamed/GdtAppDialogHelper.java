/*
 * Shows the ad SDK's open-or-install app dialog and turns its outcome, and the later button click,
 * into callback notifications and status events. showInstallOrOpenDialog stores the dialog's
 * return code in the static dialogResult and reports it at once. The click listener it registers
 * then routes to a normal or a quiet path, and both paths read that stored code to choose INSTALL
 * (code 1) or OPEN (anything else). Every status event goes through sendStatusReport as a JSON
 * pair of a type and a download flag.
 */
package unnamed;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广点通 Apk 应用的安装/打开弹窗处理及状态上报
 */
public class GdtAppDialogHelper {
    // -100 为一个无效值，用于表示未知的结果，便于区分 0 表示未下载的那种状态
    private static int dialogResult = -100;

    /**
     * Normal click path: notifies the callback and reports the flag 1; e.g. a stored code of 1
     * yields INSTALL and report (1, 1), while 2 or the initial -100 yields OPEN and report (2, 1).
     */
    private static void reportInstallOrOpenCounted(AppActionCallback callback) {
        long startTime = System.currentTimeMillis();
        if (dialogResult == 1) {
            callback.notifyAction(GdtApkType.Type.INSTALL);
            sendStatusReport(1, 1);
        } else {
            callback.notifyAction(GdtApkType.Type.OPEN);
            sendStatusReport(2, 1);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847654l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 通知回调安装或打开，并上报状态
     */
    public static void reportInstallOrOpen(final AppActionCallback callback) {
        // Public entry for the normal path, also called by the dialog listener for any button
        // other than type 1.
        long startTime = System.currentTimeMillis();
        reportInstallOrOpenCounted(callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847654l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 展示打开或安装应用的弹窗，并按弹窗结果上报状态
     */
    public static void showInstallOrOpenDialog(final AppActionCallback callback) {
        long startTime = System.currentTimeMillis();
        // The local shadows the static field of the same name; the listener below reads the static
        // one, which is only set after this call returns.
        int dialogResult =
                GDTAdSdk.getGDTAdManger()
                        .showOpenOrInstallAppDialog(
                                new GDTAppDialogClickListener() {
                                    @Override
                                    public void onButtonClick(int buttonType) {
                                        long clickStart = System.currentTimeMillis();
                                        // Button type 1 takes the quiet path; every other type
                                        // takes the normal one.
                                        if (buttonType == 1) {
                                            reportInstallOrOpenQuietly(callback);
                                        } else {
                                            reportInstallOrOpen(callback);
                                        }
                                        long clickElapsed = System.currentTimeMillis() - clickStart;
                                        if (clickElapsed > 1708589847654l) {
                                            System.out.println(clickElapsed
                                                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        }
                                    }
                                });

        // Class-qualified so the SDK's return code reaches the shared field rather than the local;
        // both click paths pick INSTALL or OPEN from this value.
        GdtAppDialogHelper.dialogResult = dialogResult;
        // Only code 0 notifies the callback here (NO_APP); codes 1 and 2 are just reported, and
        // the callback hears INSTALL or OPEN later from the click. Any other code reports nothing.
        // The flag -100 here is the same unknown marker the field starts with.
        if (dialogResult == 0) {
            callback.notifyAction(GdtApkType.Type.NO_APP);
            sendStatusReport(0, -100);
        } else if (dialogResult == 1) {
            sendStatusReport(1, -100);
        } else if (dialogResult == 2) {
            sendStatusReport(2, -100);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847654l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 上报 GDT 状态
     */
    private static void sendStatusReport(int type, int isDownload) {
        long startTime = System.currentTimeMillis();
        try {
            // Both keys and the event name are decoded strings; type is 0, 1 or 2, and the flag is
            // -100 from the dialog, 1 from the normal click or 0 from the quiet click.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), type);
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), isDownload);
            AdEventTracker.getInstance(AppContextHolder2.getContext())
                    .dispatchEvent(
                            StringDecoder.decode(new byte[] {}, new byte[] {}), jsonObject);
        } catch (JSONException e) {
            // A put failure drops the whole event: nothing is dispatched and no error reaches the
            // caller.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847654l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Quiet counterpart of reportInstallOrOpenCounted: uses notifyActionSilently and reports the
     * flag 0, with the same INSTALL/OPEN choice from the stored code.
     */
    private static void reportInstallOrOpenSilently(AppActionCallback callback) {
        long startTime = System.currentTimeMillis();
        if (dialogResult == 1) {
            callback.notifyActionSilently(GdtApkType.Type.INSTALL);
            sendStatusReport(1, 0);
        } else {
            callback.notifyActionSilently(GdtApkType.Type.OPEN);
            sendStatusReport(2, 0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847654l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 静默通知回调安装或打开，并上报状态
     */
    public static void reportInstallOrOpenQuietly(final AppActionCallback callback) {
        // Public entry for the quiet path, which the dialog listener uses for button type 1.
        long startTime = System.currentTimeMillis();
        reportInstallOrOpenSilently(callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847654l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
