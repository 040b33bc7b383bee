package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

/**
 * The remote identifier keys the reports and the user config carry. Their source is not in this tree, so no key is
 * selected or enabled, and a fetch answers at once with the selected key (none).
 */
public final class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    public void fetch(Context context, Callback callback) {
        if (callback != null) {
            callback.onResult(getSelectedKey());
        }
    }

    public String getSelectedKey() {
        return null;
    }

    public Set<String> getEnabledKeys() {
        return Collections.emptySet();
    }

    public interface Callback {
        void onResult(String value);
    }
}
