/*
 * Builds diagnostic log lines about ad SDK setup and ad loading, then passes them to Logger2 at
 * info or error level. The level depends on the passed flags and on state read from AppContext2,
 * the privacy, preload and position caches and the version registry. Every public method first
 * checks AppContext2.isInitialized() and returns without logging when it is false, so calls made
 * before that context is ready are dropped. Messages are concatenations of StringDecoder.decode
 * pieces with runtime values such as tags, ids, codes and names. The only shared state is
 * reportedIds, which reportOnce fills so each ad source name is logged once per process.
 * reportInitState also schedules two one-shot checks, at 5 and 60 seconds.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

/**
 * 广告上报日志工具类
 */
public class AdReportLogger {
    // 已记录过的广告源，每个只记录一次
    public static HashSet<String> reportedIds;

    /**
     * 上报SDK初始状态
     * @param sdkConfig SDK配置
     */
    public static void reportInitState(AdSdkConfig sdkConfig) {
        // The start time feeds the elapsed-time print at every exit, and each early return repeats
        // that print before leaving. These prints write to standard output only, never to Logger2.
        long startTime = System.currentTimeMillis();
        // Without an initialized AppContext2 nothing is logged. The method returns before touching
        // sdkConfig, so a null config is harmless on this path.
        if (!AppContext2.isInitialized()) {
            long elapsed = System.currentTimeMillis() - startTime;
            // The console print fires only when elapsed exceeds this fixed threshold. Neither the
            // log output nor the return depends on it.
            if (elapsed > 1708589847473L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A null config ends the call after the context check. The config, package and Android ID
        // lines are then not logged, and neither delayed task is scheduled.
        if (sdkConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847473L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 构建基本配置信息
        StringBuilder configInfo = new StringBuilder();
        // An adType of 1 picks one of two decoded labels. The same adType test, combined with
        // isEnabled, decides the log level just below.
        configInfo.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(sdkConfig.getAdType() == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        configInfo.append(sdkConfig.isEnabled() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Info level is used only for adType 1 with isEnabled false. Every other combination, for
        // example adType 1 enabled, or adType 2 with either flag, goes to logError with an extra
        // suffix appended.
        if (sdkConfig.getAdType() == 1 && !sdkConfig.isEnabled()) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), configInfo.toString());
        } else {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), configInfo.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 记录包名配置
        String configPackage = AppContext2.getPackageName();
        // Appends appId and the context package name. A trailing note is added only when the
        // decoded reference string differs from that package name. A null package name also takes
        // the note branch, because equals(null) returns false.
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder()
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(sdkConfig.getAppId())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(configPackage)
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configPackage) ? "" : StringDecoder.decode(new byte[]{}, new byte[]{}))
            .toString());

        // 缓存状态
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder()
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(sdkConfig.isCacheEnabledValue() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
            .toString());

