/*
 * Runs at most one round of ad preloading at a time, driven by per-platform limits that come from
 * a remote endpoint. startPreload compares the caller's ecpm with a threshold taken from
 * AdConfigManager settings, then fetchRiskPlatforms requests the platform limit list
 * asynchronously. When the list arrives, it is indexed by lowercased platform, and filterLoaders
 * uses it to select loaders from four AdCacheManager2 pools into one map. preloadAll then lets
 * canPreload veto each selected loader before preloadLoader starts a fill through a fresh
 * AdSlotManager. The static isLoading flag is shared by every call and stays true from the start
 * of a round until the ecpm check fails or the network callback finishes; every method also times
 * itself and prints the elapsed milliseconds when they exceed a fixed limit.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告预加载控制类
 * <p>
 * 核心功能：
 * 1. 管理广告预加载的整体流程（启动/停止/防重复执行）；
 * 2. 从接口获取风控下发的广告源（平台/广告位置/广告ID）；
 * 3. 遍历所有缓存池的广告源，筛选出符合风控要求的需预加载的源；
 * 4. 调用广告加载器（AdLoader）执行预加载，刷新广告位槽位状态；
 * 5. 执行耗时超过阈值时打印耗时。
 * <p>
 * 设计特点：
 * - 防重复执行：通过原子变量isLoading确保同一时间仅执行一轮预加载；
 * - 灵活筛选：基于风控接口返回的平台/ECPM/广告位置条件筛选广告源；
 * - 安全控制：预加载前检查广告源的时间/频次/缓存状态（通过canPreload过滤）。
 */
public class AdPreloadController {
    // 防重复加载的原子变量：true=正在加载，false=空闲
    private static final AtomicBoolean isLoading = new AtomicBoolean(false);


    /**
     * 执行所有广告源的预加载（对外提供的核心方法）
     * <p>
     * 执行流程：
     * 1. 防重复检查：若已在加载中，直接返回；
     * 2. ecpm低于阈值时不执行；
     * 3. 从接口获取风控广告源后筛选并预加载。
     *
     * @param context 上下文，用于创建广告槽位管理器（AdSlotManager）
     * @param ecpm    与阈值比较的ecpm，低于阈值时不执行预加载
     */
    public static void startPreload(Context context, double ecpm) {
        // startTime covers only the synchronous part of this call; the network callback below
        // measures its own work from callbackStartTime.
        long startTime = System.currentTimeMillis();
        // 防重复执行：若已在预加载中，直接返回
        if (isLoading.get()) {
            // A call that arrives while an earlier round is still waiting for its network callback
            // is dropped rather than queued, so its ecpm is never evaluated.
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847392L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The flag is set before the ecpm check and the request; the low-ecpm return, the
        // empty-result branch and the end of the callback each clear it again.
        isLoading.set(true); // 标记为加载中
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));


        ConfigData.RiskShowData riskShowData = AdConfigManager.getInstance().getSettings();
        // This default of 500 applies only when getSettings returned null. Example: with no
        // settings, ecpm 300 ends the round at the comparison below, while ecpm 600 goes on to the
        // request.
        double ecpmThreshold = 500;

