/*
 * Ad strategy for one position: the constructor gives the inherited manager a position id and
 * builds a PositionAdManager, and later position configs are passed on to that loader.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public abstract class AdPositionBase extends BaseAdStrategy {

    /**
     * Field initializers run after the super constructor returns, so this reads placementId as
     * BaseAdStrategy left it.
     */
    public final String logTag3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId;

    public PositionConfigBean positionConfig;

    public SessionConfig adContext;

    public AdPositionBase(SessionConfig context, PositionConfigBean item) {
        super(context, item);
        positionId = StringDecoder.decode(new byte[]{}, new byte[]{});
        adContext = context;

        // positionId has to be set on the line above before it is handed to the manager here.
        this.manager.setMediaId(positionId);

        listLoader = new PositionAdManager(this, item, context, isConfigured());
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public String getLogTag() {
        return logTag3;
    }

    public void setCacheExpire(long cacheExpire) {
        super.filterConfig.setExpiresAt(cacheExpire);
    }

    public void setPositionConfig(PositionConfigBean positionItem) {
        this.positionConfig = positionItem;
        listLoader.setPositionConfig(positionItem);
    }

    @Override
    public boolean needsRetry() {
        return positionConfig == null || positionConfig.isEmpty();
    }
}
