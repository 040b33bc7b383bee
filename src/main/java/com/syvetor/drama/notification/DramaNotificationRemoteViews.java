/*
 * Builds the custom notification layout that shows one drama and keeps the fields that a later
 * click is tracked with. The constructor wires the close button to a broadcast and reads the cover
 * size and corner radius once. refreshNotification picks the drama from the DataCenter cache, then
 * its current drama, then an asynchronous list load whose first item goes through
 * onDramaListLoaded and bindFirstDramaItem. bindDramaItem fills the title and subtitle, stores
 * dramaId, subTitle and localTag, and starts a Glide load for the cover. The callback gets false
 * when nothing could be bound, and true once the text is set and again when a cover bitmap
 * arrives.
 */
package com.syvetor.drama.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.AppHelper;
import unnamed.DimenUtil;
import unnamed.DramaItem;
import unnamed.DramaListLoadCallback;
import unnamed.PushEventTracker;
import unnamed.RoundedCornersTransformation;
import unnamed.StringDecoder;
import kotlin.Unit;
import unnamed.ValueListener;

public class DramaNotificationRemoteViews extends IDramaNotificationRemoteViews {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Cached ROM check: null until the first bind, then the RomUtils result is reused for every
     * later bind.
     */
    private Boolean isXiaomi;
    private final Context context;
    /**
     * Pixel sizes are read once from dimension resources: the radius feeds the rounded-corner
     * transform, and the width and height become the Glide target size.
     */
    private final int cornerRadius;
    private final int imageWidth;
    private final int imageHeight;


    public DramaNotificationRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.gz_drama_notification_view);
        this.context = context;
        final Intent cancelIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The close button fires a broadcast with request code 0 and FLAG_UPDATE_CURRENT, so each
        // new view reuses and updates the same PendingIntent. The PushAutoTrackHelper calls before
        // and after let the analytics SDK record this getBroadcast.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(R.id.close, broadcast);
        cornerRadius = DimenUtil.getPixelSize(R.dimen.gz_dp_5);
        imageWidth = DimenUtil.getPixelSize(R.dimen.gz_dp_55);
        imageHeight = DimenUtil.getPixelSize(R.dimen.gz_dp_72);
    }

    /**
     * Binds the first element of a loaded list as a returning-user item. A null or empty list, or
     * a null first element, reports false instead. Always returns null.
     */
    private Unit bindFirstDramaItem(ValueListener<Boolean> callback, List list) {
        if (null != list && !list.isEmpty()) {
            DramaItem dramaItem = (DramaItem) list.get(0);
            if (null != dramaItem) {
                bindDramaItem(dramaItem, false, callback);
                return null;
            }
        }
        callback.onValue(false);
        return null;
    }

    private void bindDramaItem(DramaItem dramaItem, boolean isNewUser, ValueListener<Boolean> callback) {
        if (null == isXiaomi) {
            isXiaomi = RomUtils.isXiaomi();
        }
        // Xiaomi ROMs get the side padding views adjusted
        if (isXiaomi) {
            setInt(R.id.l_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
            setInt(R.id.r_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        }
        // dramaId is given the item's title, not an id. It, subTitle and localTag are inherited
        // fields that the notification click handler reads back for tracking.
        this.dramaId = dramaItem.getDramaTitle();
        // names longer than 8 characters are cut and get a suffix
        String title = this.dramaId.length() > 8 ? this.dramaId.substring(0, 8) + StringDecoder.decode(new byte[]{}, new byte[]{}) : this.dramaId;
        // For example, a 10-character title keeps its first 8 characters plus the suffix, while a
        // title of exactly 8 is shown unchanged.
        setTextViewText(R.id.title, title);
        // A cached drama (isNewUser true) gets a fixed subtitle; otherwise the subtitle puts the
        // episode count between two fixed parts.
        if (isNewUser) {
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        } else {
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaItem.getEpisodeCount()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        }
        localTag = dramaItem.localTag;
        // Success is reported as soon as the text is bound, before the cover loads; a failed cover
        // load adds no second call.
        callback.onValue(true);
        String coverUrl = "";
        // Source type 1 reads the cover from gzdpDrama, and any other type from gzKsDrama's author
        // info. A missing object leaves the empty URL for Glide.
        if (dramaItem.dramaSourceType == 1) {
            if (dramaItem.gzdpDrama != null) {
                coverUrl = dramaItem.gzdpDrama.coverImage;
            }
        } else {
            if (dramaItem.gzKsDrama != null && dramaItem.gzKsDrama.authorInfo != null) {
                coverUrl = dramaItem.gzKsDrama.authorInfo.coverImage;
            }
        }
        try {
            // Clearing the old bitmap first keeps the previous drama's cover from showing beside
            // the new title. Exceptions here and in the ready callback are swallowed.
            setImageViewBitmap(R.id.drama_cover, null);
        } catch (Exception ignored) {
        }
        Glide.with(AppHelper.getApplication()).asBitmap().addListener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    setImageViewBitmap(R.id.drama_cover, resource);
                } catch (Exception e) {
                }
                callback.onValue(true);
                // Returning false lets Glide still deliver the bitmap to the target behind submit.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }
        }).optionalTransform(new RoundedCornersTransformation(cornerRadius)).load(coverUrl).submit(imageWidth, imageHeight);
        // Receipt is tracked right after the load is queued, without waiting for the cover.
        PushEventTracker.trackPushReceived(dramaId, subTitle, localTag);
    }

    @Override
    public void refreshNotification(ValueListener<Boolean> callback) {
        // Priority: the cached drama as a new user, then the current drama as a returning user,
        // then the first item of a freshly loaded list.
        DataCenter.Companion companion = DataCenter.Companion;
        DramaItem dramaItem = companion.getInstance().getCachedDrama();
        if (null == dramaItem) {
            dramaItem = companion.getInstance().getCurrentDrama();
            if (null != dramaItem) {
                bindDramaItem(dramaItem, false, callback);
            } else {
                companion.getInstance().loadDramaList(new DramaListLoadCallback(this, callback));
            }
        } else {
            bindDramaItem(dramaItem, true, callback);
        }
    }

    /**
     * Takes the loaded list and passes it to bindFirstDramaItem; returns null.
     */
    public Unit onDramaListLoaded(ValueListener callback, List list) {
        bindFirstDramaItem(callback, list);
        return null;
    }

}
