/*
 * Acts as the click target for the drama notification: it opens the matching screen and closes
 * itself at once. For one specific intent action, onCreate reports a push click using the fields
 * left on the current remote views. It then either jumps now or waits for the component state
 * provider to stop pending. jumpToDramaPagePlay asks DataCenter for a drama id and routes to the
 * play page through ARouter. It falls back to the cached or current drama, and finally to
 * launching the app. Whatever the action, the status bar is collapsed and the activity finishes
 * inside onCreate, while the jump completes later from the query callback.
 */
package com.syvetor.drama.notification;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;

import unnamed.PermissionUtils2;
import unnamed.ActivityInitHelper;
import unnamed.AppHelper;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.DramaItem;
import unnamed.PushEventTracker;
import unnamed.ValueListener;
import unnamed.ThreadUtils2;
import unnamed.AppUtils2;
import unnamed.StringDecoder;

public class NotificationPolytechnicActivity extends AppCompatActivity {

    /**
     * Routing runs inside the queryDramaId callback, so it can happen after this activity has
     * already finished.
     */
    private void jumpToDramaPagePlay() {
        DataCenter.Companion.getInstance().queryDramaId(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String dramaId) {
                if (dramaId != null) {
                    Postcard postcard = ARouter.getInstance()
                            .build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaId).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The extra string and int are added only when no DramaPlayActivity is already
                    // in the back stack.
                    if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                        postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    }
                    // Navigation is run on the main thread, whatever thread delivers the query
                    // callback.
                    ThreadUtils2.runOnMainThreadNow(postcard::navigation);
                } else {
                    // Without an id, the cached drama is preferred over the current one, the same
                    // order refreshNotification uses when binding, and its heat number is passed
                    // as the id string.
                    DataCenter.Companion companion = DataCenter.Companion;
                    DramaItem dramaItem = companion.getInstance().getCachedDrama();
                    if (null == dramaItem) {
                        dramaItem = companion.getInstance().getCurrentDrama();
                    }
                    if (null != dramaItem) {
                        Postcard postcard = ARouter.getInstance()
                                .build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.getHeatNum())).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                            postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        }
                        ThreadUtils2.runOnMainThreadNow(postcard::navigation);
                    } else {
                        // With no drama at all, the app is simply launched by its own package
                        // name.
                        AppUtils2.launchApp(AppHelper.getApplication(), AppUtils.getAppPackageName());
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInitHelper.init(this);
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
            if (null != remoteViews) {
                // The click is tracked with the dramaId, subTitle and localTag stored by the last
                // bind; tracking is skipped when the management holds no views.
                PushEventTracker.trackPushClicked(remoteViews.dramaId, remoteViews.subTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), remoteViews.localTag);
            }
            if (!ComponentManager.Companion.getInstance().getStateProvider().isPending()) {
                jumpToDramaPagePlay();
            } else {
                // wait for the provider to report its state before jumping
                ComponentManager.Companion.getInstance().getStateProvider().addListener(new ValueListener<Boolean>() {
                    private void jumpToPlay() {
                        jumpToDramaPagePlay();
                    }

                    @Override
                    public void onValue(Boolean isReady) {
                        if (!isReady) {
                            ThreadUtils2.postMainDelayed(() -> jumpToPlay(), 100L);
                        }
                        // The listener removes itself after the first reported value, so it reacts
                        // only once.
                        ComponentManager.Companion.getInstance().getStateProvider().removeListener(this);
                    }
                });
            }
        }
        // Collapsing the status bar and finishing run for every intent, whether or not the action
        // matched, so this activity never stays on screen.
        PermissionUtils2.collapseStatusBar(AppHelper.getApplication());
        finish();
    }

}
