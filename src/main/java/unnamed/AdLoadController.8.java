package unnamed;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadController extends BaseAdChain implements Observer {
   private boolean cachePending;
   private AdLoader cachedLoader;
   public AdLoaderChain backupChain;
   public boolean autoReload;
   public BaseAdChain adContainer;
   public boolean adLoading;
   private boolean isPaused;
   private AdConfig6 adStrategy;
   public boolean bidding;
   public final Handler mainHandler = new Handler(Looper.getMainLooper());

   @Override
   public void refresh() {
      long startTime = System.currentTimeMillis();
      this.loaderList.clear();
      if (this.adStrategy.canLoad()) {
         AdLoader cur = this.head;
         StringBuilder m = new StringBuilder();
         m.append(this.logPrefix).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.verbose ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
         Logger2.logInfo(this.logTag, m.toString());

         while (cur != null) {
            // Label describing the loader's current state
            String key = cur.isLoadSuccess() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (cur.isLoadFailed() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (cur.isLoading() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            Logger2.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cur.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cur.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cur.getSource().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
            cur.startLoad();
            this.getPlacement().onLoadStart(this.placementId);
            cur = cur.getNext();
         }

         this.mainHandler.postDelayed(this.adStrategy.getTimeoutTask(), this.timeout);
         (new AdSlotManager.StatsReporter(this.placement)).notifyObservers();
         long cost = System.currentTimeMillis() - startTime;
         if (cost > 1708589847351L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      } else {
         long cost = System.currentTimeMillis() - startTime;
         if (cost > 1708589847351L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }
   }

   public void setNextSource(BaseAdChain source) {
      long startTime = System.currentTimeMillis();
      this.adContainer = source;
      long cost = System.currentTimeMillis() - startTime;
      if (cost > 1708589847351L) {
         System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   @Override
   public void requestLoad() {
      long startTime = System.currentTimeMillis();
      if (this.verbose) {
         this.updateState();
         long cost = System.currentTimeMillis() - startTime;
         if (cost > 1708589847351L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      } else {
         BaseAdChain backup = this.backupChain;
         if (backup != null) {
            if (!this.autoReload) {
               Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
               long cost = System.currentTimeMillis() - startTime;
               if (cost > 1708589847351L) {
                  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return;
            }

            if (!backup.reportEnabled && !backup.hasNoCycle()) {
               Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
               long cost = System.currentTimeMillis() - startTime;
               if (cost > 1708589847351L) {
                  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return;
            }
         } else if (!this.autoReload && !this.bidding) {
            Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847351L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
         }

         if (this.cachePending) {
            if (this.adLoading && this.takeLoader() != null) {
               Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
               this.getPlacement().loadAd(this.placementId);
               long cost = System.currentTimeMillis() - startTime;
               if (cost > 1708589847351L) {
                  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return;
            }

            if (!this.isPaused) {
               Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
               long cost = System.currentTimeMillis() - startTime;
               if (cost > 1708589847351L) {
                  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return;
            }
         }

         if (!this.bidding && !this.hasNoCycle()) {
            Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847351L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
         } else {
            Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.getPlacement().loadAd(this.placementId);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847351L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }
      }
   }

   public void runLoader(AdLoader loader) {
      long startTime = System.currentTimeMillis();
      if (this.bidding) {
         loader.setBidPrice(0.0);
      }

      loader.onLoadEnd();
      this.onLoaderFinished(loader);
      if (this.verbose) {
         this.handleLoader(loader);
      } else {
         this.markLoaded(loader);
      }

      if (this.bidding) {
         loader.setStatus(2);
      }

      long cost = System.currentTimeMillis() - startTime;
      if (cost > 1708589847351L) {
         System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public BaseAdChain getNextSource() {
      long startTime = System.currentTimeMillis();
      BaseAdChain next = this.adContainer;
      long cost = System.currentTimeMillis() - startTime;
      if (cost > 1708589847351L) {
         System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return next;
   }

   public AdLoader findBestLoader() {
      long startTime = System.currentTimeMillis();
      AdLoader curLoader = this.head;
      AdLoader targetLoader = null;
      if (curLoader == null) {
         long cost = System.currentTimeMillis() - startTime;
         if (cost > 1708589847351L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return null;
      } else {
         int loop;
         // Walk at most 25 loaders and keep the ready one with the highest ecpm
         for (loop = 25; curLoader != null && loop > 0; --loop, curLoader = curLoader.getNext()) {
            if (this.isLoaderReady(curLoader) && curLoader.loadSucceeded && curLoader.cacheValid) {
               if (targetLoader != null || curLoader.ecpm == null) {
                  Double ecpm = curLoader.ecpm;
                  if (ecpm == null || !(ecpm > targetLoader.ecpm)) {
                     continue;
                  }
               }
               targetLoader = curLoader;
            }
         }

         if (loop == 0 && Logger2.isLogEnabled()) {
            Logger2.logDebugWithThrowable(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
         }

         long cost = System.currentTimeMillis() - startTime;
         if (cost > 1708589847351L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return targetLoader;
      }
   }

   public void runInBackground() {
      long startTime = System.currentTimeMillis();
      ThreadUtils2.runOnMainThread(this::executeLoadCycle, false);
      long cost = System.currentTimeMillis() - startTime;
      if (cost > 1708589847351L) {
         System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public void setConfig(AdConfig6 config) {
      long startTime = System.currentTimeMillis();
      this.adStrategy = config;
      this.finished = config instanceof AdBidLoader || config instanceof AdWaterfallTask;
      long cost = System.currentTimeMillis() - startTime;
      if (cost > 1708589847351L) {
         System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }
}
