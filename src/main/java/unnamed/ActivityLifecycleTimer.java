/*
 * Measures how long an AppActivity stays alive and reports that time as an analytics event.
 * Registered as application-wide lifecycle callbacks, it stamps the wall-clock time when an
 * AppActivity is created. When the AppActivity is destroyed, it subtracts that stamp and sends the
 * elapsed milliseconds through EventReporter6, together with the content configuration set
 * statically through setContentConfig. Only the create and destroy callbacks record anything.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * @description : 埋点, 页面生命周期统计 统计AppActivity从创建到销毁的时间
 */
public final class ActivityLifecycleTimer implements Application.ActivityLifecycleCallbacks {
    /**
     * Start times are keyed by the AppActivity class name, not by instance, so the map holds at
     * most one entry. A second AppActivity created before the first is destroyed overwrites the
     * earlier stamp. Entries are never removed on destroy.
     */
    private final Map<String,Long> activityStartTimes=new HashMap<>();

    /**
     * Shared by every instance and attached to each duration event; until setContentConfig is
     * called, withContent receives null.
     */
    private static ContentConfig contentConfig;
    /**
     * Replaces the shared configuration for all later events with a plain static write and no
     * synchronization.
     */
    public static void setContentConfig (ContentConfig config){
        long l=System.currentTimeMillis();
        ActivityLifecycleTimer.contentConfig = config;
        l=System.currentTimeMillis()-l;
        if (l>1708589852787L) System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        long l=System.currentTimeMillis();
        // Subclasses of AppActivity also match, and all of them share the same single key.
        if (activity instanceof AppActivity){
            activityStartTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
        }
        l=System.currentTimeMillis()-l;
        if (l>1708589852787L) System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        long l=System.currentTimeMillis();
        l=System.currentTimeMillis()-l;
        if (l>1708589852787L) System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        long l=System.currentTimeMillis();
        l=System.currentTimeMillis()-l;
        if (l>1708589852787L) System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        long l=System.currentTimeMillis();
        l=System.currentTimeMillis()-l;
        if (l>1708589852787L) System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        long l=System.currentTimeMillis();
        l=System.currentTimeMillis()-l;
        if (l>1708589852787L) System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        long l=System.currentTimeMillis();
        l=System.currentTimeMillis()-l;
        if (l>1708589852787L) System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        long l=System.currentTimeMillis();
        if (activity instanceof AppActivity){
            Long startTime = activityStartTimes.get(AppActivity.class.getName());
            // Without a recorded creation the start falls back to zero, so the reported duration
            // becomes the current epoch time in milliseconds rather than a lifetime.
            if (startTime == null) {
                startTime = 0L;
            }
            // Example: created at 1,000,000 ms and destroyed at 1,012,500 ms gives a duration of
            // 12,500 ms.
            long duration = System.currentTimeMillis() - startTime;
            // The event name and the parameter key both come from StringDecoder; the duration is
            // sent as a long in milliseconds.
            EventReporter6.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(contentConfig).addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), duration).send();
        }
        l=System.currentTimeMillis()-l;
        if (l>1708589852787L) System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
