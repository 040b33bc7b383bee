/*
 * Acts as a fallback ad-SDK provider. It reads the current city from the account module's user
 * info, reports -1 for both provider type and priority, and answers a config load with an error.
 * The application is handed straight to the base holder.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.base.beans.UserInfo;

public class DefaultAdSdkProvider extends BaseApplicationHolder implements AdSdkProvider {
    @Override
    public String getCurrentCity() {
        long startTime = System.currentTimeMillis();
        // The AccountService is looked up through ModuleRegistry on every call, so the city
        // reflects whatever user info that service holds at that moment.
        UserInfo userInfo = ModuleRegistry.getInstance(AccountService.class).getUserInfo();
        if (userInfo != null) {
            String currentCity = userInfo.getCurrentCity();
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1708589847513l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
            return currentCity;
        }
        // Without user info there is no default city, so callers of getCurrentCity must handle
        // null.
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847513l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * The context is ignored and -1 is returned on every call.
     */
    @Override
    public int getProviderType(Context context) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847513l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return -1;
    }

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        // Storing the application is left entirely to BaseApplicationHolder, and nothing else is
        // set up here.
        super.setApplication(application);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847513l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void loadConfig(Context context, ResultCallback<Boolean> resultCallback) {
        long startTime = System.currentTimeMillis();
        // The callback is optional. When one is given it only ever receives onError and never a
        // Boolean result, so a config load never succeeds through this provider.
        if(resultCallback != null)
            resultCallback.onError(Defaults.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847513l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Like getProviderType, this ignores the context and returns -1 on every call.
     */
    @Override
    public int getPriority(Context context) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847513l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return -1;
    }
}
