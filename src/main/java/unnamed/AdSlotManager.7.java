package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdSlotManager {

  private final String positionKey2;
  private final AdCacheManager adManager;
  public String positionKey;
  private Context context;
  private boolean initialized;
  private int priority;
  private int stateFlags = 0;
  private String logTag;
  private ViewStateStore loadListener;
  private AdLoader currentLoader;
  private boolean fallbackEnabled = false;
  private AdLoader selectedLoader = null;
  private DeviceInfo2 adConfig;
  private boolean enabled;
  private BaseAdChain listener;
  private AdCache2 adProvider;
  private AdCallback2 callback;
  private StringBuilder logBuffer;

  public int countLoaders() {
    long startTime = System.currentTimeMillis();
    int count = 0;
    BaseAdChain chain = this.listener;
    if (chain instanceof AdLoadController) {
      chain = ((AdLoadController) chain).getNextSource();
    }
    while (chain != null) {
      chain = chain.getParent();
      count++;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return count;
  }

  public boolean hasCachedAdLoader() {
    long startTime = System.currentTimeMillis();
    boolean flagSet = hasStateFlag(128);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return flagSet;
  }

  public void refreshState() {
    long startTime = System.currentTimeMillis();
    resetFlags();
    addStateFlag(512);
    addStateFlag(32);
    notifyStateChanged();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 加载器是否加载成功,并且可以展示了
   */
  public boolean isLoaderReady() {
    long startTime = System.currentTimeMillis();
    boolean ready = getCachedLoader() != null && getCachedLoader().isReady();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847436L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return ready;
  }

  @Deprecated
  public void showDebugToast() {
    long startTime = System.currentTimeMillis();
    if (AppContext2.isDebug()) {
      Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT)
          .show();
    }
    adManager.updateSource(loadListener != null ? loadListener.getTitle() : null);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847436L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public int getLoadCount(String key) {
    long startTime = System.currentTimeMillis();
    int result = createTracker(key).getPriority();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public void startLoad(Activity activity, int index, ViewStateStore store) {
    long startTime = System.currentTimeMillis();
    if (store != null) {
      loadListener = store;
    }
    ThreadUtils2.runOnMainThreadNow(() -> showAd(activity, index));
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847436L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public boolean isFlag512Set() {
    long startTime = System.currentTimeMillis();
    boolean flagSet = hasStateFlag(512);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return flagSet;
  }

  public boolean isAdPending() {
    long startTime = System.currentTimeMillis();
    if (listener != null) {
      if (listener.canRequest()) {
        boolean pending = !isLoaderInvalid(null, getCachedLoader());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847436L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pending;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1708589847436L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return false;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847436L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return false;
  }

  public RequestRecord getSettings() {
    long startTime = System.currentTimeMillis();
    RequestRecord state = adManager.getState();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return state;
  }

  /**
   * 重启广告加载流程
   */
  public void restart() {
    long startTime = System.currentTimeMillis();
    Logger2.logDebug(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
    resetFlags();
    addStateFlag(1);
    notifyStateChanged();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void loadWithActivity(Activity activity) {
    long startTime = System.currentTimeMillis();
    startLoad(activity, -1, null);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847436L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void setLoadLimit(String key, int limit) {
    long startTime = System.currentTimeMillis();
    createTracker(key).setLimit(limit);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 加载器应用
   */
  public void applyLoader() {
    long startTime = System.currentTimeMillis();
    applyLoaderState(getCachedLoader());
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847436L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public boolean isFlag16Set() {
    long startTime = System.currentTimeMillis();
    boolean flagSet = hasStateFlag(16);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return flagSet;
  }

  public Double getEcpm() {
    long startTime = System.currentTimeMillis();
    DeviceInfo2 config = adConfig;
    if (config == null) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1708589847435L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return null;
    }
    Double score = config.getScore();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return score;
  }

  public void reloadState() {
    long startTime = System.currentTimeMillis();
    resetFlags();
    addStateFlag(2);
    notifyStateChanged();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void cacheLoader(String key, AdLoader loader) {
    long startTime = System.currentTimeMillis();
    getProvider().putLoader(key, loader);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public boolean isFlag2048Set() {
    long startTime = System.currentTimeMillis();
    boolean flagSet = hasStateFlag(2048);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return flagSet;
  }

  public void markSixteen() {
    long startTime = System.currentTimeMillis();
    addStateFlag(16);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 懒加载：按拦截、后台加载或默认情况选取缓存提供者
   */
  public AdCache2 getProvider() {
    long startTime = System.currentTimeMillis();
    if (adProvider != null) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1708589847435L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adProvider;
    } else {
      if (isBlocked()) {
        adProvider = LoaderCache.getBlockedProvider(positionKey);
      } else if (isLoadingInBackground()) {
        adProvider = LoaderCache.getBackgroundProvider(positionKey);
      } else {
        adProvider = LoaderCache.getDefaultProvider(positionKey);
      }
    }

    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adProvider;
  }

  /**
   * 当前加载器对应的广告信息，没有加载器时为 null
   */
  public AdConfig2 getCurrentAd() {
    long startTime = System.currentTimeMillis();
    AdLoader cachedLoader = getCachedLoader();
    if (cachedLoader != null) {
      AdConfig2 adInfo = cachedLoader.getAdInfo();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1708589847436L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adInfo;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847436L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }

  public boolean isLoadedFor(String key) {
    long startTime = System.currentTimeMillis();
    boolean active = createTracker(key).isActive();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return active;
  }

  /**
   * 获取当前的广告加载器
   */
  public AdLoader getCachedLoader() {
    long startTime = System.currentTimeMillis();
    AdLoader adLoader = null;
    if (listener != null) {
      adLoader = listener.takeLoader();
    }
    if (adLoader != null) {
      Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
          StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceType()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdType()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getStyleId()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getRequestId()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPrice()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + listener.getPlacementId());
    }
    // 开启了兜底策略
    if (fallbackEnabled) {
      if (adLoader == null || adLoader.isInvalid()) {
        adLoader = findBestLoader();
      }
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847436L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adLoader;
  }

  public boolean isFlag4Set() {
    long startTime = System.currentTimeMillis();
    boolean flagSet = hasStateFlag(4);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return flagSet;
  }

  public String getLogText() {
    long startTime = System.currentTimeMillis();
    if (logBuffer == null) {
      logBuffer = new StringBuilder("");
    }
    String text = logBuffer.toString();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return text;
  }

  public String getPriorityText() {
    long startTime = System.currentTimeMillis();
    String text = String.valueOf(priority);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return text;
  }

  public void setEnabledFor(String key, boolean value) {
    long startTime = System.currentTimeMillis();
    createTracker(key).getConfig()
        .setEnabled(value);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public boolean isEnabled() {
    long startTime = System.currentTimeMillis();
    boolean value = enabled;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847434L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return value;
  }

  /**
   * 获取最佳广告加载器：从各级缓存收集候选，排序后取第一个
   */
  public AdLoader pickBestLoader(boolean isNext, boolean isCache) {
    long startTime = System.currentTimeMillis();
    String buildRequestKey = buildRequestKey();
    String currentAdKey = getRetryCount();
    String poolKey = getPriorityText();
    String stateKey = getRequestIndexString();
    List<AdLoader> loaders = new ArrayList<>();
    if (isNext) {
      AdLoader adLoader = LoaderCache.getAdLoaderCache().getLoader(currentAdKey, isCache);
      loaders.add(adLoader);
    }
    AdLoader adLoader2 = LoaderCache.getSourceCache()
        .getLoaderWithSource(poolKey, describeState(), getSceneKey(), isCache);
    loaders.add(adLoader2);
    AdLoader loader = LoaderCache.getPoolCache().getPooledLoader(buildRequestKey, isCache);
    loaders.add(loader);
    PositionConfigBean config = PositionConfigs.getPositionConfig(positionKey2);
    if (BottomAdPoolManager.getInstance().shouldRequestAd(positionKey2, config)) {
      AdLoader fallbackCache = LoaderCache.getFallbackCache().getFallbackLoader(stateKey);
      loaders.add(fallbackCache);
    }
    Collections.sort(loaders, new AdLoaderComparator());
    AdLoader res = loaders.get(0);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return res;
  }

}
