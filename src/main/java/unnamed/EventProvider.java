package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * SDK 统计事件的接收方：宿主可在 SDK 配置里给出自己的实现类，未给出时用 {@link EventLogger2}（见 {@link AdProviderHolder}）。
 */
public interface EventProvider {
    void reportEvent(Context context, String event, JSONObject jsonObject);
}
