package unnamed;

import java.util.Map;

/** Callbacks of the reporting SDK's event stages, each with the stage's data. */
public interface EventCallback {
    void onBasic(Map<String, Object> data);

    void onEvent(Map<String, Object> data);

    void onError(int errorCode, String errorMsg, Map<String, Object> data);

    void onCommon(Map<String, Object> data);

    void onDetailed(Map<String, Object> data);

    void onStatus(Map<String, Object> data);

    void onReport(Map<String, Object> data);

    void onDetailedReport(Map<String, Object> data);

    void onBasicSent(Map<String, Object> data);

    void onSummary(Map<String, Object> data);
}
