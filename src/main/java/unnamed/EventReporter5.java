/*
 * Filters statistics events through a fixed whitelist and forwards the ones that match, with their
 * JSON payload unchanged, to the statistics provider held by ComponentManager; any other event is
 * dropped without a log.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * <pre>
 *     desc  :统计事件相关
 * </pre>
 */
public class EventReporter5 implements EventProvider {

    // Define a whitelist of events allowed for reporting
    private static final List<String> whitelistEvents = Arrays.asList(new String[]{});
    @Override
    public void reportEvent(Context context, String event, JSONObject jsonObject) {
        if (whitelistEvents.contains(event)) {
            ComponentManager.Companion.getInstance().getStatisticsProvider().trackEvent(event, jsonObject);
        }
    }




}
