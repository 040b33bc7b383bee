package unnamed;

import com.syvetor.drama.web.DisableTouchAreaBean;

import java.util.List;

/**
 * What the page in a {@link com.syvetor.web.view.QuanWebView} tells its host.
 */
public interface QuanWebListener {
    void enableOnBackPressed(boolean isEnable);

    void onDisableTouchAreasChanged(List<DisableTouchAreaBean> areas);
}
