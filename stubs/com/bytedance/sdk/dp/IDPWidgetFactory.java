// Stand-in for the Pangle drama/content SDK factory (com.bytedance.sdk.dp.IDPWidgetFactory): widgets and drama queries.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {
    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);
    IDPWidget createDraw(DPWidgetDrawParams params);
    IDPWidget createNewsTabs(DPWidgetNewsParams params);
    IDPWidget createNewsOneTab(DPWidgetNewsParams params);
    void requestAllDrama(int page, int count, boolean ascending, DramaCallback callback);
    void requestDrama(List<Long> ids, DramaCallback callback);

    interface DramaCallback {
        void onError(int code, String msg);
        void onSuccess(List<DPDrama> dramas, Map<String, Object> logData);
    }
}
