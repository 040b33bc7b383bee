/*
 * Downloads files through the system DownloadManager and installs them when they finish. One
 * shared instance registers two broadcast receivers: one for download completion and one for
 * package events. Tags passed to downloadAsync are tracked in downloadNames, and in installNames
 * when install is requested. The completion receiver installs the file and drops its tag. The
 * package receiver launches a matching app. Once both lists are empty, the receivers are
 * unregistered and the singleton is cleared, so the next getInstance builds a new one and
 * registers again.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DownloadHelper instance;
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    private DownloadManager downloadManager;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadCompleteReceiver;
    private Context context;
    private List<String> downloadNames;
    private List<String> installNames;
    /**
     * Maps a DownloadManager id to the caller's tag, so a completion broadcast that carries only
     * the id can find which tag to remove.
     */
    private ConcurrentHashMap<Long, String> idToName;

    private DownloadHelper(Context context) {
        // The application context is stored, so the receivers outlive any Activity passed in.
        this.context = context.getApplicationContext();
        this.downloadNames = Collections.synchronizedList(new ArrayList<String>());
        this.installNames = Collections.synchronizedList(new ArrayList<String>());
        this.idToName = new ConcurrentHashMap<>();
        this.registerReceivers();
    }

    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        this.packageReceiver = new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                String packageName;
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // installNames holds download tags, so a launch happens only when a tag equals the
                // installed package's name.
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && DownloadHelper.this.installNames.contains(packageName = intent.getData().getSchemeSpecificPart())) {
                    AppUtils2.launchApp(context, packageName);
                    DownloadHelper.this.installNames.remove(packageName);
                    DownloadHelper.this.checkAndRelease();
                }
            }
        };
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        packageFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.context.registerReceiver(this.packageReceiver, packageFilter);
        this.downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A missing id extra yields -1, which matches no download. downloadPath then
                    // stays null, and nothing is installed.
                    long id = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(id);
                    String downloadPath = null;
                    Cursor cursor = null;
                    try {
                        cursor = DownloadHelper.this.downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            downloadPath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (downloadPath != null) {
                        AppHelper.installApk(downloadPath, DownloadHelper.this.context);
                    }
                    // Downloads enqueued without a tag have no entry here. remove(null) then
                    // changes nothing, but checkAndRelease still runs.
                    String name = DownloadHelper.this.idToName.get(id);
                    DownloadHelper.this.downloadNames.remove(name);
                    DownloadHelper.this.checkAndRelease();
                }
            }
        };
        this.context.registerReceiver(this.downloadCompleteReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Setting instance to null lets a later getInstance create a new helper with fresh receivers.
     */
    private void unregisterAndClear() {
        this.context.unregisterReceiver(this.packageReceiver);
        this.context.unregisterReceiver(this.downloadCompleteReceiver);
        this.downloadNames.clear();
        this.installNames.clear();
        this.idToName.clear();
        instance = null;
    }

    /**
     * Called after every completion or launch. Untagged downloads are never tracked, so they do
     * not keep the receivers alive.
     */
    private void checkAndRelease() {
        if (this.downloadNames.isEmpty() && this.installNames.isEmpty()) {
            this.unregisterAndClear();
        }
    }

    /**
     * Tears down immediately, even if downloads are still in flight. Their completions will then
     * go unhandled.
     */
    public static void release() {
        if (instance != null) {
            instance.unregisterAndClear();
        }
    }

    /**
     * Runs on the background thread started by downloadAsync.
     */
    private void startDownload(String name, String url, String tag, boolean installOnComplete) {
        if (this.downloadManager == null) {
            this.downloadManager = (DownloadManager)this.context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // With no name, the current time in milliseconds becomes the file name, for example
            // 1700000000000 plus the suffix.
            String fileName = name == null ? String.valueOf(System.currentTimeMillis()) : name;
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName = fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // Any existing entry at the destination path is deleted before the new request is
            // enqueued into the same place.
            File toDelFile = this.context.getExternalFilesDir(downloadDir + File.separator + fileName);
            if (toDelFile.exists()) {
                toDelFile.delete();
            }
            request.setDestinationInExternalFilesDir(this.context, downloadDir, fileName);
            request.setDescription(name != null ? name + StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long id = this.downloadManager.enqueue(request);
            // Only tagged downloads are tracked. Installing on completion also needs a tag,
            // because installNames is keyed by it.
            if (!TextUtils.isEmpty(tag)) {
                this.idToName.put(id, tag);
                this.downloadNames.add(tag);
                if (installOnComplete) {
                    this.installNames.add(tag);
                }
            }
        }
        catch (Exception e) {
            // Failures are shown as a toast posted to the main looper, because this code is not on
            // the UI thread. A null name prints as "null".
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    ToastUtils2.makeToast(DownloadHelper.this.context, name + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Each call starts a new thread, so concurrent calls can enqueue several downloads in
     * parallel.
     */
    public void downloadAsync(final String name, final String url, final String tag, final boolean installOnComplete) {
        new Thread(new Runnable(){

            @Override
            public void run() {
                DownloadHelper.this.startDownload(name, url, tag, installOnComplete);
            }
        }).start();
    }
}
