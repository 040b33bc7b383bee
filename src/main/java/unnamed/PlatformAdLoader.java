/*
 * Loader that never delivers an ad: its source type is ERROR, startLoad logs the position and at
 * once reports failure through onLoadFailed, and showAd does nothing. The constructor resolves the
 * source name and platform used in those log lines. It also sets the source info to a new
 * SupportProbe when no ad source is given, so that field starts out non-null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

public class PlatformAdLoader extends AdLoader {
    public String adSourceName;
    public String adPlatform;

    /**
     * Set to a new SupportProbe when adSource is null, otherwise to adSource itself.
     */
    public BaseAdListener sourceInfo;

    /**
     * positionItem must be non-null because its platform is read here. adSource may be null, which
     * gives an empty source name.
     */
    public PlatformAdLoader(Context context, BaseAdListener adSource, PositionConfigBean.PositionConfigItem positionItem, AdListener2 adListener, ViewStateStore stateStore, String strategyTag) {
        super(context, adSource, positionItem, adListener, stateStore, strategyTag);
        adSourceName = adSource != null ? adSource.resolveSourceName() : "";
        adPlatform = positionItem.getAdPlatform();
        sourceInfo = adSource != null ? adSource : new SupportProbe();
    }

    @Override
    public AdSourceType getSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType retValue;
        // Every instance reports the ERROR source type.
        retValue = AdSourceType.ERROR;
        long stop = System.currentTimeMillis();
        if ((stop - start) > 1708589847388L) {
            System.out.println((stop - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retValue;
    }

    @Override
    public void startLoad() {
        long start = System.currentTimeMillis();
        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        logState(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reports failure right after logging, without any load attempt.
        onLoadFailed();
        long stop = System.currentTimeMillis();
        if ((stop - start) > 1708589847388L) {
            System.out.println((stop - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity context) {
        long start = System.currentTimeMillis();

        long stop = System.currentTimeMillis();
        if ((stop - start) > 1708589847388L) {
            System.out.println((stop - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public BaseAdListener getSourceInfo() {
        long start = System.currentTimeMillis();
        BaseAdListener retValue;
        // Returns the field as it currently stands, which is set in the constructor and may be
        // reassigned because it is public.
        retValue = this.sourceInfo;
        long stop = System.currentTimeMillis();
        if ((stop - start) > 1708589847388L) {
            System.out.println((stop - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retValue;
    }
}
