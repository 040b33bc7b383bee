/*
 * Fetches ad position configuration through AdConfigClient and hands it to the listener a
 * ScoreRecord carries in getDetail, falling back to configs kept in AdPositionCache. loadPosition
 * ends in requestPosition on success or handleRequestError on error; both pass through
 * deliverConfig, which copies position-level fields onto each config item before onConfigLoaded,
 * or calls onFailure for a null or empty config. On the success path an inner listener also writes
 * the delivered config back to AdPositionCache. Three fetch methods load high-eCPM pool configs,
 * preload settings and product-to-position mappings, parse them with fastjson and answer through
 * ResultCallback4. getInstance lazily creates the one shared instance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告位置配置数据加载类，包括请求广告配置、本地缓存管理及结果分发功能。
 *
 * 该类通过配置客户端请求广告配置，并对结果进行缓存。同时也可以查询产品ID与广告位置ID的映射关系、
 * 高Ecpm位置配置以及预加载配置，并处理请求错误。
 */
public class PositionConfigLoader {

    private static final String decodedConstant = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Holds the application context rather than the one passed in, so the process-wide singleton
     * keeps no reference to a shorter-lived Activity or Service context.
     */
    private final Context context;
    /**
     * Every request method of this class issues its call through this client, each with its own
     * success and error callbacks.
     */
    private final AdConfigClient configApiClient;
    private final BottomAdPoolLoader localStrategyStore;

    /**
     * 单例对象实例，确保 PositionConfigLoader 类只有一个实例。
     */
    private static volatile PositionConfigLoader instance;

    /**
     * 判断返回的配置是否满足条件。
     * 如果启用了预缓存策略，或启用了出价策略但调用方没有分数记录，则返回 false。
     *
     * @param callForm   配置调用关系的广告配置实例。
     * @param adConfig   返回的广告配置实例。
     * @return 两个条件都不成立时返回 true。
     */
    private boolean shouldRequest(ScoreRecord callForm, PositionConfigBean adConfig) {
        // Decides which AdPositionCache write the success path uses: true leads to
        // savePositionConfig, false to cachePositionConfig. An empty score list counts the same as
        // a null one.
        long startTime = System.currentTimeMillis();

        // 是否启用了出价策略但调用方没有分数记录
        boolean serverConfigNotFound = (adConfig.isBidStrategy()) && (callForm.getScores() == null || callForm.getScores().size() == 0);
        // 检查是否应使用预缓存配置
        boolean shouldUseLocal = adConfig.isUsePreStg();

        // 任一条件成立则返回 false
        boolean strategyConstructed = !shouldUseLocal && !serverConfigNotFound;

        // Only a false result is logged, and only when logging is on; usePreStg is tested first,
        // so when both conditions hold only the pre-stored reason is written.
        if (Logger2.isLogEnabled() && !strategyConstructed) {
            if (shouldUseLocal) {
                Logger2.logDebug(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ),
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + callForm.getLabel() + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                );
            } else if (serverConfigNotFound) {
                Logger2.logDebug(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ),
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + callForm.getLabel() + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                );
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1708589847237L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        // Example: bidStrategy true, scores an empty list and usePreStg false give
        // serverConfigNotFound true and a result of false; with bidStrategy false and usePreStg
        // false the result is true whatever the scores are.
        return strategyConstructed;
    }

    /**
     * 构造函数
     *
     * @param context 应用程序上下文，主要用于获取应用程序级别的资源。
     */
    private PositionConfigLoader(Context context) {
        // getApplicationContext is taken before the client is built, so the client receives the
        // same long-lived context.
        this.context = context.getApplicationContext();
        this.configApiClient = new AdConfigClient(this.context);
        this.localStrategyStore = new BottomAdPoolLoader();
    }

