/*
 * Tracks foreground and background by counting started activities through Application lifecycle
 * callbacks, and acts when that count moves between zero and one. Going to the background stops
 * UsageTimer, records stopTime and may schedule stopTask and tickTask. Coming back resumes the
 * timer and cancels those tasks. It may also open an ARouter route if the app was away longer than
 * the configured interval, then notifies the app provider. registerLifecycle should be called
 * once, since a second registration would count every start twice.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppForegroundTracker {

    /**
     * INSTANCE takes the holder's object, so getInstance() and SingletonHolder.getInstance()
     * return the same tracker.
     */
    private static final AppForegroundTracker INSTANCE = SingletonHolder.getInstance();

    /**
     * Reset to the current time on each return to the foreground and compared against stopTime to
     * measure the time spent away.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * Time the last started activity stopped; -1 means there is no background period left to
     * check.
     */
    private long stopTime = -1;

    /**
     * Number of activities between onActivityStarted and onActivityStopped; 0 means the app is in
     * the background.
     */
    private int startedCount;

    /**
     * Seconds counted by tick, which adds 10 per run; nothing in this class resets it.
     */
    private int tickCount = 0;

    private Runnable stopTask = () -> {

    };

    /**
     * A single Runnable instance is kept so the same object can be posted and later passed to
     * removeMainCallbacks.
     */
    private Runnable tickTask = () -> tick();

    private AppForegroundTracker() {
    }

    // 每10秒累计一次后台时长
    private void tick() {
        // Each run adds 10 and reposts itself after 10000 ms, e.g. 30 after three runs, until
        // onActivityStarted removes the task.
        tickCount += 10;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{},
                new byte[]{}) + tickCount;
        ThreadUtils2.postMainDelayed(tickTask, 10000L);
    }

    // 单列模式
    public static AppForegroundTracker getInstance() {
        return INSTANCE;
    }

    public static class SingletonHolder {

        private static final AppForegroundTracker instance = new AppForegroundTracker();

        private SingletonHolder() {
        }

        public static AppForegroundTracker getInstance() {
            return instance;
        }
    }

    /**
     * Filled in the static block and matched against Activity.getLocalClassName() by exact string
     * equality in isIgnoredActivity.
     */
    private static final List<String> IGNORED_ACTIVITIES = new ArrayList<>();

    // 需要忽略页面的配置
    static {
        IGNORED_ACTIVITIES.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_ACTIVITIES.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        IGNORED_ACTIVITIES.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_ACTIVITIES.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_ACTIVITIES.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_ACTIVITIES.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        IGNORED_ACTIVITIES.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    // 在忽略页面中
    private boolean isIgnoredActivity(Activity a) {

        // An exact local-name match is ignored outright. Otherwise, classes whose full name
        // contains AppConstants9.settingText66 are decided by a static method taking the Activity,
        // found by reflection on the class named AppConstants9.settingText63.
        if (IGNORED_ACTIVITIES.contains(a.getLocalClassName())) return true;

        if(a.getClass().getName().contains(AppConstants9.settingText66)){
            try {
                Class<?> cls = Class.forName(AppConstants9.settingText63);
                Method m = cls.getMethod(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Activity.class);
                // A failure to load or invoke the method, or a null result that cannot unbox to
                // boolean, is printed and falls through to false.
                return (Boolean) m.invoke(null, a);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }


    /**
     * Registers one anonymous callback object whose started and stopped handlers share
     * startedCount, startTime and stopTime with the tracker.
     */
    public void registerLifecycle(Application a) {
        a.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                String name = activity.getLocalClassName();

                // Activities whose local name contains either marker are pushed onto
                // ActivityTracker. The login provider's login activity is the exception: it
                // returns early and so also skips the MainActivity check below.
                if (name.contains(StringDecoder.decode(new byte[]{},
                        new byte[]{})) ||
                        name.contains(StringDecoder.decode(new byte[]{},
                                new byte[]{}))) {
                    if (TextUtils.equals(ComponentManager.Companion.getInstance().getLoginProvider().getLoginActivityName(), name)) return;

                    ActivityTracker.getInstance().push(activity);
                }

                // Creating MainActivity clears stopTime, so the next first start skips the
                // return-from-background check. AppBootstrap starts only while
                // readStoredFlagDefaultFalse() is false.
                if (activity instanceof MainActivity) {
                    stopTime = -1;
                    if(!AppSettings.getInstance().readStoredFlagDefaultFalse()) {
                        AppBootstrap.getInstance().start();
                    }
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

                // Every destroyed activity is removed from ActivityTracker, including ones that
                // were never pushed on creation.
                ActivityTracker.getInstance().remove(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                // Only the start that takes the count from 0 to 1 is a return to the foreground;
                // later starts just raise the count.
                startedCount++;
                if (startedCount == 1) {
                    // 开启使用计时任务
                    UsageTimer.getInstance().resume();

                    // 程序当前时间
                    startTime = System.currentTimeMillis();

                    // 后台停留超过间隔且不处于被忽略页面时跳转
                    // 假如用户退出了
                    if (stopTime != -1L) {
                        String ignoreLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + isIgnoredActivity(activity);
                        if (!isIgnoredActivity(activity)) {
                            // getCachedInt() is read as seconds, so 30 gives 30000 ms. With a stop
                            // at 1000 ms and a start at 32000 ms, the gap of 31000 exceeds it and
                            // navigation may follow.
                            long interval = AppSettings.getInstance().getCachedInt() * 1000L;
                            // 配置为负数时使用默认值
                            if (interval < 0) {
                                // A negative setting falls back to AppConstants9.settingLong01,
                                // used as milliseconds.
                                interval = AppConstants9.settingLong01;
                            }
                            if ((startTime - stopTime) > interval) {
                                // Navigation also needs both stored flags to be true and the app
                                // provider not to ask for the splash to be skipped;
                                // withTransition(0,0) opens the route with no animation.
                                if (AppSettings.getInstance().readStoredFlagDefaultTrue()) {
                                    if (AppSettings.getInstance().readStoredFlagDefaultFalse()) {
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{});
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{});
                                        if (!ComponentManager.Companion.getInstance().getAppProvider().shouldSkipSplash()) {
                                            ARouter.getInstance().build(StringDecoder.decode(new byte[]{},
                                                    new byte[]{})).withTransition(0,0).navigation(activity);
                                        }
                                    }
                                }
                            }
                        }
                        // stopTime is cleared whether or not the route opened, so each background
                        // period is checked once.
                        stopTime = -1;
                    }
                    // 移除后台超时任务
                    ThreadUtils2.removeMainCallbacks(stopTask);
                    // 移除用户使用时长更新
                    ThreadUtils2.removeMainCallbacks(tickTask);
                    // 不在忽略页面时通知回到前台
                    if (!isIgnoredActivity(activity)) {
                        // Foreground is reported only for activities that are not ignored, while
                        // onAppBackground below is sent without such a check.
                        ComponentManager.Companion.getInstance().getAppProvider().onAppForeground();
                    }
                }
            }
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // ActivityTracker is told which activity is now resumed.
                ActivityTracker.getInstance().setResumed(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                // Pairs with the increment in onActivityStarted; reaching 0 is treated as the app
                // going to the background.
                startedCount--;
                // 应用进入后台
                if (startedCount == 0) {
                    // 停止使用计时任务
                    UsageTimer.getInstance().stop();
                    // 程序退出时间
                    stopTime = System.currentTimeMillis();

                    // The popup flag and a delay in seconds are read from the settings prefs,
                    // defaulting to false and 0.
                    PreferenceHelper settings = PreferenceHelper.getSettingsPrefs(AppContextHolder.getApplication());
                    boolean isSpreadPopup = settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false);
                    int spreadSecond = settings.getInt(StringDecoder.decode(new byte[]{},
                            new byte[]{}),0);

                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String stateLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + isSpreadPopup + spreadSecond;
                    // The tasks are posted only when the popup flag is false, resolveAgreement()
                    // is false and the delay is positive. For example, spreadSecond 5 posts
                    // stopTask after 5000 ms, and tickTask first runs after 10000 ms. The product
                    // spreadSecond * 1000 is computed in int.
                    if (!isSpreadPopup && !AppSettings.getInstance().resolveAgreement() && spreadSecond > 0) {
                        // 退出应用超时时间
                        ThreadUtils2.postMainDelayed(stopTask, spreadSecond * 1000);
                        // 开始更新APP在后台的时长
                        ThreadUtils2.postMainDelayed(tickTask, 10000L);
                    }

                    // 通知进入后台
                    ComponentManager.Companion.getInstance().getAppProvider().onAppBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }
        });
    }
}
