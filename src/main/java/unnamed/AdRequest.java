package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * What an ad holder is asked for (AdHelper, ComponentManager's ad provider): where it shows (context or activity),
 * which placement, the container a banner or feed ad is put in, whether its page may be cancelled, and the listener
 * of the ad. The callers name the placement setPositionId, setPlacementId, setAdPosition, setAdKey, setAdId and setAdUnitId, and the
 * container setContainer, setBannerContainer and setAdContainer; each pair stands for one field.
 */
public class AdRequest {
    private Context context;
    private String placementId;
    private ViewGroup container;
    private boolean cancelable;
    private AdListener4 listener;
    private AdSourceConfig sourceConfig;
    private JSONObject config;
    private String tag;
    private boolean enabled;

    /** the render config of a self-rendered ad (AdSlot2 builds its view from it); null for the SDK's own views */
    public AdSourceConfig getSourceConfig() {
        return sourceConfig;
    }

    /** extra request config handed to the slot's view state */
    public JSONObject getConfig() {
        return config;
    }

    public void setConfig(JSONObject config) {
        this.config = config;
    }

    /** the page's tag of the request: the slot records it as the request's path */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }

    public void setActivity(Activity activity) {
        this.context = activity;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPositionId() {
        return placementId;
    }

    public void setPositionId(String positionId) {
        this.placementId = positionId;
    }

    public String getPlacement() {
        return placementId;
    }

    public void setPlacement(String placement) {
        this.placementId = placement;
    }

    public void setAdPosition(String adPosition) {
        this.placementId = adPosition;
    }

    public void setAdKey(String adKey) {
        this.placementId = adKey;
    }

    public void setAdId(String adId) {
        this.placementId = adId;
    }

    public void setAdUnitId(String adUnitId) {
        this.placementId = adUnitId;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setBannerContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getAdContainer() {
        return container;
    }

    public void setAdContainer(ViewGroup container) {
        this.container = container;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public AdListener4 getListener() {
        return listener;
    }

    public void setListener(AdListener4 listener) {
        this.listener = listener;
    }

    public void setAdListener(AdListener4 listener) {
        this.listener = listener;
    }
}
