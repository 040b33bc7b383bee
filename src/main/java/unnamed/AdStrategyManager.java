/*
 * Resolves ad positions ("bins") against a locally cached inventory and keeps one protobuf
 * strategy file per position code under the app's external files directory. resolveStrategies and
 * loadFromJson follow the same path: each bin looks up shelves through findTables, the full list
 * goes to the callback at once, and bins with no shelves go to loadUncachedStrategies.
 * loadUncachedStrategies asks the listener to request each one. On success, applyAdPositionStats
 * reads that code's cache file, converts it into a Bin and stores it through AdPositionCache, or
 * reports the code through the listener. setListener must run before either entry point meets an
 * uncached bin, and before applyAdPositionStats.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class AdStrategyManager {
    // 存放缓存的路径和文件类型
    private static final String cacheDir = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A null type passed to getExternalFilesDir selects the app's root external files directory
     * rather than a typed subdirectory.
     */
    private static final String fileType = null;

    /**
     * Created lazily on the first getInstance call and reused afterward; it holds the application
     * context from AppContext2.
     */
    private static AdStrategyManager instance = null;
    private final Context context;
    /**
     * Used by both loadUncachedStrategies (postRequest) and applyAdPositionStats (report), so it
     * must be set through setListener before either runs.
     */
    private AdStrategyManager2 listener;


    private AdStrategyManager(Context context) {
        this.context = context;
    }

    /**
     * Returns the single shared instance, building it the first time with the context from
     * AppContext2.getContext().
     */
    public static AdStrategyManager getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdStrategyManager(AppContext2.getContext());
        }
        AdStrategyManager adStrategyManager = instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStrategyManager;
    }


    /**
     * 读取策略文件
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy readStrategyFile(File file) throws Exception {
        long start = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy parseFrom;
        // try-with-resources closes the stream even when parseFrom throws; I/O or protobuf parse
        // errors propagate to the caller instead of yielding null.
        try (FileInputStream in = new FileInputStream(file)) {
            parseFrom = AdAutoStrategyProto.AdAutoStrategy.parseFrom(in);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return parseFrom;
    }

    /**
     * 根据 list 生成库存
     */
    @WorkerThread
    public void resolveStrategies(ArrayList<Inventory.Bin> bins, BooleanCallback<List<Inventory.Bin>> callback) {
        long start = System.currentTimeMillis();
        // A null or empty list skips all lookups; only then is the callback null-checked, and it
        // receives a new empty list, not null as in loadFromJson.
        if (bins != null && bins.size() != 0) {
            List<Inventory.Bin> resultList = new ArrayList<>();
            List<Inventory.Bin> notCachedList = new ArrayList<>();

            // One inventory snapshot is loaded up front and shared by every findTables call in the
            // loop below.
            Inventory inventory = AdPositionCache.loadAdConfig();
            for (int i = 0; i < bins.size(); i++) {
                final Inventory.Bin bin = bins.get(i);
                // Example: bins [A, B] where the inventory holds A with two shelves and no B gives
                // resultList [A with shelves, B] and notCachedList [B].
                ArrayList<Inventory.Shelf> shelves = findTables(inventory, bin.getCode());
                // An empty shelf list is handled the same as a missing position: the bin is passed
                // on unchanged and queued for a request.
                if (shelves != null && shelves.size() > 0) {
                    //有这个广告位信息，设置表格之后就将广告位添加到返回列表
                    bin.setShelves(shelves);
                    resultList.add(bin);
                } else {
                    // null means no inventory or no bin with this code; a non-null value here
                    // means the code was found with an empty shelf list.
                    if (shelves == null) {
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bin.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bin.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    //检查库存中是否存在对应广告位信息，若不存在也会添加
                    notCachedList.add(bin);
                    resultList.add(bin);
                }
            }

            // The callback runs before any uncached request is sent, so bins without shelves reach
            // the caller without shelves; this same list object is appended to afterward by
            // loadUncachedStrategies.
            callback.onResult(resultList);

            if (notCachedList.size() > 0) {
                loadUncachedStrategies(resultList, notCachedList);
            }
        } else if (callback != null) {
            // Reached only when bins is null or empty.
            callback.onResult(new ArrayList<>());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载给定的广告位.
     *
     * @param resultList     所有广告位
     * @param notCachedList  未被缓存的广告位数据
     */
    private void loadUncachedStrategies(final List<Inventory.Bin> resultList, List<Inventory.Bin> notCachedList) {
        long start = System.currentTimeMillis();
        if (notCachedList.size() == 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847231L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // One count per uncached bin; each bin releases exactly one count, either right away or
        // from one of the request callbacks.
        final CountDownLatch latch = new CountDownLatch(notCachedList.size());
        final long t = System.currentTimeMillis();
        for (Inventory.Bin bin : notCachedList) {
            final String label = bin.getLabel();
            final String code = bin.getCode();
            // resultList is the list already handed to the callback, so the caller's list grows by
            // this bin here.
            resultList.add(bin);
            // 已有表格的广告位，无需重复请求
            if (bin.getShelves() != null && bin.getShelves().size() > 0) {
                latch.countDown();
            } else {
                // The request is made through the listener with the bin's code and label; label
                // later becomes the id given to applyAdPositionStats.
                listener.postRequest(code, label, new ResultCallback4() {
                    public void handleSuccess(String result) {
                        long callStart = System.currentTimeMillis();
                        // Counting down before applyAdPositionStats means the 30-second wait below
                        // does not include the time spent reading and converting the cached file.
                        latch.countDown();
                        AdStrategyManager.this.applyAdPositionStats(code, label);
                        long elapsed = System.currentTimeMillis() - callStart;
                        if (elapsed > 1708589847231L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        long callStart = System.currentTimeMillis();
                        latch.countDown();
                        long elapsed = System.currentTimeMillis() - callStart;
                        if (elapsed > 1708589847231L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        long callStart = System.currentTimeMillis();
                        // The result object is cast to String, so a non-String payload throws
                        // ClassCastException before the count is released.
                        handleSuccess((String) data);
                        long elapsed = System.currentTimeMillis() - callStart;
                        if (elapsed > 1708589847231L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }

        // Runs on a separate task so this method returns without blocking; the task only waits and
        // logs, and nothing consumes the outcome.
        ThreadUtils2.runTask(() -> {
            long taskStart = System.currentTimeMillis();
            try {
                String status;
                // Waits up to 30 seconds for every request to finish; the log that follows records
                // which branch was taken, the remaining count and the milliseconds since t. An
                // interrupt skips the log entirely.
                if (latch.await(30L, TimeUnit.SECONDS)) {
                    status = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    status = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + latch.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - t) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (InterruptedException e) {
            }

            long elapsed = System.currentTimeMillis() - taskStart;
            if (elapsed > 1708589847232L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查找库存中的表格
     */
    private ArrayList<Inventory.Shelf> findTables(Inventory inventory, String code) {
        long start = System.currentTimeMillis();
        // With no inventory every code counts as not found.
        if (inventory == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847232L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Primary bins are searched before secondary ones, and the first bin whose code matches
        // wins, so a code in both lists takes its shelves from the primary list.
        if (inventory.getPrimaryBins() != null && inventory.getPrimaryBins().size() > 0) {
            for (Inventory.Bin bin : inventory.getPrimaryBins()) {
                // code must be non-null whenever either list has entries, since equals is called
                // on it.
                if (code.equals(bin.getCode())) {
                    ArrayList<Inventory.Shelf> shelves = bin.getShelves();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1708589847232L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return shelves;
                }
            }
        }

        if (inventory.getSecondaryBins() != null && inventory.getSecondaryBins().size() > 0) {
            for (Inventory.Bin bin : inventory.getSecondaryBins()) {
                if (code.equals(bin.getCode())) {
                    ArrayList<Inventory.Shelf> shelves = bin.getShelves();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1708589847232L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return shelves;
                }
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847232L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // null is returned both for an unknown code and for a missing inventory; a found code may
        // still return an empty or null shelf list.
        return null;
    }

    /**
     * 加载单元的数据
     */
    @WorkerThread
    public void loadFromJson(JSONArray array, final BooleanCallback<List<Inventory.Bin>> callback) {
        long start = System.currentTimeMillis();
        if (array == null || array.length() == 0) {
            if (callback != null) {
                callback.onResult(null);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847231L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        List<Inventory.Bin> resultList = new ArrayList<>();              //要返回的数据
        List<Inventory.Bin> notCachedList = new ArrayList<>();           //未缓存的广告位数据，需要发起请求
        Inventory inventory = AdPositionCache.loadAdConfig();

        // Every element must be a JSON object; each is turned into text and rebuilt as a Bin by
        // fastjson before the same lookup used in resolveStrategies.
        for (int i = 0; i < array.length(); i++) {
            // 将json解析为Bin
            Inventory.Bin bin = JSON.parseObject(array.optJSONObject(i).toString(), Inventory.Bin.class);
            // Bins here are freshly built from JSON, so any shelves they carried are replaced only
            // when the inventory has a non-empty list for the code.
            ArrayList<Inventory.Shelf> shelves = findTables(inventory, bin.getCode());
            if (shelves != null && shelves.size() > 0) {
                //有这个广告位信息，设置表格之后就将广告位添加到返回列表
                bin.setShelves(shelves);
                resultList.add(bin);
            } else {
                if (shelves == null) {
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bin.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bin.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                notCachedList.add(bin);
                resultList.add(bin);
            }
        }

        //有缓存广告位信息的广告位会进入resultlist中，全部广告位信息返回
        callback.onResult(resultList);
        // Unlike the empty-input branch, the callback is not null-checked on this path.
        if (notCachedList.size() > 0) {
            loadUncachedStrategies(resultList, notCachedList);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据存放位置确定可读的文件
     */
    public File getReadableFile(String code) {
        long start = System.currentTimeMillis();
        File cacheFile = getCacheFile(code);

        // Returns the cache file only when it exists and is readable, otherwise null; getCacheFile
        // still creates the directory first.
        if (cacheFile.exists() && cacheFile.canRead()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847231L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cacheFile;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取存放缓存文件的路径
     *
     * @param code 广告位
     */
    public File getCacheFile(String code) {
        long start = System.currentTimeMillis();
        // 存放的具体位置
        File rootFile = context.getExternalFilesDir(fileType);
        // The cache directory sits under the external files root, and each position code names one
        // file inside it.
        File cacheDirFile = new File(rootFile, cacheDir);
        // Created on demand, so every lookup, even a read, ensures the directory; the mkdirs
        // result is not checked.
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
        // The code is used as the file name as given.
        File file = new File(cacheDirFile, code);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return file;
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy loadStrategy(String code) throws Exception {
        long start = System.currentTimeMillis();
        File file = getCacheFile(code);
        // A missing or unreadable file yields null, while a file that exists but fails to parse
        // throws from readStrategyFile.
        if (file.exists() && file.canRead()) {
            AdAutoStrategyProto.AdAutoStrategy readStrategyFile = readStrategyFile(file);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847231L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return readStrategyFile;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 删除指定的文件
     *
     * @param file 要删除的文件
     * @return 是否删除成功
     */
    public boolean deleteFile(File file) {
        long start = System.currentTimeMillis();
        boolean deleted = false;
        // A null or nonexistent file returns false without any attempt to delete.
        if (file != null && file.exists()) {
            try {
                // Any exception from delete, such as a SecurityException, is logged with the
                // absolute path and turned into a false result.
                deleted = file.delete();
            } catch (Exception e) {
                Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsoluteFile());
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847231L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847231L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return deleted;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deleted;
    }

    /**
     * 设置监听器
     */
    public void setListener(AdStrategyManager2 listener) {
        long start = System.currentTimeMillis();
        // Replaces any earlier listener; the instance is shared, so this affects every caller of
        // getInstance.
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置广告位的广告统计配置
     *
     * @param bin 广告位
     */
    public void saveStrategy(Inventory.Bin bin) {
        long start = System.currentTimeMillis();
        // Delegates storage of the bin directly to AdPositionCache.saveStrategyItem.
        AdPositionCache.saveStrategyItem(bin);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 读取策略并更新广告位的策略信息
    public void applyAdPositionStats(String code, String id) {
        long start = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy adAutoStrategy;
        try {
            // Reads whatever file is at getCacheFile(code) when this runs; read or parse failures
            // are printed and treated the same as no file.
            adAutoStrategy = loadStrategy(code);
        } catch (Exception e) {
            e.printStackTrace();
            adAutoStrategy = null;
        }
        // A missing strategy and a strategy with no tables both end in a report through the
        // listener, and nothing is stored in the cache.
        if (adAutoStrategy == null || adAutoStrategy.getAdAutoStrategyTablesList() == null || adAutoStrategy.getAdAutoStrategyTablesList().size() <= 0) {
            Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
            listener.report(code, id);
        } else {
            // The converted Bin takes the id as its label, so a call from handleSuccess gives it
            // the requesting bin's label before AdPositionCache stores it.
            Inventory.Bin bin = AutoStrategyConverter.convertAutoV2Strategy(adAutoStrategy);
            bin.setLabel(id);
            AdPositionCache.applyAdPositionStats(bin);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
