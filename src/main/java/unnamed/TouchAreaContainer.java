package unnamed;

import com.syvetor.drama.web.DisableTouchAreaBean;

import java.util.List;

/**
 * A web container the page can tell which of its areas take touches.
 */
public interface TouchAreaContainer extends InjectContainer {
    void setDisableTouchAreas(List<DisableTouchAreaBean> areas);
}
