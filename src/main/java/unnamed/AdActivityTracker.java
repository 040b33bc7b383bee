package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.manager.ProxyAdFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdActivityTracker implements Application.ActivityLifecycleCallbacks{


    private final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public HashSet<String> wrappedActivities = new HashSet<>();

    private float lastX;
    private float lastY;
    private boolean clicked = false;

    private HashSet<String> matchedKeys = new HashSet<>();
    private ConcurrentHashMap<String, ArrayList<String>> keyRules = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, HashSet<String>> keyValues = new ConcurrentHashMap<>();

    private void unwrapActivity(Activity activity) {
        long _mt = System.currentTimeMillis();
        String activityName = activity.getLocalClassName();
        clicked = false;
        wrappedActivities.remove(activityName);
        long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    private volatile static AdActivityTracker instance;

    private AdActivityTracker() {}

    public static AdActivityTracker getInstance() {
        long _mt = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdActivityTracker.class) {
                if (instance == null) {
                    instance = new AdActivityTracker();
                }
            }
        }
        long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    return instance;
    }

    private void wrapActivity(Activity activity) {
        long _mt = System.currentTimeMillis();
        String activityName = activity.getLocalClassName();
        boolean contains = false;
        for (ArrayList<String> values : keyRules.values()) {
            if (values != null) {
                for (String value : values) {
                    if (activity.getLocalClassName().contains(value)) {
                        contains = true;
                        break;
                    }
                }
            }

            if (contains) {
                break;
            }
        }

        if (!contains) {
            long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }

        if (!wrappedActivities.contains(activityName)) {
            Window window = activity.getWindow();
            if (window != null) {
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                if (decorView != null) {
                    // 将 DecorView 的子视图移入代理布局
                    FrameLayout proxyParentView = new ProxyAdFrameLayout(activity);

                    for(int i = decorView.getChildCount() - 1; i >= 0; --i) {
                        View child = decorView.getChildAt(i);
                        if (child != null) {
                            decorView.removeView(child);
                            proxyParentView.addView(child);
                        }
                    }

                    decorView.addView(proxyParentView);
                }
            }

            wrappedActivities.add(activityName);
        }
        long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    private void recordMatches(Activity activity) {
        long _mt = System.currentTimeMillis();
        Iterator entryIterator = keyRules.entrySet().iterator();

        while(true) {
            while(entryIterator.hasNext()) {
                Map.Entry<String, ArrayList<String>> entry = (Map.Entry)entryIterator.next();
                ArrayList<String> valueNames = (ArrayList)entry.getValue();
                if (valueNames != null) {
                    Iterator nameIterator = valueNames.iterator();

                    while(nameIterator.hasNext()) {
                        String valueName = (String)nameIterator.next();
                        if (activity.getLocalClassName().contains(valueName)) {
                            matchedKeys.add(entry.getKey());
                        }
                    }
                }
            }
            long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    return;
        }
    }

    public boolean isClicked() {
        long _mt = System.currentTimeMillis();
        long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    return clicked;
    }

    public boolean addKeyValue(String key, String value) {
        long _mt = System.currentTimeMillis();
        if (TextUtils.isEmpty(value)) {
            long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return false;
        } else {
            boolean duplicate;
            try {
                HashSet<String> valueList = (HashSet)keyValues.get(key);
                if (valueList == null) {
                    valueList = new HashSet();
                    valueList.add(value);
                    keyValues.put(key, valueList);
                    duplicate = false;
                } else {
                    duplicate = !valueList.add(value);
                }
            } catch (Throwable e) {
                long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return false;
            }
            long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return duplicate;
        }
    }

    public void recordTouch(float x, float y) {
        long _mt = System.currentTimeMillis();
        // 连续两次相同的非零坐标视为点击
        if (lastX == x && lastY == y && x != 0.0F && y != 0.0F) {
            clicked = true;
        }

        lastX = x;
        lastY = y;
        long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public boolean removeKey(String key) {
        long _mt = System.currentTimeMillis();
        boolean removed;
        try {
            if (matchedKeys.contains(key)) {
                matchedKeys.remove(key);
                keyRules.remove(key);
                removed = true;
            } else {
                removed = false;
            }
        } catch (Exception e) {
            long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return true;
        }
        long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return removed;
    }

    public void putRules(String awemeId, ArrayList<String> rules) {
        long _mt = System.currentTimeMillis();
        try {
            matchedKeys.remove(awemeId);
            keyRules.put(awemeId, rules);
        } catch (Exception ignored) {

        }
        long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        long _mt = System.currentTimeMillis();
        try {
            unwrapActivity(activity);
        } catch (Exception ignored) {

        }
        long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        long _mt = System.currentTimeMillis();
        try {
            recordMatches(activity);
        } catch (Exception ignored) {

        }
        long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        long _mt = System.currentTimeMillis();
        long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        long _mt = System.currentTimeMillis();
        try {
            wrapActivity(activity);
        } catch (Exception ignored) {
        }
        long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        long _mt = System.currentTimeMillis();
        long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        long _mt = System.currentTimeMillis();
        long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        long _mt = System.currentTimeMillis();
        long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847409L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
