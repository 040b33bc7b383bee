/*
 * Extends BaseConfigSource. loadConfig reports its outcome through a ResultCallback of Boolean
 * instead of a return value.
 */
package unnamed;

import android.content.Context;

/**
 * 宿主提供给 SDK 的信息（DefaultAdSdkProvider）
 */
public interface AdSdkProvider extends BaseConfigSource {

    String getCurrentCity();

    int getProviderType(Context context);

    void loadConfig(Context context, ResultCallback<Boolean> resultCallback);

    int getPriority(Context context);
}
