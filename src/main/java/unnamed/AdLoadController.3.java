package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadController extends BaseAdChain implements Observer {
    public boolean adLoading;
    private boolean isPaused;

    private void handleLoadedAd(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (adLoader != null) {
            trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            releaseLoader(adLoader);
        }
        adLoading = false;
        loaded = false;
        isPaused = true;
        if (verbose) {
            runInBackground();
        } else {
            scheduleLoad();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847351L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyAdLoaded() {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = takeLoader();
        if (slotManager != null && adLoader != null) {
            slotManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdSource().getName());
            slotManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId());
            slotManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority());
            slotManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotManager.isEnabled());
            slotManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderInfo());
        }
        String infoName = adLoader != null ? adLoader.getLoaderInfo() : "";
        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + infoName + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
        if (listener != null) {
            listener.onAdLoaded();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847352L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
