/*
 * onCreate sets a bare frame as the page, then, when a business service exists, lets it prepare
 * the window and offer a main fragment through a callback. If no fragment has come that way, the
 * component manager's main fragment is used. The shown fragment is kept in mainFragment, which
 * gets the back key first. Resumes and activity results go to the same service. The activity is an
 * EventBus subscriber from onCreate until onDestroy.
 */
package com.syvetor.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MainEventSubscriber;
import unnamed.NetworkEventSubscriber;
import unnamed.PayEventSubscriber;
import unnamed.RouteRequest;
import unnamed.SplashClickEyeLauncher;
import unnamed.TaskEventSubscriber;
import unnamed.ThemeEventSubscriber;
import unnamed.UserEventSubscriber;

/**
 * The launcher: hosts the business module's main fragment, which its main service hands over, and lets that module
 * prepare and dress the window. Without a business module it stays empty.
 */
public class MainActivity extends AppCompatActivity {
    private LayoutBaseFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // This id is what showMainFragment replaces into.
        root.setId(android.R.id.primary);
        setContentView(root);
        new SplashClickEyeLauncher(this).showSplashClickEye(); // the splash ad's click-eye window, if one is running
        // Registering here, with unregister in onDestroy, delivers already-posted sticky events to
        // the sticky subscriber methods at once.
        EventBus.getDefault().register(this);
        IMainBusinessService service = ComponentManager.Companion.getInstance().getMainBusinessService();
        if (service != null) {
            service.preload(this);
            service.goMain(this);
            service.showHomeNotifyCustomDialog(this, getIntent());
            service.checkPermission(null);
            try {
                // If the callback runs within this call, mainFragment is already set and the
                // fallback below is skipped.
                service.loadMainServiceFragment(this, routeRequest(getIntent()), this::showMainFragment);
            } catch (HandlerException hiddenRoute) {
                // the service names its page by a hidden route, which names none here
            }
            // The fallback is used only when no fragment came from the service yet. A callback
            // that arrives later replaces it in the frame.
            LayoutBaseFragment main = mainFragment == null ? ComponentManager.Companion.getInstance().getMainFragment() : null;
            if (main != null) {
                showMainFragment(main);
            }
        }
    }

    private static RouteRequest routeRequest(Intent intent) {
        Uri uri = intent.getData();
        // With no intent data, the request carries two nulls; otherwise it carries the URI's path
        // and its full string.
        return uri == null ? new RouteRequest(null, null) : new RouteRequest(uri.getPath(), uri.toString());
    }

    private void showMainFragment(LayoutBaseFragment fragment) {
        mainFragment = fragment;
        // commitAllowingStateLoss lets a late callback still commit after state is saved, though
        // that change is not kept on restore.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.primary, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IMainBusinessService service = ComponentManager.Companion.getInstance().getMainBusinessService();
        if (service != null) {
            // Both service calls run on every resume, including the first one after onCreate.
            service.onHostResume(this);
            service.showFirstActivity(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IMainBusinessService service = ComponentManager.Companion.getInstance().getMainBusinessService();
        if (service != null) {
            service.handleActivityResult(requestCode, resultCode, data);
        }
    }

    // The six events EventBusIndex names for the launcher. Their methods' names and bodies are not in the tree: the
    // launcher takes them (sticky ones too) and does nothing of its own with them.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTaskEvent(TaskEventSubscriber event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEventSubscriber event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserEvent(UserEventSubscriber event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEventSubscriber event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onThemeEvent(ThemeEventSubscriber event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainEvent(MainEventSubscriber event) {
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from holding this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default close runs only when there is no fragment or the fragment declines the key.
        if (mainFragment != null && mainFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
