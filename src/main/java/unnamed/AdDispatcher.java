/*
 * Turns an ad request and its position configuration into a linked chain of ad loaders and returns
 * the chain's entry node. buildAdChain first gathers the bid configs under one head: a
 * ChainAdStrategy when preloading, otherwise a ShowAdSlot. It then groups the position's ordinary
 * items into layers by consecutive priority, links each new layer behind the previous one, and
 * hangs the first layer on the head with setNextSource. createLoader resolves the platform source
 * and builds a wired loader, while loadItemResult adds block-rule, ECPM and show-count filtering
 * for the plain cascade path. Every session config built in one call shares the same slot,
 * listener, view store and one lease carrying the request callback and timeout.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

public class AdDispatcher {

    /**
     * Builds in two passes. It returns the head, when one was created, with the priority layers
     * linked behind it; otherwise it returns just the first layer. The result is null when no bid
     * loader was accepted and no item produced a layer. request.adSlot and request.positionConfig
     * must be non-null, because both are dereferenced before any check.
     */
    public static BaseAdChain buildAdChain(AdRequest request) {
        long tx = System.currentTimeMillis();
        String positionId = request.positionId;
        boolean isPreload = request.preload;
        Context context = request.context;
        PositionConfigBean adConfig = request.positionConfig;
        AdSlotManager adSlot = request.adSlot;

        // The slot's state description serves as the log label for every loader, session config
        // and tag produced in this call.
        String sn = adSlot.describeState();

        String tag = request.traceId;
        AdListener adCallback2 = adSlot.getAdListener();

        ViewStateStore adConfigHolder = adSlot.getAdConfigHolder();
        ValueHolder adCallback = request.callback;
        long timeout = request.loadTimeout;

        // state is the auto-strategy flag and fromThird the bid-strategy flag; together with
        // canBid they choose the layer class and the head's manager below.
        int strategyId = adConfig.getAutoStrategyType();
        boolean state = adConfig.isAutoStrategy();
        boolean fromThird = adConfig.isBidStrategy();

        // 只有竞价配置非空且不是来自缓存时才走竞价
        boolean canBid = fromThird && adConfig.getBidConfigs() != null
                && adConfig.getBidConfigs().size() > 0 && !adConfig.isConfigFromCache();

        // Warns only when bidding was configured but canBid turned it off; the first branch is the
        // from-cache case, and the second can only mean the bid list was null or empty.
        if (Logger2.isLogEnabled()) {
            if (fromThird && !canBid) {
                if (adConfig.isConfigFromCache()) {
                    Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + sn + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + sn + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        String strategyName = adConfig.getAutoStrategyId();
        // Tags each loader of the second pass and, outside auto strategy, the finished chain.
        LoaderTagger logTag = new LoaderTagger(sn);
        //根据广告位类型获取到广告源配置
        int type = adConfig.getAdPositionType();
        // The source settings looked up by position type must be non-null. Their priority becomes
        // each loader's priority index, their timeout is set on the head and on every layer, and
        // expireTime becomes the cache time.
        ConfigData.AdConfig sourceConfig = AdConfigManager.getInstance().getSourceItem(type);
        int index = sourceConfig.priority;
        int timeout2 = sourceConfig.timeout;

        // configItems is the bid list whenever it is non-null, so the first loop also runs when
        // canBid is false, for example when the config came from cache; a null list becomes empty
        // and the loop does nothing.
        ArrayList<PositionConfigBean.PositionConfigItem> configItems = adConfig.getBidConfigs() != null ? adConfig.getBidConfigs() : new ArrayList<>();
        //获取广告位下面的广告渠道数据
        ArrayList<PositionConfigBean.PositionConfigItem> items = adConfig.getAdConfig() != null ? adConfig.getAdConfig() : new ArrayList<>();
        // With bidding on, the ordinary items are replaced by one empty placeholder, so the second
        // loop runs once and builds a single bid layer; no loader is created for it because canBid
        // makes it aggregated.
        if (canBid) {
            items = new ArrayList<>();
            items.add(new PositionConfigBean.PositionConfigItem());
        }


        // The block rule exists only when AppContext2 reports enabled; with a null rule every item
        // passes that check. Both loops set hit on a block, which drives the toast at the end.
        AdLoadCallback rule = AppContext2.isEnabled() ? new AdPlatformFilter() : null;
        // One lease holds the request callback and timeout and is handed to every session config
        // in this build, so all of them share the same expiry.
        SessionConfig.Lease timeoutReq = new SessionConfig.Lease();
        timeoutReq.setPayload(adCallback);
        timeoutReq.setExpiresAt(timeout);

        // head and adStrategy are created lazily by the first accepted bid loader; hit becomes
        // true once the block rule rejects any item in either loop.
        ShowAdSlot head = null;
        ChainAdStrategy adStrategy = null;
        boolean hit = false;

        // First pass: a bid config must survive the block rule, loader creation, the three
        // platform checks and the enabled check, plus the ready check when preloading, before its
        // loader joins the shared head.
        for (PositionConfigBean.PositionConfigItem configItem : configItems) {
            if (rule != null && rule.isBlocked(configItem)) {
                hit = true;
                continue;
            }

            // Step1. create loader
            AdLoader loader = createLoader(positionId, context, configItem, adCallback2, adConfigHolder,
                adCallback, timeout, sn, adSlot, index);
            // createLoader has already reported why no usable loader exists, so the item is only
            // logged and dropped here.
            if (loader == null) {
                String adPlatform = configItem.getAdPlatform();
                Logger2.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform);
                Logger2.logError(null, adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            loader.setPositionConfig(adConfig);
            // Position config and cache time are set before the filter checks; loadItemResult, by
            // contrast, sets the cache time only on loaders it accepts.
            loader.setCacheTime((int) sourceConfig.expireTime);

            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), configItem.getAdId());

            // Each exclusion reports its own status code (1, 2 or 3) on the loader's record data
            // before the item is skipped, which keeps the three reasons apart in reports.
            PlatformFilter filter = new PlatformFilter();

            if (filter.isPlatformExcluded(configItem)) {
                EventReporter2.sendStatusReport(loader.getRecordData(), 1);
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            if (filter.isPlatformExcludedForPosition(configItem)) {
                EventReporter2.sendStatusReport(loader.getRecordData(), 2);
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            //过滤广告渠道数据
            boolean exist = filter.isItemSkipped(configItem);
            if (exist) {
                EventReporter2.sendStatusReport(loader.getRecordData(), 3);
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Disabled loaders are dropped without a status report.
            if (!loader.isEnabled()) {
                continue;
            }
            // Bid session configs always use retry count 0, whereas the layer configs in the
            // second pass put the item priority there.
            SessionConfig sessionConfig = new SessionConfig();
            sessionConfig.setSource(adSlot);
            sessionConfig.setRetryCount(0);
            sessionConfig.setLabel(sn);
            sessionConfig.setDescription(tag);
            sessionConfig.setHandler(adCallback2);
            sessionConfig.setContext(context);
            sessionConfig.setProvider(adConfigHolder);
            sessionConfig.setNote(adConfig.getStgId());
            sessionConfig.setPageSize(type);
            sessionConfig.setKey(positionId);
            sessionConfig.setVersion(adConfig.getFillAdTargetNum());
            sessionConfig.setLease(timeoutReq);
            sessionConfig.setVisible(state);
            sessionConfig.setTimeout(strategyId);
            sessionConfig.setTitle(strategyName);
            sessionConfig.setActive(fromThird);

            // Preloading requires each loader to be ready; an unready one is disabled and reported
            // with code 508 instead of joining the chain.
            if (isPreload) {
                if (!loader.isReady()) {
                    loader.setEnabled(false);
                    EventReporter2.reportError(loader.getRecordData(), 508, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger2.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdPlatform());
                    continue;
                }
                // The head is built once, from the session config of the first accepted loader;
                // configs built for later loaders are not kept. createChain supplies its manager
                // according to state and canBid.
                if (adStrategy == null) {
                    adStrategy = new ChainAdStrategy(sessionConfig);
                    adStrategy.setTimeout(timeout2);
                    AdConfig6 manager = createChain(adStrategy, state, canBid);
                    adStrategy.setConfig(manager);
                }
                // Step2. append
                adStrategy.append(loader);
                // Each loader's record data stores the head's timeout as level2.
                loader.getRecordData().setLevel2((int) adStrategy.getTimeout());
            } else {
                // The show path mirrors the preload path with a ShowAdSlot head but has no
                // readiness check.
                if (head == null) {
                    head = new ShowAdSlot(sessionConfig);
                    head.setTimeout(timeout2);
                    AdConfig6 manager = createChain(head, state, canBid);
                    head.setConfig(manager);
                }
                head.append(loader);
                loader.getRecordData().setLevel2((int) head.getTimeout());
            }
        }

        // Second pass: obj is the current layer node, realHead the first layer and last the layer
        // of the previous accepted item. p holds the open layer's priority and starts at -1 while
        // no layer exists.
        BaseAdChain obj = null;
        BaseAdChain realHead = null;
        BaseAdChain last = null;
        int p = -1;
        for (PositionConfigBean.PositionConfigItem item : items) {
            // In auto or bid mode no loader is created per item; the layer node receives the whole
            // position config, and priority forced to 1 keeps every item in one layer.
            boolean aggregated = state || canBid;
            AdLoader loader;
            if (aggregated) { // 聚合/竞价时不在此创建加载器
                loader = null;
            } else {
                // loadItemResult does all per-item filtering. A filtered result sets hit, and an
                // item without a loader contributes no layer, so a priority whose items were all
                // rejected never appears.
                AdLoadResult loadResult = loadItemResult(request, item, sourceConfig, rule);
                hit |= loadResult.filtered;
                loader = loadResult.loader;
                if (loader == null) {
                    continue;
                }
                logTag.tagLoader(loader);
            }

            int priorityS = item.getPriorityS();//广告优先级
            if (state || canBid) {
                priorityS = 1;
            }
            // A new layer starts only when the priority differs from the previous accepted item's,
            // so grouping follows list order. Priorities 1,1,2 give two layers holding two and one
            // loaders, while 1,2,1 give three layers.
            if (p != priorityS) {
                // Same settings as the bid session config, except that the retry count carries
                // this layer's priority.
                SessionConfig cfg = new SessionConfig();
                cfg.setSource(adSlot);
                cfg.setRetryCount(priorityS);
                cfg.setLabel(sn);
                cfg.setDescription(tag);
                cfg.setHandler(adCallback2);
                cfg.setContext(context);
                cfg.setProvider(adConfigHolder);
                cfg.setNote(adConfig.getStgId());
                cfg.setKey(positionId);
                cfg.setLease(timeoutReq);
                cfg.setPageSize(type);
                cfg.setVersion(adConfig.getFillAdTargetNum());//广告填充数
                cfg.setLease(timeoutReq);

                cfg.setVisible(state);
                cfg.setTimeout(strategyId);
                cfg.setTitle(strategyName);
                cfg.setActive(fromThird);

                // The layer class is picked with auto strategy first, then bidding, then the plain
                // cascade, each in a preload and a show form; only the auto and bid forms take the
                // position config.
                if (state) {
                    if (isPreload) {
                        obj = new AdRequestHandler(cfg,
                            adConfig);
                    } else {
                        obj = new AdSlotImpl(cfg,
                            adConfig);
                    }
                } else if (canBid) {
                    if (isPreload) {
                        obj = new FeedAdAdapter(cfg,
                            adConfig);
                    } else {
                        obj = new ChainedAdLoader2(cfg,
                            adConfig);
                    }
                } else {
                    if (isPreload) {
                        obj = new AdRequestTracker(cfg);
                    } else {
                        obj = new CascadeAdController(cfg);
                    }
                }
                // The head for this mode, when one was created, is registered as an observer of
                // every new layer.
                AdLoadController mgr2 = isPreload ? adStrategy : head;
                if (mgr2 != null) {
                    obj.addObserver(mgr2);
                }
                obj.setTimeout(timeout2);
                // 按优先级分层，新的一层接到上一层之后
                if (realHead == null) {
                    realHead = obj;
                } else {
                    last.setParent(obj);
                }
                p = priorityS;

            } else {
                // Same priority as the previous item, so its loader joins the layer that is
                // already open.
                obj = last;
            }

            // Only plain cascade layers carry loaders; in auto or bid mode loader is null here.
            if (!state && !canBid) {
                AdLoader loader1 = loader;
                if (loader1 != null) {
                    obj.append(loader1);
                }
            }
            last = obj;
        }

        // One short toast is shown if the block rule rejected at least one item in either pass.
        if (hit) {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // mgr2 is null when no bid loader was accepted for this mode; chain tagging is skipped
        // under auto strategy.
        AdLoadController mgr2 = isPreload ? adStrategy : head;
        if (!state) {
           logTag.tagChain(mgr2, sn);
        }

        // With a head, the layer chain is attached behind it and the head is the entry point.
        // Without one, the first layer is returned, or null when no layer was built.
        if (mgr2 != null) {
            if (realHead != null) {
                mgr2.setNextSource(realHead);
            }
            // Elapsed build time is printed only when it exceeds the fixed constant; the same
            // guard recurs throughout and never affects the returned value.
            long phase = System.currentTimeMillis() - tx;
            if (phase > 1708589847373L) {
                System.out.println(phase + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mgr2;
        } else {
            long phase2 = System.currentTimeMillis() - tx;
            if (phase2 > 1708589847373L) {
                System.out.println(phase2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return realHead;
        }
    }

    /**
     * Chooses the manager attached to a head. Auto strategy takes precedence over bidding, and the
     * plain cascade manager is the fallback, so auto strategy combined with bidding still yields
     * AdBidLoader.
     */
    private static AdConfig6 createChain(AdLoadController receiver, boolean autoStrategy,
                                      boolean canBid) {
        AdConfig6 objImpl = null;
        long phase = System.currentTimeMillis();
        if (autoStrategy) {
            objImpl = new AdBidLoader(receiver);
        } else if (canBid) {
            objImpl = new AdWaterfallTask(receiver);
        } else {
            objImpl = new AdLoadController2(receiver);
        }
        long phase2 = System.currentTimeMillis() - phase;
        if (phase2 > 1708589847373L) {
            System.out.println(phase2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return objImpl;
    }

    /**
     * Returns null after reporting code 501 when AdSourceManager has no source for the platform,
     * and code 502 when createAdLoader fell back to a ConfigAdLoader. A non-null result is
     * therefore a factory-built loader already given the callback, timeout, slot binding, position
     * id and source priority index.
     */
    private static AdLoader createLoader(
            String positionId,
            Context context,
            PositionConfigItem configItem,
            AdListener adCallback,
            ViewStateStore adConfigHolder,
            ValueHolder providerAdCallback,
            long timeout,
            String sn,
            AdSlotManager adSlot,
            int index
    ) {
        long phase = System.currentTimeMillis();
        String adPlatform = configItem.getAdPlatform();
        // 从 [广告源管理] 中获取对应的广告源SOURCE
        BaseAdListener adSource = AdSourceManager.requireInstance().getSource(adPlatform);
        //没有对应的广告平台，上报广告不存在
        if (adSource == null) {
            Logger2.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform);
            //上报广告渠道未找到对应的平台
            ConfigAdLoader loader = new ConfigAdLoader(context,
                    new NamedAdTask(adPlatform), configItem, adCallback, adConfigHolder, sn);
            EventReporter2.reportError(loader.getRecordData(),
                    501, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long phase2 = System.currentTimeMillis() - phase;
            if (phase2 > 1708589847373L) {
                System.out.println(phase2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // 获取【广告加载器】
        // 从【广告源、广告位配置】构建一个广告加载器
        AdLoader loader = createAdLoader(context, adSource, configItem,
                adCallback, adConfigHolder, sn);
        loader.setValueHolder(providerAdCallback); // 透传当前项的回调
        loader.setLoadTimeout(timeout);    // 透传超时时间
        loader.bindController(adSlot, positionId);
        loader.setSourceId(positionId);  // 设置当前广告源id
        loader.setPriority(index);//广告源自身优先级

        // Writing the position id into the record data here means the 502 report below already
        // carries it.
        loader.getRecordData().setAdPosId(positionId);

        // A ConfigAdLoader here means neither factory in createAdLoader matched the item, so the
        // loader is reported and discarded instead of being chained.
        if (loader instanceof ConfigAdLoader) {
            EventReporter2.reportError(loader.getRecordData(), 502,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long phase2 = System.currentTimeMillis() - phase;
            if (phase2 > 1708589847373L) {
                System.out.println(phase2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long phase3 = System.currentTimeMillis() - phase;
        if (phase3 > 1708589847373L) {
            System.out.println(phase3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Platform checks used by both passes before a loader is accepted. Each method logs, and every
     * path in all three returns false, so the callers' status 1 to 3 branches are not entered
     * through them.
     */
    public static final class PlatformFilter{
        /**
         * The private constructor lets only the outer class create instances; it makes a fresh
         * filter for each item.
         */
        private PlatformFilter() {
        }
        /**
         * item.getAdPlatform() must be non-null, since equals is called on it; a match adds a log
         * line and returns the same value as a miss.
         */
        public boolean isPlatformExcluded(PositionConfigItem item) {
            long _tx = System.currentTimeMillis();
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (item.getAdPlatform().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long _ty = System.currentTimeMillis() - _tx;
                if (_ty > 1708589847373L) {
                    System.out.println(_ty + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long _ty = System.currentTimeMillis() - _tx;
            if (_ty > 1708589847373L) {
                System.out.println(_ty + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * Only logs and does not read the item.
         */
        public boolean isItemSkipped(PositionConfigItem item) {
            long _tx = System.currentTimeMillis();
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long _ty = System.currentTimeMillis() - _tx;
            if (_ty > 1708589847373L) {
                System.out.println(_ty + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * Uses the same platform comparison and has the same non-null requirement as
         * isPlatformExcluded.
         */
        public boolean isPlatformExcludedForPosition(PositionConfigItem item) {
            long _tx = System.currentTimeMillis();
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String adPlatform = item.getAdPlatform();
            item.getAdPositionType();
            if (adPlatform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long _ty = System.currentTimeMillis() - _tx;
                if (_ty > 1708589847373L) {
                    System.out.println(_ty + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long _ty = System.currentTimeMillis() - _tx;
            if (_ty > 1708589847373L) {
                System.out.println(_ty + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

    }

    /**
     * Result of loadItemResult. loader is non-null only for an accepted item. filtered is set only
     * when the block rule rejected it. reason is set on every rejection and stays null on success.
     */
    public static final class AdLoadResult {
        public AdLoader loader;
        public boolean filtered;
        public String reason;
    }

    //获取对应渠道id下的广告
    public static AdLoadResult loadItemResult(
            AdRequest request,
            PositionConfigItem item,
            ConfigData.AdConfig config,
            @Nullable AdLoadCallback filter
    ) {
        // Runs the per-item checks in a fixed order and stops at the first rejection: block rule,
        // ECPM floor, loader creation, preload readiness, the three platform checks, then the
        // show-count cap. Only the block rule marks the result filtered, so only it triggers
        // buildAdChain's toast.
        long tx = System.currentTimeMillis();
        AdLoadResult result = new AdLoadResult();
        String positionId = request.positionId;
        boolean preload = request.preload;
        Context context = request.context;
        PositionConfigBean adConfig = request.positionConfig;
        AdSlotManager slot = request.adSlot;
        String sn = slot.describeState();

        AdListener callback = slot.getAdListener();
        ViewStateStore binder = slot.getAdConfigHolder();
        ValueHolder callback2 = request.callback;
        long timeout = request.loadTimeout;

        // provider receives config.priority and becomes the loader's priority index; priority
        // receives config.timeout and ends up as the record's level2.
        int provider = config.priority;
        int priority = config.timeout;

        if (filter != null && filter.isBlocked(item)) {
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            result.filtered = true;
            long phase2 = System.currentTimeMillis() - tx;
            if (phase2 > 1708589847373L) {
                System.out.println(phase2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // 如果当前广告渠道ECPM不高于当前开发者广告位ECPM，则过滤当前渠道
        Double thirdEcpm = item.getThirdEcpm();
        // The floor applies only when isFlag4Set() is true and both ECPMs are known, and an equal
        // value also rejects. With a slot ECPM of 12.0, items at 10.0 or 12.0 are dropped and one
        // at 15.0 continues. This rejection sends no status report and leaves filtered false.
        if (slot.isFlag4Set() && slot.getEcpm() != null) {
            if (thirdEcpm != null && slot.getEcpm() >= thirdEcpm) {

                result.reason = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdEcpm
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.getEcpm()
                        + StringDecoder.decode(new byte[]{}, new byte[]{});

                long phase2 = System.currentTimeMillis() - tx;
                if (phase2 > 1708589847373L) {
                    System.out.println(phase2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }

        AdLoader loader = createLoader(positionId, context, item,
                callback, binder, callback2, timeout, sn, slot, provider);
        // createLoader already reported the cause; the reason is only copied into the result and
        // logged here.
        if (loader == null) {
            Logger2.logError(null, result.reason = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
            long phase2 = System.currentTimeMillis() - tx;
            if (phase2 > 1708589847373L) {
                System.out.println(phase2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        loader.setPositionConfig(adConfig);
        // Same readiness rule as the bid pass: an unready loader is disabled, reported with code
        // 508 and not returned.
        if (preload && !loader.isReady()) {
            loader.setEnabled(false);
            EventReporter2.reportError(loader.getRecordData(), 508, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logError(null, result.reason = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
            long phase2 = System.currentTimeMillis() - tx;
            if (phase2 > 1708589847373L) {
                System.out.println(phase2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getAdId());
        // The status codes 1 to 3 match those of the bid pass, so reports read the same for both
        // paths.
        PlatformFilter filter__ = new PlatformFilter();
        if (filter__.isPlatformExcluded(item)) {
            EventReporter2.sendStatusReport(loader.getRecordData(), 1);
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            long phase2 = System.currentTimeMillis() - tx;
            if (phase2 > 1708589847373L) {
                System.out.println(phase2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (filter__.isPlatformExcludedForPosition(item)) {
            EventReporter2.sendStatusReport(loader.getRecordData(), 2);
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            long phase2 = System.currentTimeMillis() - tx;
            if (phase2 > 1708589847373L) {
                System.out.println(phase2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        boolean exist = filter__.isItemSkipped(item);
        if (exist) {
            EventReporter2.sendStatusReport(loader.getRecordData(), 3);
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            long phase2 = System.currentTimeMillis() - tx;
            if (phase2 > 1708589847373L) {
                System.out.println(phase2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // checked is reset first and becomes true only when the show count is actually read below.
        loader.setChecked(false);
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        {
            // 判断本广告源是否需要展示上限(show count)的过滤
            String countKey = item.getRecordShowCountKey();
            // The cap applies only if the item has a count key, the position's ECPM limit is not
            // Integer.MAX_VALUE, and the item's third-party ECPM is known and at least that limit.
            if (countKey == null) {
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + countKey);
                int ecpmLimit = adConfig.getEcpmLimit();
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLimit);
                if (ecpmLimit == Integer.MAX_VALUE) {
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdEcpm);
                    if (thirdEcpm != null) {
                        // 三方广告渠道 ECPM 不低于 ECPM 阈值时才检查展示次数
                        if (thirdEcpm >= ecpmLimit) {
                            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // With limit 50, an item at ECPM 60 and a cap of 3, a stored count of
                            // 3 or more rejects the item with status 4, while a count of 2 lets it
                            // through. An item at ECPM 40 skips the cap entirely.
                            int cap = item.getMaxShowCount();
                            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cap);
                            // 已展示次数
                            int showCount = CounterCache.getInstance().getStringCount(countKey);
                            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
                            loader.setChecked(true);
                            // 已展示次数达到上限则过滤
                            if (showCount >= cap) {
                                // 过滤成功，直接上报
                                EventReporter2.sendStatusReport(loader.getRecordData(), 4);
                                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                                long phase2 = System.currentTimeMillis() - tx;
                                if (phase2 > 1708589847373L) {
                                    System.out.println(phase2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return result;
                            }
                        } else {
                            // ECPM低于阈值，不做展示上限过滤
                            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        // 没有三方ECPM时不做展示上限过滤
                        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Level2 and cache time are set only here, after every check has passed, so rejected
        // loaders never receive them from this method.
        loader.getRecordData().setLevel2(priority);
        loader.setCacheTime((int) config.expireTime); // 按广告类型的缓存时长（分钟）
        result.loader = loader;
        long phase2 = System.currentTimeMillis() - tx;
        if (phase2 > 1708589847373L) {
            System.out.println(phase2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Tries AdLoaderFactory4, then AdLoaderFactory2, and falls back to a new ConfigAdLoader, so it
     * never returns null. createLoader treats that fallback type as "no matching factory", and the
     * factory order decides which loader wins when both could build one.
     */
    public static AdLoader createAdLoader(Context context,
                                          BaseAdListener adSource, PositionConfigBean.PositionConfigItem positionItem, AdListener2 listener,
                                          ViewStateStore viewBinder, String logTag) {
        long _tx = System.currentTimeMillis();
        AdLoader loader = AdLoaderFactory4.createLoader(context, adSource,
                positionItem, listener, viewBinder, logTag);
        if (loader != null) {
            long _ty = System.currentTimeMillis() - _tx;
            if (_ty > 1708589847373L) {
                System.out.println(_ty + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }

        loader = AdLoaderFactory2.createAdLoader(context, adSource,
                positionItem, listener, viewBinder, logTag);
        if (loader != null) {
            long _ty = System.currentTimeMillis() - _tx;
            if (_ty > 1708589847373L) {
                System.out.println(_ty + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }

        //如果以上都没找到对应的广告渠道，则配置广告加载器
        ConfigAdLoader objImpl = new ConfigAdLoader(
                context, adSource, positionItem, listener, viewBinder, logTag);
        long _ty = System.currentTimeMillis() - _tx;
        if (_ty > 1708589847373L) {
            System.out.println(_ty + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return objImpl;
    }

    /**
     * Mutable input for buildAdChain and loadItemResult, filled field by field after the empty
     * constructor. adSlot and positionConfig are dereferenced without null checks, and callback
     * and loadTimeout reach every loader and the shared lease.
     */
    public static final class AdRequest {
        public Context context;
        public AdSlotManager adSlot;
        /**
         * Becomes the description of each session config.
         */
        public String traceId;
        public PositionConfigBean positionConfig;     // 广告位配置数据
        public String positionId;
        public boolean preload;                          // 是否预加载
        public ValueHolder callback;
        /**
         * Used as each loader's load timeout and as the expiry of the shared lease.
         */
        public long loadTimeout;

        public AdRequest() {
        }
    }
}