        // Android ID获取检查
        String sdkAndroidId = DeviceInfo4.getSecureId(AppContext2.getContext());
        // Two Android ID sources are read from the same context. equals is called on the
        // DeviceInfo4 value, so that value must be non-null here. A mismatch logs both ids at
        // error level, and a match logs the single id at info level.
        String systemAndroidId = DeviceInfo.getAndroidId(AppContext2.getContext());
        if (!sdkAndroidId.equals(systemAndroidId)) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkAndroidId + StringDecoder.decode(new byte[]{}, new byte[]{}) + systemAndroidId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkAndroidId);
        }

        // 延迟检查
        ThreadUtils2.postMainDelayed(() -> {
            // Runs once after the 5000 ms delay given to ThreadUtils2.postMainDelayed. It logs an
            // error if StandardManager reports item 0 as not done, and stays silent otherwise.
            // Later completion is never rechecked.
            long taskStartTime = System.currentTimeMillis();
            if (!StandardManager.isItemDone(0)) {
                Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long taskElapsed = System.currentTimeMillis() - taskStartTime;
            // This is the same threshold-gated print as in the outer method, but it measures only
            // the task body, not the delay.
            if (taskElapsed > 1708589847474L) {
                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 5000L);

        // 延迟检查预加载器状态
        ThreadUtils2.postMainDelayed(() -> {
            // The second delayed check runs after 60000 ms. It logs an error only if the
            // AdPreloadManager3 singleton is still not initialized at that moment.
            long taskStartTime = System.currentTimeMillis();
            if (!AdPreloadManager3.getInstance().isInitialized()) {
                Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long taskElapsed = System.currentTimeMillis() - taskStartTime;
            if (taskElapsed > 1708589847474L) {
                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 60000L);

        // The normal exit also performs the threshold-gated print, so every path through the
        // method ends with the same timing step.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847473L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Emits one fixed info line marking a start event. It is guarded only by the context check and
     * takes no input.
     */
    public static void reportStart() {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isInitialized()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847473L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                       StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847473L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报政策状态
     */
    public static void reportPolicy(boolean policyDismissed) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isInitialized()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847473L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // An error is logged only when both the argument and PrivacyPolicyManager say the policy
        // is not dismissed. Either one being true gives the info line. When policyDismissed is
        // true, && short-circuits and the manager is not queried at all.
        if (!policyDismissed && !PrivacyPolicyManager.getInstance().isPolicyDismissed()) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847473L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportSwitch(boolean isOpen) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isInitialized()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847473L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The open state logs info with the version code of the AdConfig5 instance held by
        // ModuleRegistry. The closed state logs a fixed error line without touching the registry.
        if (isOpen) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                           StringDecoder.decode(new byte[]{}, new byte[]{}) + ModuleRegistry.getInstance(AdConfig5.class).getVersionCode());
        } else {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847473L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报结果
     */
    public static void reportResult(String errorMessage, boolean isSuccess) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isInitialized()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847473L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // errorMessage is embedded in both branches, and isSuccess only selects info or error
        // level. A null message becomes the text null through string concatenation.
        if (isSuccess) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                           StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage
                           + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                           StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage
                           + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847473L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportTag(String tag) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isInitialized()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847474L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The tag sits between two decoded pieces, always at info level. A null tag is printed as
        // null rather than throwing.
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                       StringDecoder.decode(new byte[]{}, new byte[]{}) + tag
                       + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报错误码
     */
    public static void reportErrorCode(int code, String referer) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isInitialized()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847474L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Starts empty, so codes other than the two handled below are logged with no extra note.
        String additionalInfo = "";
        switch (code) {
            // 183002 builds a note that also reads the ad type from AppContext2.getSdkConfig().
            // That config must be non-null whenever this code arrives, or getAdType() throws
            // before anything is logged.
            case 183002:
                additionalInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    (AppContext2.getSdkConfig().getAdType() == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            // 183004 adds a fixed note with no further lookups.
            case 183004:
                additionalInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                break;
        }

        // The message is code, then referer, then the optional note, in that order and always at
        // info level. For example, code 500 gives the prefix, 500, the separator, the referer and
        // an empty note.
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                      + StringDecoder.decode(new byte[]{}, new byte[]{}) + referer
                      + additionalInfo);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportMessage(String adId) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isInitialized()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847474L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // adId is concatenated directly between two decoded pieces, so a null id prints as null.
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                      + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告请求
     *
     * @param tag 广告标签
     * @param loader 广告加载器
     */
    public static void reportAdRequest(String tag, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isInitialized()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847473L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        StringBuilder msg = new StringBuilder();
        // The tag goes first. The source name is appended only when both the loader and its ad
        // source are non-null, so a loader without a source logs just the tag line.
        msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
           .append(tag)
           .append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (loader != null && loader.getAdSource() != null) {
            msg.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getAdSource().getAdSourceName());
        }

        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), msg.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 每个广告源只上报一次
     */
    public static void reportOnce(BaseAdListener jump) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isInitialized()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847473L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The set is created lazily by the first call that passes the context check, so
        // reportedIds stays null until then. It is never cleared here.
        if (reportedIds == null) {
            reportedIds = new HashSet<>();
        }

        // A null listener skips deduplication and logging, but the set has already been created
        // above.
        if (jump != null) {
            // 检查是否已上报过
            if (reportedIds.contains(jump.getAdSourceName())) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847473L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The name is recorded before the lookup and the log call. If either of those throws,
            // this source is still marked and is not retried.
            reportedIds.add(jump.getAdSourceName());

            // The registry's target name is preferred. When no version info exists for the name,
            // the listener's ad unit id is logged in its place.
            AdVersionRegistry.VersionInfo versionInfo =
                AdVersionRegistry.getVersionInfo(jump.getAdSourceName());
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                          new StringBuilder()
                              .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                              .append(jump.getAdSourceName())
                              .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                              .append(versionInfo != null ? versionInfo.getTargetName() : jump.getAdUnitId())
                              .toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847473L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param positionId 广告位ID
     */
    public static void reportPositionEvent(String positionId, String stageName) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isInitialized()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847474L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 构建消息
        StringBuilder msg = new StringBuilder();
        // The message order is the position id, then the strategy id from the cached config when
        // one exists, then the stage name, then at most one tag.
        msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
           .append(positionId)
           .append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 获取广告位配置
        PositionConfigBean config = AdPositionCache.getPositionConfig(positionId);
        // A position missing from AdPositionCache simply omits the strategy id. The rest of the
        // message is still built and logged.
        if (config != null) {
            msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
               .append(config.getStgId());
        }

        // stageName is dereferenced by the contains checks below, so it must be non-null. The
        // groups are tested in order and the first match wins. A stage matching several groups
        // gets only the earliest group's tag, and a stage matching none gets no tag.
        msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
           .append(stageName);

        // 按 stageName 内容追加标签
        if (stageName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (stageName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                   stageName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                   stageName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (stageName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                   stageName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (stageName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), msg.toString());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告信息
     *
     * @param response 广告响应模型
     */
    public static void reportAdInfo(AdInfo3 response, String adType) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isInitialized()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847473L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The adType line is logged only for a non-empty string. TextUtils.isEmpty treats null the
        // same as a zero-length string.
        if (!TextUtils.isEmpty(adType)) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        }

        if (response != null) {
            // The response line reads the slotId, adType, price and message fields directly and is
            // skipped for a null response. It does not depend on the adType line, so either, both
            // or neither line may appear.
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + response.slotId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + response.adType
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + response.price
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + response.message);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847473L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdErrorDetail(String resourceId, LabeledCount errorDetail) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isInitialized()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847474L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        StringBuilder msg = new StringBuilder();
        // The resource id is always logged. Count and label are appended only for a non-null
        // errorDetail, with the count placed before the label.
        msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
           .append(resourceId)
           .append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (errorDetail != null) {
            msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
               .append(errorDetail.getCount())
               .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
               .append(errorDetail.getLabel());
        }

        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), msg.toString());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdError(int positionId, String error, boolean isSuccess, boolean isTimeout) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isInitialized()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847473L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // positionId acts as a code here. The values 5, 6, 7, 10, 10029 and 10030 each pick a
        // decoded note, and any other value gets an empty note. For example, 42 is logged as just
        // the number followed by the error text.
        String errorType;
        // 按错误码追加说明
        if (5 == positionId) {
            errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (6 == positionId) {
            errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (7 == positionId) {
            errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (10 == positionId) {
            errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (10029 == positionId) {
            errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (10030 == positionId) {
            errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            errorType = "";
        }
        // 构建消息
        if (isSuccess) {
            // isSuccess true always logs at error level, whatever isTimeout is. The three branches
            // build messages with the same layout of code, note and error, and differ only in
            // level.
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + errorType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + error + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // With isSuccess false, a timeout is downgraded to info level. A non-timeout failure
            // logs at error level.
            if (isTimeout == true) {
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + errorType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + error + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + errorType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + error + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // The threshold-gated timing print ends this method the same way it ends every other
        // report method.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847473L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
