/*
 * Initializes with a context, then fetches a boolean switch through a callback.
 */
package unnamed;

import android.content.Context;

/**
 * 策略开关：初始化与按天缓存的开关查询
 */
public interface BaseEventSource {

    void initialize(Context context);

    void fetchConfig(SuccessCallback<Boolean> callback);
}
