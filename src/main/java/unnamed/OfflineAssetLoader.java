/*
 * Serves Android asset files as InputStreams for URLs, optionally limited to a pre-scanned list.
 * Callers set mode and basePath on the singleton, call init to attach a Context and a fresh path
 * set, then preloadAssets starts a background scan that fills filePaths with paths relative to
 * basePath. openResource reduces a URL to its path and, in offline mode, opens the first scanned
 * file whose path ends that URL path; otherwise it opens the URL path under basePath directly.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

// 离线包加载器
public class OfflineAssetLoader {

    private static volatile OfflineAssetLoader instance;
    private boolean offlineMode = false;//当前是否离线模式
    private boolean cancelled = false;
    private Context appContext;
    /**
     * Null until init runs; filled by the scan thread while openResource may iterate it, which the
     * copy-on-write set allows without locking.
     */
    private CopyOnWriteArraySet<String> filePaths;

    private String basePath = "";

    public static OfflineAssetLoader getInstance(){
        //保证线程安全
        if (instance == null) {
            synchronized (OfflineAssetLoader.class) {
                if (instance == null) {
                    instance = new OfflineAssetLoader();
                }
            }
        }
        return instance;
    }

    public OfflineAssetLoader setOfflineMode(boolean offline){
        offlineMode = offline;
        return this;
    }

    public OfflineAssetLoader setBasePath(String path){
        basePath = path;
        return this;
    }

    public OfflineAssetLoader init(Context context){
        appContext = context;
        filePaths = new CopyOnWriteArraySet<>();
        cancelled = false;
        return this;
    }

    /**
     * Walks the asset tree breadth-first: an entry whose list() result is empty is taken as a
     * file, so an empty directory is recorded like one, and anything else is queued. With basePath
     * "web", "web/js/a.js" lists nothing and is added as "js/a.js". An IOException ends the scan
     * quietly, keeping whatever was already added.
     */
    private OfflineAssetLoader collectAssetFiles(String assetDir){
        try {
            LinkedList<String> dirs = new LinkedList<>();
            String[] dir = appContext.getAssets().list(assetDir);
            for(String s : dir){
                String filePath = assetDir + File.separator+ s;
                String[] temp = appContext.getAssets().list(filePath);
                if(temp.length == 0){
                    addFilePath(filePath);
                }else {
                    dirs.add(filePath);
                }
            }

            while (!dirs.isEmpty() && !cancelled){
                String path = dirs.removeFirst();
                String[] files = appContext.getAssets().list(path);
                if(files.length == 0){
                    addFilePath(path);
                }else{
                    for (String file : files) {
                        String[] files1 = appContext.getAssets().list(path + File.separator + file);
                        if(files1.length == 0){
                            addFilePath(path + File.separator + file);
                        }else{
                            dirs.add(path + File.separator + file);
                        }
                    }
                }
            }
        } catch (IOException e) {
        }
        return this;
    }

    public OfflineAssetLoader preloadAssets(){
        if(!offlineMode){
            return this;
        }
        // Requires init first, since filePaths is null before it; a scan starts only while the set
        // is empty.
        if(filePaths.size() == 0){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    collectAssetFiles(getBasePath(OfflineAssetLoader.this));
                }
            }).start();
        }
        return this;
    }

    /**
     * Removes everything up to and including the first basePath plus separator, so "web/js/a.js"
     * becomes "js/a.js"; with an empty basePath the path is kept whole.
     */
    private void addFilePath(String path) {
        String prefix = basePath + File.separator;
        String filePath = path;
        if(!TextUtils.isEmpty(basePath)){
            int index = filePath.indexOf(prefix);
            if(index >= 0){
                filePath = filePath.substring(index+prefix.length());
            }
        }
        filePaths.add(filePath);
    }

    public void cancel(){
        cancelled = true;
        if(filePaths != null && filePaths.size() > 0){
            filePaths.clear();
        }
    }

    /**
     * Returns the URL path minus its first character when it starts with the decoded prefix,
     * except a one-character path, which is returned as is; a malformed URL yields an empty
     * string.
     */
    private String extractPath(String url){
        // 去掉原有http等协议头
        String fullPath = "";
        try {
            fullPath = new URL(url).getPath();
            if(fullPath.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if(fullPath.length() == 1){
                    //根目录不处理
                    return fullPath;
                }
                fullPath = fullPath.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return fullPath;
    }

    public InputStream openResource(String url){
        String fullPath = extractPath(url);
        if(TextUtils.isEmpty(fullPath)){
            return null;
        }
        // Only scanned files are served here: the first path in scan order that is a suffix of the
        // URL path wins, and no match returns null even if the asset exists.
        if(offlineMode){
            if(filePaths != null){
                for (String path : filePaths) {
                    if(fullPath.endsWith(path)){
                        if(TextUtils.isEmpty(basePath)){
                            return openAsset(path);
                        }else{
                            return openAsset(basePath + File.separator + path);
                        }
                    }
                }
            }
            return null;
        }else{
            if(TextUtils.isEmpty(basePath)){
                return openAsset(fullPath);
            }else{
                return openAsset(basePath + File.separator + fullPath);
            }
        }
    }

    /**
     * A missing asset gives null rather than an exception, so callers must check the result.
     */
    public InputStream openAsset(String path){
        try {
            return appContext.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }

    public static String getBasePath(OfflineAssetLoader loader){
        return loader.basePath;
    }

    public static OfflineAssetLoader scanAssets(OfflineAssetLoader loader ,String start){
        loader.collectAssetFiles(start);
        return loader;
    }

}