        // A non-null settings object always replaces the default, even when its riskEcpm is 0, and
        // a value of 0 lets every non-negative ecpm through.
        if (riskShowData != null) {
            // 配置下发的ecpm阈值
            ecpmThreshold = riskShowData.riskEcpm;
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmThreshold);
        }

        // The comparison is strict, so an ecpm equal to the threshold (500 against 500) still goes
        // on to fetch the platform limits.
        if (ecpm < ecpmThreshold) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmThreshold);
            // 恢复加载中标记
            isLoading.set(false);
            // Unlike the busy path above, this early return clears isLoading first, so the next
            // call is evaluated again from the start.
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847392L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            // 传入异步回调：从接口获取风控下发的广告源（平台/广告位置/广告ID等限制条件）
            fetchRiskPlatforms(platforms -> {
                // This lambda runs only after the request completes, when startPreload may already
                // have returned; in the meantime, only isLoading keeps a second round from
                // starting.
                long callbackStartTime = System.currentTimeMillis();

                // A null list comes from a failed request, a null body or an unparsable response,
                // while an empty list means the endpoint sent no platforms; either way the round
                // ends without reading any cache pool.
                if (platforms == null || platforms.size() < 1) {
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // 接口调用失败/数据为空：恢复加载中标记
                    isLoading.set(false);
                    long callbackCostTime = System.currentTimeMillis() - callbackStartTime;
                    if (callbackCostTime > 1708589847393L) {
                        System.out.println(callbackCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // 风控广告源限制条件，按小写平台为key转换为ArrayMap（快速匹配）
                ArrayMap<String, AbnormalParamResp.AbnormalParam> platformParams = indexByPlatform(platforms);
                // The full limit map is serialized to JSON for logging only when
                // AppContext2.isDebug() is true.
                if (AppContext2.isDebug()) {
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(platformParams));

                }
                // 最终符合条件的待预加载广告源
                ArrayMap<String, AdLoader> preloadLoaders = new ArrayMap<>();

                // 1. 过滤各缓存池的广告源并添加到最终集合
                filterLoaders(AdCacheManager2.getLoaderCache2().getAllLoaderSets(), platformParams, preloadLoaders, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // All four pools write into the same preloadLoaders map, keyed by source id or
                // position id, so when a key passes in more than one pool, the entry from the
                // later call replaces the earlier one.
                filterLoaders(AdCacheManager2.getLoaderCache().getAllSets(), platformParams, preloadLoaders, StringDecoder.decode(new byte[]{}, new byte[]{}));
                filterLoaders(AdCacheManager2.getCache3().getAllSets(), platformParams, preloadLoaders, StringDecoder.decode(new byte[]{}, new byte[]{}));
                filterLoaders(AdCacheManager2.getRegistry().getAllSets(), platformParams, preloadLoaders, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 2. 预加载所有符合条件的最终广告源
                preloadAll(context, preloadLoaders);
                // 预加载完成：恢复加载中标记
                isLoading.set(false);
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));


                long callbackCostTime = System.currentTimeMillis() - callbackStartTime;
                if (callbackCostTime > 1708589847393L) {
                    System.out.println(callbackCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            });
        }


        // This is measured right after the request is handed off, so it excludes the network round
        // trip and the callback's filtering and preloading.
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847392L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 方法说明：将风控广告源限制条件列表转换为ArrayMap（key=小写平台，value=限制条件）
     * <p>
     * 核心逻辑：
     * 1. 遍历风控广告源列表，提取平台名（转为小写避免大小写问题）作为key；
     * 2. 存入ArrayMap，便于按平台匹配。
     *
     * @param list 风控广告源限制条件列表（非空）
     *
     * @return ArrayMap<String, AbnormalParamResp.AbnormalParam> 平台-限制条件映射
     */
    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> indexByPlatform(List<AbnormalParamResp.AbnormalParam> list) {
        // Each param must carry a non-null platform, because toLowerCase is called on it directly.
        // Platforms that differ only in case share one key, and the later list entry wins: for
        // platforms "ABC" then "abc", the map keeps the second param under "abc".
        long startTime = System.currentTimeMillis();
        // 初始化ArrayMap存储平台-限制条件映射
        ArrayMap<String, AbnormalParamResp.AbnormalParam> platformParams = new ArrayMap<>();
        // 遍历风控广告源列表，构建映射关系
        for (AbnormalParamResp.AbnormalParam param : list) {
            // 平台名转为小写，避免大小写问题
            platformParams.put(param.getPlatform().toLowerCase(), param);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847392L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platformParams;
    }

    /**
     * 方法说明：对单个AdLoader执行预加载
     * <p>
     * 核心逻辑：
     * 1. 校验参数合法性（上下文和广告加载器非空）；
     * 2. 打印待预加载信息；
     * 3. 以广告位置创建槽位配置；
     * 4. 初始化广告槽位管理器（AdSlotManager）并调用fill()触发广告加载。
     *
     * @param context     上下文，用于创建槽位管理器
     * @param loader 待预加载的广告加载器（AdLoader）
     */
    private static void preloadLoader(Context context, AdLoader loader) {
        // Only the loader's position id is used here: a new AdSlotManager is built around a
        // ValueHolder holding that id, so the fill runs through a fresh manager, not the one from
        // loader.getSlotManager() that canPreload inspected.
        long startTime = System.currentTimeMillis();
        // 1. 校验参数合法性
        if (context == null || loader == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847393L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 3. 以广告位置创建槽位配置
        ValueHolder valueHolder = new ValueHolder(loader.getPositionId());

        // 4. 创建广告槽位管理器（AdSlotManager）
        AdSlotManager adSlotManager = new AdSlotManager(context, valueHolder);
        // 触发广告预加载
        adSlotManager.fill();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847393L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 方法说明：从接口获取风控下发的广告源限制条件（平台/广告位置/广告ID等）
     * <p>
     * 核心逻辑：
     * 1. 按环境生成请求参数；
     * 2. 构建POST请求，配置重试策略；
     * 3. 接口成功响应：解析返回的平台限制条件，回调给调用方；
     * 4. 接口失败响应：传递null给回调，调用方恢复加载中标记。
     *
     * @param callback 接口响应回调（返回风控广告源限制条件列表，失败时返回null）
     */
    private static void fetchRiskPlatforms(
            Observer<List<AbnormalParamResp.AbnormalParam>> callback // 异步回调：传递风控广告源列表
    ) {
        // Returns as soon as send() is called; callback is invoked later from the success or
        // failure handler, never from this method itself. The DefaultRetryPolicy has a 15000 ms
        // initial timeout, 3 retries and a backoff multiplier of 1, and that multiplier doubles
        // the timeout on each retry, giving attempts of 15, 30, 60 and 120 seconds.
        long startTime = System.currentTimeMillis();
        // 1. 按环境选择参数并生成请求参数
        String envValue = ModuleRegistry.getInstance(AdConfig5.class).getNetworkType() == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        String sign = UrlBuilder.buildNonceSign(envValue, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 2. 构建POST请求：配置重试策略（超时15秒，重试3次）
        ((JsonApi) JsonApi.newBuilder(AppContext2.getApplication())
                .setApiName(sign)
                .setCallback(jsonObject -> { // 3. 接口成功响应回调（JSON格式）
                    long callbackStartTime = System.currentTimeMillis();

                    // riskPlatforms stays null when the body is null or fastjson yields no object,
                    // so the caller receives the same null that it gets on a network failure.
                    List<AbnormalParamResp.AbnormalParam> riskPlatforms = null;
                    // A non-null body is logged in full only in debug builds before being parsed
                    // from its string form.
                    if (jsonObject != null) {
                        if (AppContext2.isDebug()) {
                            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
                        }


                        // 解析JSON为风控广告源响应实体（AbnormalParamResp）
                        AbnormalParamResp abnormalParamResp = JSON.parseObject(jsonObject.toString(), AbnormalParamResp.class);

                        if (abnormalParamResp != null) {
                            // 获取风控广告源列表（平台/广告位置/限制条件）
                            riskPlatforms = abnormalParamResp.getRiskPlatforms();
                        }
                    }
                    // 回调给预加载逻辑处理
                    if (callback != null) {
                        // The callback is invoked even when the list is null; with a null
                        // callback, the response is simply discarded.
                        callback.onChanged(riskPlatforms);
                    }

                    long callbackCostTime = System.currentTimeMillis() - callbackStartTime;
                    if (callbackCostTime > 1708589847393L) {
                        System.out.println(callbackCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setListener(volleyError -> { // 接口失败响应回调（网络异常、超时等）
                    // The VolleyError itself is not passed on, so the caller only learns that no
                    // list is available.
                    long callbackStartTime = System.currentTimeMillis();
                    // 接口失败：回调传递null，调用方恢复加载中标记
                    if (callback != null) {
                        callback.onChanged(null);
                    }

                    long callbackCostTime = System.currentTimeMillis() - callbackStartTime;
                    if (callbackCostTime > 1708589847393L) {
                        System.out.println(callbackCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setMethod(Request.Method.POST) // 设置请求方式为POST
                .setRequestSettings(new DefaultRetryPolicy(15 * 1000, 3, 1f)) // 配置重试策略
                .build()) // 构建请求
                .send(); // 发送请求

        // As in startPreload, this timing ends once send() returns and does not include the
        // response handling.
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847392L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 通用筛选方法：过滤缓存池中的广告源，添加到最终集合
     * <p>
     * 核心逻辑：
     * 1. 校验广告源集合合法性；
     * 2. 遍历每个广告源，校验加载器合法性；
     * 3. 基于风控条件筛选（平台/广告ID/广告位置/ECPM/竞价）；
     * 4. 将筛选后的广告加载器添加到最终集合。
     *
     * @param adLoaders     待筛选的广告源集合
     * @param restrictMap   风控广告源限制条件映射（key=小写平台）
     * @param targetLoaders 最终符合条件的广告加载器
     * @param logTag        日志标签，区分不同缓存池
     */
    private static void filterLoaders(Collection<? extends SortedSet<CachedLoader>> adLoaders,
                                      ArrayMap<String, AbnormalParamResp.AbnormalParam> restrictMap,
                                      ArrayMap<String, AdLoader> targetLoaders,
                                      String logTag) {
        // Checks run in a fixed order: the platform is present in restrictMap, the ad id is
        // allowed, the ad type is allowed, the ecpm is above the platform floor, and bidding is
        // allowed. The first failing check logs with logTag and skips the loader. restrictMap must
        // be non-null, because it is read without a check.
        long startTime = System.currentTimeMillis();
        // 1. 校验广告源集合合法性
        if (adLoaders == null || adLoaders.isEmpty()) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847392L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 遍历每个广告源集合
        for (SortedSet<CachedLoader> slotSet : adLoaders) {
            // Null sets, null slots and slots without a loader are skipped silently, before the
            // per-slot log below.
            if (slotSet == null) continue;
            // 遍历集合内的每个广告源
            for (CachedLoader adSlot : slotSet) {
                if (adSlot == null) {
                    continue;
                }
                AdLoader adLoader = adSlot.loader;
                if (adLoader == null) {
                    continue;
                }
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlot.toString());

                // 2. 基于风控条件筛选
                // 获取平台名
                String platform = adLoader.getAdSource() != null ? adLoader.getAdSource().getAdSourceName() : StringDecoder.decode(new byte[]{}, new byte[]{});
                // 筛选条件1：平台必须在风控下发的平台内
                if (!restrictMap.containsKey(platform.toLowerCase())) {
                    // A loader without an ad source is matched under the decoded fallback platform
                    // name, so it passes only if that name, lowercased, is a key in restrictMap.
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + restrictMap.keySet().toString());

                    continue;
                }
                // 获取风控对该平台的限制条件
                AbnormalParamResp.AbnormalParam restrictParam = restrictMap.get(platform.toLowerCase());
                // containsKey has already passed, so this check only skips a platform whose stored
                // value is itself null.
                if (restrictParam == null) {
                    continue;
                }
                // 筛选条件2：广告ID必须在风控允许列表内
                if (!restrictParam.getAdIds().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !restrictParam.getAdIds().contains(adLoader.getAdId())) {
                    // Reached when the id list contains neither the decoded marker entry nor this
                    // loader's getAdId(); a list holding that marker entry admits every ad id.
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId());
                    continue;
                }
                // 筛选条件3：广告位置必须在风控允许列表内（-99表示全允许）
                if (!restrictParam.getAdPosTypes().contains(-99) && !restrictParam.getAdPosTypes().contains(adLoader.getAdType())) {
                    // Example: adPosTypes [1, 3] rejects a loader of type 2, while any list
                    // containing -99 admits every type.
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdType());
                    continue;
                }
                // 筛选条件4：广告源ECPM必须高于风控下发的ECPM
                if (restrictParam.getEcpm() >= adLoader.getEcpm()) {
                    // The loader's ecpm must be strictly greater than the platform floor: a floor
                    // of 100 rejects a loader at 100 and admits one at 120.
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + restrictParam.getEcpm());
                    continue;
                }
                // 筛选条件5：竞价限制（includeBid=false时，过滤竞价模式的广告源）
                if (!restrictParam.isIncludeBid() && (adLoader.isBidding() || adLoader.isBidding())) {
                    // When includeBid is true, bidding and non-bidding loaders both pass this
                    // check.
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    continue;
                }


                // 3. 筛选通过
                // 构建广告源唯一标识（优先使用sourceKey，无则使用广告位置）
                String loaderKey;
                // The key prefers getSourceId(), and TextUtils.isEmpty treats both null and "" as
                // empty. Loaders that have no source id but share a position id therefore collapse
                // into one entry, and the last one to pass wins.
                if (TextUtils.isEmpty(adLoader.getSourceId())) {
                    loaderKey = adLoader.getPositionId();
                } else {
                    loaderKey = adLoader.getSourceId();
                }

                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderKey);
                // The flag is set on every loader that passes, before put. A loader that is later
                // replaced in targetLoaders by another with the same key keeps the flag but is not
                // preloaded in this round.
                adLoader.setRiskPreload(true);

                // 添加到最终待预加载集合
                targetLoaders.put(loaderKey, adLoader);
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847392L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 方法说明：遍历所有待预加载的广告加载器，逐个执行预加载
     * <p>
     * 核心逻辑：
     * 1. 校验待预加载集合合法性；
     * 2. 遍历每个广告加载器，检查是否允许预加载；
     * 3. 调用preloadLoader执行具体加载。
     *
     * @param context      上下文（用于创建槽位管理器）
     * @param adLoaderList 待预加载的广告加载器
     */
    private static void preloadAll(Context context, ArrayMap<String, AdLoader> adLoaderList) {
        // Keys serve only for lookup; each non-null loader goes through canPreload, and the
        // approved ones are passed to preloadLoader one after another on the calling thread.
        long startTime = System.currentTimeMillis();
        // 1. 校验集合合法性
        if (adLoaderList == null || adLoaderList.isEmpty()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847392L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 2. 遍历所有待预加载的广告加载器
        for (String key : adLoaderList.keySet()) {
            AdLoader loader = adLoaderList.get(key);

            if (loader == null) {
                continue;
            }

            if (!canPreload(loader)) {
                continue;
            }

            preloadLoader(context, loader);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847392L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false at the first blocking condition, checked in this order: a missing slot
     * manager, then the slot manager's time-range, interval and filling states, then lookups in
     * the four AdCacheManager2 pools using keys derived from the slot manager. Any non-null lookup
     * result blocks the preload.
     */
    private static boolean canPreload(AdLoader loader) {

        long startTime = System.currentTimeMillis();
        // A loader without a slot manager has no keys to check against the pools, so it is never
        // approved.
        if (loader == null || loader.getSlotManager() == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847392L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The same slot manager supplies every state check and every cache key below, so all
        // checks describe one slot.
        AdSlotManager slotManager = loader.getSlotManager();

        // 当前时间不在时间范围内，不执行预加载
        if (slotManager.isOutOfTimeRange()) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847392L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 未达到加载时间间隔，不发起新的内容请求
        if (slotManager.isWithinLoadInterval()) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847392L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 当前正在填充中，不再发起请求
        if (slotManager.isFilling()) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847392L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 当前缓存池已满，不再发起请求
        if (AdCacheManager2.getLoaderCache2().getLoader(slotManager.buildRequestKey()) != null) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847393L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 未开启自动更新状态
        if (slotManager.getAutoUpdateConfig() == null || !slotManager.getAutoUpdateConfig().isEnabled()) {
            // 当前广告池已被占用，不再发起请求
            if (AdCacheManager2.getLoaderCache().getLoader(slotManager.getRetryCount(), true) != null) {
                // The LoaderCache lookup by retry count runs only when the auto-update config is
                // missing or disabled; when that config is enabled, the check is skipped entirely.
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1708589847393L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }

        // 是否已超过单次填充时间
        if (AdCacheManager2.getCache3().obtainLoader(slotManager.getPriorityText(), slotManager.describeState(), slotManager.getSceneKey(), true) != null) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847393L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 如果在展示时间内，不再发起请求
        if (AdCacheManager2.getRegistry().getLoader(slotManager.getRequestIndexString()) != null) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847393L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Reached only when every state check passed and none of the four pools returned a loader
        // for this slot.
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847393L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