    /**
     * 获取 PositionConfigLoader 实例。
     * 此方法采用双重检查锁定确保在高并发环境下的线程安全性。
     *
     * @param context 应用程序上下文，用于初始化实例。
     * @return 实例化的单例对象。
     */
    public static PositionConfigLoader getInstance(Context context) {
        long startTime = System.currentTimeMillis();

        // 双重检查锁定以确保线程安全
        if (instance == null) {
            // A Throwable from the constructor is rethrown unchanged; instance is assigned only
            // after construction succeeds, so it stays null and a later call tries again.
            try {
                synchronized (PositionConfigLoader.class) {
                    if (instance == null) {
                        // The field is volatile, so a thread that sees it non-null in the unlocked
                        // check also sees the fields set by the constructor. The context argument
                        // matters only to the call that creates the instance; later calls ignore
                        // it.
                        instance = new PositionConfigLoader(context);
                    }
                }
            } catch (Throwable e) {
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1708589847237L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
                throw e;
            }
        }
        // Reads the volatile field once and returns that local copy.
        PositionConfigLoader result = instance;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1708589847237L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * 加载广告位置配置。
     *
     * @param callForm 包含调用关系的ScoreRecord实例，该实例用于构建配置请求。
     */
    public void loadPosition(ScoreRecord callForm) {
        // Returns as soon as the request is issued; the outcome arrives later through
        // requestPosition on success or handleRequestError on error, both bound to the same
        // callForm, whose listener finally receives the result.
        long startTime = System.currentTimeMillis();

        // 请求新的广告配置
        configApiClient.requestAdConfigProto(
                callForm,
                adConfig -> requestPosition(callForm, adConfig),
                error -> handleRequestError(callForm, error)
        );
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1708589847237L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }


    /**
     * 处理从服务器请求广告配置过程中发生的错误。
     *
     * @param scoreRecord 包含调用关系的广告配置实例，这在错误处理中可用于进一步分析。
     * @param error 具体的错误实例，代表了请求过程中遇到的问题。
     */
    private void handleRequestError(ScoreRecord scoreRecord, VolleyError error) {
        long startTime = System.currentTimeMillis();


        // 本地缓存策略
        PositionConfigBean localStg;
        // Only a record without scores may fall back to the stored config for its label; a record
        // with scores just logs the error as a warning and ends in onFailure below.
        if (!scoreRecord.hasScores()) {
            localStg = AdPositionCache.loadPositionConfig(scoreRecord.getLabel());
            Logger2.logDebug(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } else {
            Logger2.logWarn(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + error);
            localStg = null;
        }

        // A stored config found after an error is flagged as local and tagged with the code and
        // message from buildErrorPair, joined by constant text, so the listener receives both the
        // cached config and the reason it was used.
        if (localStg != null) {
            localStg.setLocalCacheConfig(true);
            Pair<Integer, String> errorPair = buildErrorPair(error);
            localStg.setUseLocalStgReason(errorPair.first + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + errorPair.second);
            // The record's own listener is passed straight to deliverConfig, so unlike the success
            // path nothing is written back to AdPositionCache; an empty stored config still ends
            // in onFailure(-1) there.
            deliverConfig(scoreRecord, scoreRecord.getDetail(), localStg);

            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1708589847237L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }

        // Reached when no stored config was found or the record has scores. With no listener on
        // the record the error is dropped.
        Pair<Integer, String> errorPair = buildErrorPair(error);
        if (scoreRecord.getDetail() != null) {
            scoreRecord.getDetail().onFailure(errorPair.first, errorPair.second);
        }

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1708589847237L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 构建一个包含错误信息的Pair对象。
     *
     * @param error 请求返回的错误对象。错误信息会根据该错误对象的类型和内容进行提取。
     * @return 包含错误代码和错误信息的Pair对象。
     */
    private Pair<Integer, String> buildErrorPair(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // Default result: code -1 and the error's simple class name joined to its message by
        // constant text. The instanceof checks below override this for three Volley types, first
        // match wins, and any other VolleyError keeps the defaults.
        String errorMessage = error.getClass().getSimpleName() + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + error.getMessage();
        int errorCode = -1;
        // Server errors keep the default text behind a constant prefix and take their code from
        // the server error.
        if (error instanceof YGServerError) {
            errorMessage = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + errorMessage;
            errorCode = ((YGServerError) error).getErrorCode();
        } else if (error instanceof ParseError){
            // Parse failures append the full stack trace to the default text, with constant text
            // before each frame, and get code -500.
            StringBuilder stackTrace = new StringBuilder();
            for (StackTraceElement element : error.getStackTrace()) {
                stackTrace.append(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                stackTrace.append(element.toString());
            }
            errorCode = -500;
            errorMessage += stackTrace.toString();
        } else if (error instanceof TimeoutError){
            // Timeouts get code 500 and a constant message that replaces the default text
            // entirely.
            errorCode = 500;
            errorMessage = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
        }
        Pair<Integer, String> result = new Pair<>(errorCode, errorMessage);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1708589847237L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * 处理请求到的广告配置。
     *
     * @param scoreRecord 包含调用关系的广告配置实例，用于构建配置请求。
     * @param serverResponse 可能为空，代表从服务器获取的广告配置；若其要求使用预缓存策略，则尝试改用本地缓存配置。
     */
    private void requestPosition(ScoreRecord scoreRecord, PositionConfigBean serverResponse) {
        long startTime = System.currentTimeMillis();
        // Every successful response, even a null one, registers the label with AdPositionCache
        // before anything else.
        AdPositionCache.addPositionId(scoreRecord.getLabel());

        // 本地缓存策略
        PositionConfigBean cachedStrategy = null;
        // A null response skips the cache lookup and is passed on as null, which deliverConfig
        // turns into onFailure(-1) on the inner listener.
        if (serverResponse != null) {
            // A config that came from the server is marked as not coming from the local cache.
            serverResponse.setLocalCacheConfig(false);
            // When the server asks for the pre-stored strategy, the stored config for this label
            // replaces the response; if none is stored, the server response itself is delivered.
            if (serverResponse.isUsePreStg()) {
                Logger2.logDebug(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + scoreRecord.getLabel());
                cachedStrategy = AdPositionCache.loadPositionConfig(scoreRecord.getLabel());
                if (cachedStrategy != null) {
                    // The full stored config is serialized for the log only in debug mode.
                    if (AppContext2.isDebugMode()) {
                        Logger2.logDebug(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + JSON.toJSONString(cachedStrategy));
                    }
                    // Tags the stored config with a reason before it is delivered.
                    cachedStrategy.setUseLocalStgReason(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }
        }

        // 分发最终使用的配置
        deliverConfig(scoreRecord, new AdLoaderListener() {
            // The delivered config is cachedStrategy when found, otherwise serverResponse. This
            // callback runs only after deliverConfig has filled the items of a non-null, non-empty
            // config, so the cache write and the listener both see completed items.
            @Override
            public void onConfigLoaded(PositionConfigBean builtAdConfig) {
                long startTime = System.currentTimeMillis();

                // The null check guards only the cache write; the record's listener below is
                // called either way.
                if (builtAdConfig != null) {
                    // Example: a config with usePreStg set, or with bidStrategy set while the
                    // record has no scores, fails isStrategyAllowed and goes to
                    // cachePositionConfig; any other goes to savePositionConfig. Both writes are
                    // keyed by the record's label.
                    if (isStrategyAllowed(PositionConfigLoader.this,
                            scoreRecord, builtAdConfig)) {
                        Logger2.logDebug(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + scoreRecord.getLabel() + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));

                        AdPositionCache.savePositionConfig(scoreRecord.getLabel(), builtAdConfig);
                    } else {
                        AdPositionCache.cachePositionConfig(scoreRecord.getLabel(), builtAdConfig);
                    }
                }

                // The record's listener is told only after the cache write, and is skipped when
                // absent.
                if (scoreRecord.getDetail() != null) {
                    scoreRecord.getDetail().onConfigLoaded(builtAdConfig);
                }

                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1708589847237L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }

            // Errors from deliverConfig pass straight through to the record's listener, if any,
            // with no cache write.
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                long startTime = System.currentTimeMillis();
                if (scoreRecord.getDetail() != null) {
                    scoreRecord.getDetail().onFailure(errorCode, errorMessage);
                }
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1708589847237L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }
        }, cachedStrategy != null ? cachedStrategy : serverResponse);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1708589847238L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 向调用者返回配置信息。
     *
     * @param callForm 包含调用关系的广告配置实例，用于在调用关系中传递。
     * @param delivery 在调用关系中需要返回给调用者的广告事件实例，可能为空。
     * @param builtAdConfig 可能为空，包含已构建的广告配置。
     */
    private void deliverConfig(ScoreRecord callForm, AdLoaderListener delivery, PositionConfigBean builtAdConfig) {
        long startTime = System.currentTimeMillis();

        // An algorithm-strategy config triggers a sync through AdConfigSync before the listener
        // check, so it happens even when no listener is given.
        if (builtAdConfig != null && builtAdConfig.isAlgStrategy()) {
            AdConfigSync.getInstance().fetchFromServer();
        }

        // Without a listener nothing further is done: items are not filled and no failure is
        // reported.
        if (delivery == null) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1708589847237L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }
        // Only a non-null, non-empty config is delivered; a null or empty one falls through to
        // onFailure(-1) below.
        if (builtAdConfig != null && !builtAdConfig.isEmpty()) {
            // A blank ip is replaced by AdConfigManager's scene name before the items are filled,
            // because applyBeanToItems copies getIp onto each item.
            if (TextUtils.isEmpty(builtAdConfig.getIp())) {
                builtAdConfig.setIp(AdConfigManager.getInstance().getSceneName());
            }

            // Both the regular and the bid item lists receive the record's name as product ID and
            // its label as position ID.
            applyBeanToItems(callForm.getName(), callForm.getLabel(), builtAdConfig,
                    builtAdConfig.getAdConfig());
            applyBeanToItems(callForm.getName(), callForm.getLabel(), builtAdConfig,
                    builtAdConfig.getBidConfigs());


            delivery.onConfigLoaded(builtAdConfig);
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1708589847237L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }

        delivery.onFailure(-1, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1708589847237L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 将广告信息应用到广告项的配置上。
     *
     * @param prodId 产品的唯一标识符，可能为空。
     * @param adPositionId 广告位的唯一标识符。
     * @param builtAdConfig 包含广告配置的数据实例。
     * @param items 需要应用广告信息的广告项列表，可能为空。
     */
    private void applyBeanToItems(String prodId, String adPositionId, PositionConfigBean builtAdConfig, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        long startTime = System.currentTimeMillis();
        // A null list is a no-op; an empty list loops zero times.
        if (items == null) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1708589847237L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }
        // Items are changed in place and every listed field is overwritten on each call, so the
        // owning config must already hold its final values.
        for (PositionConfigBean.PositionConfigItem item : items) {
            // 将广告位配置信息复制到每个广告项
            item.setVAdPosId(builtAdConfig.getVAdPosId());
            item.setVadPosName(builtAdConfig.getVadPosName());
            // prodId may be null here, as initPoolConfigs passes null for pool configs.
            item.setAdProductID(prodId);
            item.setAdPositionID(adPositionId);
            item.setStgId(builtAdConfig.getStgId());
            item.setStgName(builtAdConfig.getStgName());
            item.setCrowdId(builtAdConfig.getCrowdId());
            item.setModuleId(builtAdConfig.getModuleId());
            item.setModuleName(builtAdConfig.getModuleName());
            item.setCpAdPosId(builtAdConfig.getCpAdPosId());
            item.setAdPosName(builtAdConfig.getAdPosName());
            item.setAdPositionType(builtAdConfig.getAdPositionType());
            item.setAdPositionTypeName(builtAdConfig.getAdPositionTypeName());
            // The config's showLimit becomes the item's maxShowCount.
            item.setMaxShowCount(builtAdConfig.getShowLimit());
            item.setEcpmLimit(builtAdConfig.getEcpmLimit());
            item.setMuted(builtAdConfig.getMuted());
            item.setIp(builtAdConfig.getIp());
            item.setAutoStrategyId(builtAdConfig.getAutoStrategyId());
            item.setAutoStrategyType(builtAdConfig.getAutoStrategyType());
            item.setBidStrategyType(builtAdConfig.getBidStrategyType());
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1708589847237L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 根据提供的配置信息应用广告池配置。
     *
     * @param poolConfigs 一个广告池配置的列表，可以为null。
     */
    private void initPoolConfigs(List<? extends PositionConfigBean> poolConfigs) {
        long startTime = System.currentTimeMillis();
        // A null list is skipped; each pool config in it is changed in place.
        if (poolConfigs != null) {
            for (PositionConfigBean item : poolConfigs) {
                // The pool ID fills both cpAdPosId and vAdPosId and the pool name fills adPosName
                // first, so applyBeanToItems then copies them onto every item.
                item.setCpAdPosId(item.getAdPoolId());
                item.setVAdPosId(item.getAdPoolId());
                item.setAdPosName(item.getAdPoolName());

                // Pool items get no product ID and use the pool ID as their position ID.
                applyBeanToItems(null, item.getAdPoolId(), item, item.getAdConfig());
                applyBeanToItems(null, item.getAdPoolId(), item, item.getBidConfigs());
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1708589847237L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 从返回的数据中获取高Ecpm配置，然后进行解析并进行相应的配置，
     * 接着将处理结果回调给调用者。
     *
     * @param callback       用于接收数据处理结果的回调接口。
     * @param responseConfig 接收到的包含配置信息的JSON对象。
     */
    private void parseHighEcpmConfig(ResultCallback4 callback, JSONObject responseConfig) {
        long startTime = System.currentTimeMillis();
        // The JSONObject is turned back into a string so fastjson can map it onto
        // HighEcpmPositionConfigBean.
        HighEcpmPositionConfigBean configBean = JSON.parseObject(responseConfig.toString(), HighEcpmPositionConfigBean.class);
        // The four pool lists are prepared independently and a null list is skipped; a null bean
        // skips them all, but onSuccess is still called, with null.
        if (configBean != null) {
            initPoolConfigs(configBean.poolConfigs);
            initPoolConfigs(configBean.errorPoolConfigs);
            initPoolConfigs(configBean.bottomAdPoolConfigs);
            initPoolConfigs(configBean.errorBottomAdPoolConfigs);
        }
        callback.onSuccess(configBean);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1708589847237L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }


    /**
     * 请求高Ecpm位置配置，并通过回调返回结果。
     *
     * @param listener 为结果处理而设计的回调接口。
     */
    public void fetchHighEcpmConfig(ResultCallback4<HighEcpmPositionConfigBean> listener) {
        long startTime = System.currentTimeMillis();
        // On success the response goes to parseHighEcpmConfig; on error the listener gets only the
        // error's message.
        configApiClient.requestWithOperationCount(
                config -> parseHighEcpmConfig(listener, config),
                responseError -> {
                    long startTime2 = System.currentTimeMillis();
                    listener.onFailure(responseError.getMessage());
                    long endTime2 = System.currentTimeMillis();
                    if ((endTime2 - startTime2) > 1708589847237L) {
                        System.out.println((endTime2 - startTime2) + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                });
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1708589847237L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 获取预加载配置。
     *
     * @param listener 为预加载相关事件的处理而设计的回调接口。
     */
    public void fetchPreLoadConfig(ResultCallback4<PreLoadBean> listener) {
        long startTime = System.currentTimeMillis();
        configApiClient.requestBasicConfig(
                config -> {
                    long startTime2 = System.currentTimeMillis();
                    // fastjson maps the response onto PreLoadBean; a null result is reported
                    // through onFailure rather than onSuccess.
                    PreLoadBean configBean = JSON.parseObject(config.toString(), PreLoadBean.class);
                    if (configBean != null) {
                        listener.onSuccess(configBean);

                        long endTime2 = System.currentTimeMillis();
                        if ((endTime2 - startTime2) > 1708589847237L) {
                            System.out.println((endTime2 - startTime2) + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ));
                        }
                        return;
                    }

                    listener.onFailure(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));

                    long endTime2 = System.currentTimeMillis();
                    if ((endTime2 - startTime2) > 1708589847237L) {
                        System.out.println((endTime2 - startTime2) + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                },
                responseError -> {
                    long startTime2 = System.currentTimeMillis();
                    listener.onFailure(responseError.getMessage());
                    long endTime2 = System.currentTimeMillis();
                    if ((endTime2 - startTime2) > 1708589847237L) {
                        System.out.println((endTime2 - startTime2) + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                });
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1708589847237L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 获取产品ID与广告位ID的映射关系，结果以回调的方式返回。
     *
     * @param listener 为此操作结果的返回而设计的回调接口。
     */
    public void fetchProdIdMappings(ResultCallback4<List<AdProdID2PosAdIDBean>> listener) {
        long startTime = System.currentTimeMillis();
        configApiClient.requestSimpleConfig(response -> {
                    long startTime2 = System.currentTimeMillis();
                    // optJSONArray yields null when the key is missing or does not hold an array,
                    // and that case is reported as onFailure(null).
                    final JSONArray array = response.optJSONArray(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                    if (array == null) {
                        listener.onFailure(null);
                    } else {
                        // Each array element is mapped onto AdProdID2PosAdIDBean and the parsed
                        // list is passed on as is.
                        listener.onSuccess(JSON.parseArray(array.toString(), AdProdID2PosAdIDBean.class));
                    }
                    long endTime2 = System.currentTimeMillis();
                    if ((endTime2 - startTime2) > 1708589847237L) {
                        System.out.println((endTime2 - startTime2) + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                },
                error -> {
                    long startTime2 = System.currentTimeMillis();
                    // A request error also gives onFailure(null), so the listener cannot tell it
                    // apart from a missing array.
                    listener.onFailure(null);
                    long endTime2 = System.currentTimeMillis();
                    if ((endTime2 - startTime2) > 1708589847237L) {
                        System.out.println((endTime2 - startTime2) + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                });
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1708589847237L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Static bridge used by the inner listener in requestPosition, which passes
     * PositionConfigLoader.this; it returns shouldRequest's result unchanged, so true means the
     * config is stored with savePositionConfig.
     */
    public static boolean isStrategyAllowed(PositionConfigLoader loader, ScoreRecord callForm, PositionConfigBean adConfig) {
        long startTime = System.currentTimeMillis();
        final boolean result = loader.shouldRequest(callForm, adConfig);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1708589847238L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }
}
