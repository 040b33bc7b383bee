package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import unnamed.ValueListener;

/**
 * The drama card of the resident notification: which drama it shows (for the click and show reports) and how it
 * fills itself in.
 */
public abstract class IDramaNotificationRemoteViews extends RemoteViews {
    public String dramaId;
    public String subTitle;
    public String localTag;
    public String pushId;
    public String pushType;
    public String pushSource;

    public IDramaNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    /** Binds the drama to show and hands [callback] whether there was one. */
    public abstract void refreshNotification(ValueListener<Boolean> callback);
}
