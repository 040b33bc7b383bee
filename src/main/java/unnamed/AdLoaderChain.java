/*
 * Coordinates a linked sequence of ad loaders, using the head and parent links from BaseAdChain,
 * and decides which loaded result to expose and when to ask the placement for more. Load results
 * arrive through onLoaded or startLoad(AdLoader), which log and trace them and then pass them to
 * handleLoaded. That method either queues the loader, promotes it to the head with prepend and
 * announces it through notifyLoaderChanged, or keeps it as currentLoader for a later fallback.
 * When observers are registered through addObserver, several methods send AdSlot4 events to them
 * instead of calling the listener. A timer on mainHandler and the release/refresh pair restart the
 * cycle, and the shared flags loaded, delayedLoad and reportEnabled, together with the
 * filterConfig counters, choose every branch.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observable;
import java.util.Observer;

public abstract class AdLoaderChain extends BaseAdChain {

  /**
   * Created lazily by addObserver, so it stays null until the first observer is added;
   * hasObservers and destroy both check for null before using it.
   */
  public TrackingObservable adObservable;
  /**
   * Holds the candidate and selected loaders; buildChain writes it, refresh resets selected to the
   * head, and getLoaderState may hand back a parent's state instead of this one.
   */
  public final AdLoaderState loaderState;
  /**
   * The successful loader kept when handleLoaded does not promote it at once, replaced only by one
   * with a strictly higher eCPM; buildChain uses it as the selected loader, and tryFallbackChain
   * promotes it after a later failure. Each assignment in this class comes right before or after
   * an append of the same loader.
   */
  public AdLoader currentLoader;
  /**
   * Becomes true once a loader has been promoted through the isReadyUpTo path, or after a root
   * chain restarts in release. While it is true, handleLoaded and tryFallbackChain skip that
   * promotion path.
   */
  public boolean delayedLoad;
  /**
   * Bound to the main looper, so runDelayedLoad always runs on the main thread.
   * removeCallbacksAndMessages(null) cancels any pending timer when a loader is promoted, when
   * every loader failed, and on destroy.
   */
  public final Handler mainHandler;
  /**
   * A negative value means no price has been recorded. refresh stores the eCPM of the last loader
   * in the chain, and release sends the price event only when the value is zero or more.
   */
  public double lastPrice;
  public volatile boolean running;

  public AdLoaderChain(SessionConfig config) {
    super(config);
    this.loaderState = new AdLoaderState();
    this.mainHandler = new Handler(Looper.getMainLooper());
    this.lastPrice = -1.0;
    this.running = false;
  }

  // 选出候选Loader及其后备Loader
  public void buildChain() {
    // The walk runs from the head and stops at the first loader that has not finished. The first
    // finished loader becomes the candidate, and a later one replaces it only while the current
    // candidate has not succeeded and the newer one is not bidding. Example: A finished and
    // failed, B finished and bidding, C finished and succeeded gives candidate A, then B is
    // skipped, then C replaces A and is kept. The candidate is not cleared first, so one left from
    // an earlier call is where the walk starts.
    long startTime = System.currentTimeMillis();
    AdLoader current = this.head;
    while (current != null && current.loadFinished) {
      if (this.loaderState.candidate != null) {
        if (!this.loaderState.candidate.isLoadSucceeded() && !current.isBidding()) {
          this.loaderState.candidate = current;
        }
      } else {
        this.loaderState.candidate = current;
      }
      current = current.getNextLoader();
    }
    // selected changes only when a candidate exists. A kept currentLoader wins first, then the
    // loader after the candidate, then the parent's head. If none of these applies, selected keeps
    // its previous value.
    if (this.loaderState.candidate != null) {
      if (this.currentLoader != null) {
        this.loaderState.selected = this.currentLoader;
      } else {
        AdLoader nextCandidate = this.loaderState.candidate.getNextLoader();
        if (nextCandidate != null) {
          this.loaderState.selected = nextCandidate;
        } else if (this.parent != null && this.parent.head != null) {
          this.loaderState.selected = this.parent.head;
        }
      }
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  // 触发加载
  public void startLoad() {
    long startTime = System.currentTimeMillis();
    // With observers present, the method only sends the event and leaves the loading to them.
    // Otherwise it decides right away between the success callback and the failure callback.
    if (this.hasObservers()) {
      AdSlot4 event = new AdSlot4(StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.adObservable.notifyObservers(event);
    } else {
      // A successful tryFill marks the chain loaded even when takeLoader then finds nothing, so
      // loaded can be true on the failure path.
      if (this.tryFill(null)) {
        this.loaded = true;
      }
      AdLoader loader = this.takeLoader();
      if (loader != null) {
        this.loading = true;
        this.loaded = true;
        Logger2.logInfoWithFile(this.logTag,
                this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
        // loader is effectively final, so the lambda captures it. Both listener callbacks go
        // through ThreadUtils2.runOnMainThreadNow rather than running on the caller's thread.
        ThreadUtils2.runOnMainThreadNow(() -> {
          notifyLoaded(loader);
        });
      } else {
        Logger2.logInfoWithFile(this.logTag,
                this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
        ThreadUtils2.runOnMainThreadNow(() -> {
          notifyLoadFailed();
        });
      }
      // The event is reported on both the success path and the failure path, but only when a
      // placement is attached.
      if (this.placement != null) {
        this.placement.reportAdEvent(this.slotKey);
      }
    }
    this.onChainChanged();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void startLoad(AdLoader loader) {
    // Follows the same sequence as onLoaded: log and trace the result, hand it to handleLoaded,
    // then decide whether to ask for more.
    long startTime = System.currentTimeMillis();
    Logger2.logInfoWithFile(this.logTag,
            this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
            + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
    this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getAdId())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceName())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(loader.getEcpm())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // handleLoaded has to run first, because the head check below depends on whether the new
    // result was prepended to the chain.
    this.handleLoaded(loader);
    // In report mode nothing more is requested here. Otherwise an empty chain only informs the
    // observers, if there are any, and a non-empty chain goes through requestLoad.
    if (!this.reportEnabled) {
      if (this.head == null) {
        if (this.hasObservers()) {
          AdSlot4 requestEvent = new AdSlot4(StringDecoder.decode(new byte[]{}, new byte[]{}));
          this.adObservable.notifyObservers(requestEvent);
        }
      } else {
        this.requestLoad();
      }
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
  
  @Override
  public AdLoader peekLoader(boolean force) {
    long startTime = System.currentTimeMillis();
    // The chain's own loaders are tried first. Only when pollLoader returns null does the same
    // force flag go up to the parent, which can recurse further, and the root returns null.
    AdLoader loader = this.pollLoader(force);
    if (loader != null) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1708589847354L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return loader;
    } else if (this.parent != null) {
      AdLoader result = this.parent.peekLoader(force);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1708589847354L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
    } else {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1708589847354L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return null;
    }
  }

  @Override
  public void release() {
    long startTime = System.currentTimeMillis();
    // The price event goes out only when observers exist and refresh has recorded a price; its
    // weight field carries that eCPM.
    if (this.hasObservers() && this.lastPrice >= 0.0D) {
      AdSlot4 event = new AdSlot4(StringDecoder.decode(new byte[]{}, new byte[]{}));
      event.weight = this.lastPrice;
      this.adObservable.notifyObservers(event);
    }
    // A child chain clears its trace and hands control to the parent's refresh. Only the root
    // restarts loading itself, and it sets delayedLoad afterwards so that later results skip the
    // isReadyUpTo promotion path.
    if (this.parent != null) {
      Logger2.logInfoWithFile(this.logTag,
              this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
      this.trace.setLength(0);
      this.parent.refresh();
    } else {
      Logger2.logInfoWithFile(this.logTag,
              this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
      this.startLoad();
      this.delayedLoad = true;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void destroy() {
    long startTime = System.currentTimeMillis();
    // Pending timers are cancelled before anything else so that runDelayedLoad cannot fire on a
    // chain that is being torn down. Observers are dropped next, and only then does the base class
    // destroy itself.
    this.mainHandler.removeCallbacksAndMessages(null);
    if (this.adObservable != null) {
      this.adObservable.deleteObservers();
    }
    super.destroy();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void addObserver(Observer observer) {
    long startTime = System.currentTimeMillis();
    // java.util.Observable ignores an observer that is already registered and throws
    // NullPointerException for a null one, so adding the same observer twice has no effect.
    if (this.adObservable == null) {
      this.adObservable = new TrackingObservable();
    }
    this.adObservable.addObserver(observer);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847353L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  // 已加载时从链头取Loader，链为空时按需从槽位补充后重试
  public AdLoader pollLoader(boolean force) {
    long startTime = System.currentTimeMillis();
    // Returns null unless the loaded field is set. With a head present, the head's getAdData
    // result is returned without looking at the slot.
    if (this.loaded) {
      if (this.head != null) {
        AdLoader loader = this.head.getAdData();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847354L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
      }
      // Without force, an empty chain yields null rather than pulling a loader from the slot.
      if (!force) {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847354L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
      }
      // The slot loader is prepended and the method calls itself so that the head path returns the
      // result. The recursion ends once the head is non-null or loadFromSlot returns null.
      AdLoader loader = this.loadFromSlot(false);
      if (loader != null) {
        Logger2.logInfoWithFile(this.logTag,
                this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName(), this.ready);
        this.loaded = true;
        this.prepend(loader);
        AdLoader result = this.pollLoader(force);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847354L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
      }
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }

  public void clearState() {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void requestLoad() {
    long startTime = System.currentTimeMillis();
    // With observers present, the request is only announced and the placement is never asked
    // directly.
    if (this.hasObservers()) {
      AdSlot4 requestEvent = new AdSlot4(StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.adObservable.notifyObservers(requestEvent);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1708589847354L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    // When every loader failed, only the root asks the placement for a new load; a child does
    // nothing and leaves it to the root.
    if (this.allFailed()) {
      if (this.parent == null) {
        this.getPlacement().loadAd(this.placementId);
      }
    } else {
      // A root chain with no cycle that has not loaded yet asks the placement again; a child in
      // the same state returns without asking.
      if (this.hasNoCycle() && !this.loaded) {
        if (this.parent == null) {
          this.getPlacement().loadAd(this.placementId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847354L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
      }
      // In report mode, any loader still available triggers a placement load even on a child
      // chain. With nothing available, only the root loads.
      if (this.reportEnabled) {
        AdLoader loader = this.takeLoader();
        if (loader != null) {
          this.getPlacement().loadAd(this.placementId);
          long elapsed = System.currentTimeMillis() - startTime;
          if (elapsed > 1708589847354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return;
        }
        if (this.parent == null) {
          this.getPlacement().loadAd(this.placementId);
          long elapsed = System.currentTimeMillis() - startTime;
          if (elapsed > 1708589847354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return;
        }
      }
      // Reached when the chain is loaded, or in report mode on a child with nothing available.
      // Example: a child chain, not all failed, no cycle, loaded, reportEnabled false skips both
      // earlier branches and loads here, at any level.
      if (this.hasNoCycle()) {
        this.getPlacement().loadAd(this.placementId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847354L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
      }
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  // 延迟加载
  public void scheduleDelayedLoad() {
    long startTime = System.currentTimeMillis();
    // The callback runs after timeout milliseconds. Each call posts another callback, and every
    // pending one is cancelled together by removeCallbacksAndMessages(null).
    this.mainHandler.postDelayed(() -> {
      this.runDelayedLoad();
    },  this.timeout);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  private void runDelayedLoad() {
    long startTime = System.currentTimeMillis();
    // Report mode is switched on and loaded is cleared, so the loaded state depends only on what
    // this method finds. Results that arrive after this go through addLoaded or are only logged.
    this.reportEnabled = true;
    this.loaded = false;
    AdLoader bestLoader = this.findLoader(this.slotKey, 0);
    AdLoader cached = this.placement.getCachedLoader();
    // The placement's cached loader overrides the findLoader result, but only when its position id
    // equals this chain's placementId.
    if (cached != null && cached.getPositionId().equals(this.placementId)) {
      Logger2.logInfoWithFile(this.logTag,
              this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
      bestLoader = cached;
    }
    // If a loader is found, it is promoted to the head, announced, and followed by requestLoad.
    if (bestLoader != null) {
      Logger2.logInfoWithFile(this.logTag,
              this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName(), this.ready);
      this.prepend(bestLoader);
      this.loaded = true;
      this.notifyLoaderChanged(bestLoader);
      Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
      requestLoad();
    } else {
      Logger2.logInfoWithFile(this.logTag,
              this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
      // Only the root searches further. It walks the bid manager and its parents, takes selectBest
      // from the first non-empty list that yields a loader, and clears its own loaderList.
      // requestLoad runs even when the search finds nothing. A child that finds nothing does
      // neither.
      if (this.parent == null) {
        BaseAdChain chain = this.getPlacement().getBidManager();
        while (chain != null) {
          if (chain.loaderList.size() > 0) {
            bestLoader = this.selectBest(chain.loaderList);
            if (bestLoader != null) {
              Logger2.logInfoWithFile(this.logTag,
                      this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName(), this.ready);
              this.prepend(bestLoader);
              this.loaded = true;
              this.loaderList.clear();
              this.notifyLoaderChanged(bestLoader);
              break;
            }
          }
          chain = chain.getParent();
        }
        Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestLoad();
      }
    }
    // The chain restarts when nothing was loaded, or when fewer results have been counted than
    // capacity allows. Example: capacity 3 and refCount 1 calls release even though a loader was
    // just promoted.
    if (!this.loaded || this.filterConfig.getRefCount() < this.capacity) {
      this.release();
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  // 处理加载结果
  public void handleLoaded(AdLoader loader) {
    long startTime = System.currentTimeMillis();
    // Once the chain is loaded, only successful loaders that are not cached are appended and
    // cached; failed ones are dropped without being traced.
    if (this.isLoaded()) {
      Logger2.logInfoWithFile(this.logTag,
              this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
      if (loader.isLoadSucceeded() && !loader.isCached()) {
        this.append(loader);
        this.cacheAdLoader(this.slotKey, loader);
        if (this.hasCachedResult()) {
          this.placement.reportAdEvent(this.slotKey);
        }
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1708589847354L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    } else {
      // buildChain runs before anything else so that loaderState already includes this result when
      // the branches below read it.
      this.buildChain();
      this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.trace.append(loader.getSourceName());
      this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.trace.append(loader.getEcpm());
      this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (loader.isLoadSucceeded()) {
        // Every success increments the reference count, which checkFallback and runDelayedLoad
        // later compare with capacity.
        this.clearResult(loader);
        this.filterConfig.increaseRefCount();
        // In report mode the result is only queued through addLoaded, and checkFallback is
        // skipped.
        if (this.reportEnabled) {
          this.addLoaded(loader);
          long elapsed = System.currentTimeMillis() - startTime;
          if (elapsed > 1708589847354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return;
        }
        // This path promotes the loader to the head and records it as currentLoader, but unlike
        // the next path it does not call notifyLoaderChanged or change delayedLoad or the weight.
        if (this.hasAlternativeLoader()) {
          Logger2.logInfo(this.logTag,
                  this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.capacity
                  + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.filterConfig.getRefCount());
          this.mainHandler.removeCallbacksAndMessages(null);
          this.loaded = true;
          this.append(loader);
          this.cacheAdLoader(this.slotKey, loader);
          this.prepend(loader);
          this.currentLoader = loader;
          if (this.hasCachedResult()) {
            this.placement.reportAdEvent(this.slotKey);
          }
        } else if (!this.delayedLoad && this.isReadyUpTo(loader)) {
          this.mainHandler.removeCallbacksAndMessages(null);
          this.loaded = true;
          this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
          this.append(loader);
          this.cacheAdLoader(this.slotKey, loader);
          this.prepend(loader);
          Logger2.logInfoWithFile(this.logTag,
                  this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                  + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                  + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName(), this.ready);
          this.currentLoader = loader;
          this.notifyLoaderChanged(loader);
          this.delayedLoad = true;
          this.filterConfig.setWeight(this.mode);
        } else {
          // Without promotion, the loader is still appended and cached, but it becomes
          // currentLoader only when none is kept yet or its eCPM is strictly higher. Example: a
          // kept eCPM of 5 is replaced by 8 but not by 3 or 5.
          if (this.currentLoader == null || this.isHigherPriced(this.currentLoader, loader)) {
            this.currentLoader = loader;
          }
          Logger2.logInfoWithFile(this.logTag,
                  this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                  + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                  + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName(), this.ready);
          this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
          this.append(loader);
          this.cacheAdLoader(this.slotKey, loader);
        }
        // Runs after each of the three promotion outcomes so that a chain still below capacity
        // restarts through release.
        this.checkFallback(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847354L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      } else {
        Logger2.logInfoWithFile(this.logTag,
                this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName(), this.ready);
        Logger2.logInfo(this.logTag,
                this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.capacity
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.filterConfig.getRefCount());
        // In report mode a failure is only logged; otherwise tryFallbackChain decides whether a
        // kept loader can stand in for it.
        if (this.reportEnabled) {
          Logger2.logInfoWithFile(this.logTag,
                  this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
          long elapsed = System.currentTimeMillis() - startTime;
          if (elapsed > 1708589847354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
        } else {
          this.tryFallbackChain(loader);
          long elapsed = System.currentTimeMillis() - startTime;
          if (elapsed > 1708589847354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
        }
      }
    }
  }

  // 清空列表并处理链上各Loader
  @Override
  public void refresh() {
    long startTime = System.currentTimeMillis();
    // loaderList is emptied first on both paths. A chain that is already loaded is only released
    // and not restarted loader by loader.
    this.loaderList.clear();
    if (this.isLoaded()) {
      this.release();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1708589847354L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    AdLoader next;
    // next is read after current.startLoad(), so the walk follows whatever link is in place at
    // that moment. The placement's cached loader for this placement is removed once for each
    // loader, and the tail's eCPM becomes lastPrice for the next release.
    for (AdLoader current = this.head; current != null; current = next) {
      Logger2.logInfoWithFile(this.logTag,
              this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getAdId()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getSourceName()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getAdSource().getAdSourceName()
              + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
      this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.getMode())
              .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      current.startLoad();
      this.getPlacement().removeCachedLoader(this.placementId);
      next = current.getNextLoader();
      if (next == null) {
        this.lastPrice = current.getEcpm();
      }
    }
    // The timer is scheduled unless the weight lies in the range from just above 0 up to mode.
    // Example: a weight of 0, or 3 with mode 2, schedules it, while a weight of 2 with mode 2 only
    // logs.
    if (!this.isCountInRange()) {
      this.scheduleDelayedLoad();
    } else {
      Logger2.logDebug(this.logTag,
              this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    // After a restart the head becomes the selected loader again, whatever buildChain chose
    // before.
    this.loaderState.selected = this.head;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void onChainChanged() {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public boolean hasAlternativeLoader() {
    long startTime = System.currentTimeMillis();
    // True only for a positive weight that differs from mode. Example: with mode 2, a weight of 1
    // or 3 gives true, while 0 or 2 gives false.
    boolean result = this.filterConfig.getWeight() > 0 && this.filterConfig.getWeight() != this.mode;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public AdLoaderState getLoaderState() {
    long startTime = System.currentTimeMillis();
    // The lookup recurses upward, so the nearest ancestor chain whose resolved state has a
    // candidate wins. Example: if the grandparent has a candidate and the parent does not, both
    // the parent and the child return the grandparent's state.
    if (this.parent != null && this.parent instanceof AdLoaderChain) {
      AdLoaderState parentState = ((AdLoaderChain) this.parent).getLoaderState();
      if (parentState.candidate != null) {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847354L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return parentState;
      }
    }
    AdLoaderState state = this.loaderState;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return state;
  }

  public boolean hasObservers() {
    long startTime = System.currentTimeMillis();
    // The field is read once into a local, so the null check and the count act on the same object.
    Observable observable = this.adObservable;
    boolean result = observable != null && observable.countObservers() > 0;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  @Override
  public AdLoaderState getStats() {
    long startTime = System.currentTimeMillis();
    AdLoaderState state = this.getLoaderState();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return state;
  }

  private void notifyLoadSuccess() {
    long startTime = System.currentTimeMillis();
    // The placement log lines are written only when a placement is attached and takeLoader returns
    // a loader.
    if (this.placement != null) {
      AdLoader loader = this.takeLoader();
      if (loader != null) {
        this.placement.appendLog(
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getAdSourceName());
        this.placement.appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + this.mode);
        this.placement.appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getEcpm());
        this.placement.appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + this.placement.describeState());
        this.placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName());
      }
    }
    AdLoader currentLoader = this.takeLoader();
    // Falls back when takeLoader returns null, so the log line never dereferences null.
    String sourceName = (currentLoader != null) ? currentLoader.getSourceName() : "";
    Logger2.logInfoWithFile(this.logTag,
            this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName
            + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
    if (this.listener != null) {
      this.listener.onAdLoaded();
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  private void notifyLoaded(AdLoader loader) {
    // Runs on the main thread through startLoad and tells the listener, if one is set, that a
    // loader is available.
    long startTime = System.currentTimeMillis();
    Logger2.logInfoWithFile(this.logTag,
            this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
            + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
    if (this.listener != null) {
      this.listener.onAdLoaded();
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  private boolean isCountInRange() {
    long startTime = System.currentTimeMillis();
    // Holds for a weight from just above 0 up to mode. It is the opposite of the range in which
    // refresh schedules the delayed timer.
    boolean inRange = this.filterConfig.getWeight() > 0 && this.filterConfig.getWeight() <= this.mode;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return inRange;
  }

  private void notifyLoadFailed() {
    long startTime = System.currentTimeMillis();
    // The failure is written to the placement log, when a placement is attached, before the
    // listener, if one is set, is told through onAdFailed.
    if (this.placement != null) {
      this.placement.appendLog(
              StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    Logger2.logInfoWithFile(this.logTag,
            this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
    if (this.listener != null) {
      this.listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void tryFallbackChain(AdLoader loader) {
    long startTime = System.currentTimeMillis();
    // After a failure, a currentLoader kept earlier is promoted if it is ready and no promotion
    // through the isReadyUpTo path has happened yet. No append is needed, because handleLoaded
    // appended it when it was kept. The weight becomes mode, as in handleLoaded, and the method
    // returns before fillIfNeeded.
    if (this.currentLoader != null && !this.delayedLoad && this.isReadyUpTo(this.currentLoader)) {
      this.mainHandler.removeCallbacksAndMessages(null);
      this.loaded = true;
      Logger2.logInfoWithFile(this.logTag,
              this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getAdId()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getSourceName()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getSourceName(), this.ready);
      this.prepend(this.currentLoader);
      this.notifyLoaderChanged(this.currentLoader);
      this.delayedLoad = true;
      this.filterConfig.setWeight(this.mode);
      this.checkFallback(loader);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1708589847354L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    // When every loader failed and nothing was kept, the timers are cancelled, loaded is cleared,
    // the loaders are cleared, and outside report mode the chain restarts through release.
    if (this.allFailed() && this.currentLoader == null) {
      this.mainHandler.removeCallbacksAndMessages(null);
      this.loaded = false;
      this.clearState();
      this.clearLoaders(true);
      if (!this.reportEnabled) {
        Logger2.logInfoWithFile(this.logTag,
                this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
        this.release();
      }
    }
    // Reached unless the kept loader was promoted, including when neither branch above applies.
    this.fillIfNeeded();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public boolean isHigherPriced(AdLoader loader1, AdLoader loader2) {
    long startTime = System.currentTimeMillis();
    // True when the second loader's eCPM is strictly higher than the first's. Ties return false,
    // so handleLoaded keeps the existing currentLoader when both prices are equal.
    boolean result = loader1.getEcpm() < loader2.getEcpm();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  @Override
  public void onLoaded(AdLoader loader) {
    // Follows the same sequence as startLoad(AdLoader), so a change to one usually belongs in the
    // other as well.
    long startTime = System.currentTimeMillis();
    Logger2.logInfoWithFile(this.logTag,
            this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm(), this.ready);
    this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getAdId())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceName())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(loader.getEcpm())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.handleLoaded(loader);
    if (!this.reportEnabled) {
      if (this.head == null) {
        if (this.hasObservers()) {
          AdSlot4 requestEvent = new AdSlot4(StringDecoder.decode(new byte[]{}, new byte[]{}));
          this.adObservable.notifyObservers(requestEvent);
        }
      } else {
        this.requestLoad();
      }
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void notifyLoaderChanged(AdLoader loader) {
    long startTime = System.currentTimeMillis();
    // With observers present, the event carries this chain as its request field and the observers
    // take over. Otherwise the next loader is marked used, tryFill runs, the listener hears of
    // success on the main thread, and the event is reported to the placement.
    if (this.hasObservers()) {
      if (this.capacity > 1) {
        Logger2.logDebug(this.logTag, this.logPrefix +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        this.capacity +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        this.filterConfig.getRefCount());
      }
      AdSlot4 event = new AdSlot4(StringDecoder.decode(new byte[]{}, new byte[]{}));
      event.request = this;
      this.adObservable.notifyObservers(event);
    } else {
      AdLoader currentLoader = this.takeLoader();
      if (currentLoader != null) {
        currentLoader.markUsed();
      }
      this.tryFill(currentLoader);
      Logger2.logInfoWithFile(this.logTag,
              this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
      ThreadUtils2.runOnMainThreadNow(() -> {
        notifyLoadSuccess();
      });
      if (this.placement != null) {
        this.placement.reportAdEvent(this.slotKey);
      }
    }
    this.onChainChanged();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public StringBuffer getLogBuffer() {
    long startTime = System.currentTimeMillis();
    // Returns the live trace buffer itself, so appends through it show up in this chain's trace,
    // and release's setLength(0) clears it for any holder.
    StringBuffer buffer = this.trace;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return buffer;
  }

  public void checkFallback(AdLoader loader) {
    long startTime = System.currentTimeMillis();
    // Nothing happens without hasNoCycle. Below capacity the chain restarts. At or above a
    // capacity greater than 1, and at a capacity of 1 or less, it only logs. Example: capacity 3
    // with refCount 1 calls release, while refCount 3 only logs a banner.
    if (this.filterConfig.getRefCount() < this.capacity && this.hasNoCycle()) {
      Logger2.logInfoBanner(this.logTag,
              this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.filterConfig.getRefCount() +
                      StringDecoder.decode(new byte[]{}, new byte[]{}) + this.capacity
                      + StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.release();
    } else if (this.hasNoCycle() && this.capacity > 1 && this.filterConfig.getRefCount() >= this.capacity) {
      Logger2.logInfoBanner(this.logTag,
              this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                      this.filterConfig.getRefCount() +
                      StringDecoder.decode(new byte[]{}, new byte[]{}) +
                      this.capacity +
                      StringDecoder.decode(new byte[]{}, new byte[]{}));
    } else if (this.hasNoCycle() && this.capacity <= 1) {
      Logger2.logInfo(this.logTag,
              this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void addLoaded(AdLoader loader) {
    long startTime = System.currentTimeMillis();
    // A non-null loader is traced, appended, cached, marked with fillPending, and added to
    // loaderList, and it is reported when hasCachedResult is true. A null loader is only logged,
    // and fillIfNeeded runs in both cases.
    if (loader != null) {
      Logger2.logInfoWithFile(this.logTag,
              this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName(), this.ready);
      this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.append(loader);
      this.cacheAdLoader(this.slotKey, loader);
      this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.append(loader);
      this.fillPending = true;
      this.loaderList.add(loader);
      if (this.hasCachedResult()) {
        this.placement.reportAdEvent(this.slotKey);
      }
    } else {
      Logger2.logInfoWithFile(this.logTag,
              this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
    }
    this.fillIfNeeded();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

}
