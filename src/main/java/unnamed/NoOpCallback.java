/*
 * Implements every EventCallback method with an empty body, so it can be passed wherever a
 * callback is required but no event, report or error needs handling.
 */
package unnamed;

import java.util.Map;

/** 空实现的事件回调 */
public class NoOpCallback implements EventCallback {

    @Override
    public void onBasic(Map<String, Object> data) {
    }

    @Override
    public void onEvent(Map<String, Object> data) {
    }

    /**
     * The error code, message and data are dropped, so errors routed to this callback leave no
     * trace.
     */
    @Override
    public void onError(int errorCode, String errorMsg, Map<String, Object> data) {
    }

    @Override
    public void onCommon(Map<String, Object> data) {
    }

    @Override
    public void onDetailed(Map<String, Object> data) {
    }

    @Override
    public void onStatus(Map<String, Object> data) {
    }

    @Override
    public void onReport(Map<String, Object> data) {
    }

    @Override
    public void onDetailedReport(Map<String, Object> data) {
    }

    @Override
    public void onBasicSent(Map<String, Object> data) {
    }

    @Override
    public void onSummary(Map<String, Object> data) {
    }
}
