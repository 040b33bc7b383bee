/*
 * Adapts a Kotlin one-argument function to the notification views. invoke passes the received raw,
 * unchecked List and the held ValueListener on to onDramaListLoaded.
 */
package unnamed;

import com.syvetor.drama.notification.DramaNotificationRemoteViews;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The drama list has come: the notification shows its first drama. */
public class DramaListLoadCallback implements Function1<List, Unit> {
    /**
     * Both fields are fixed at construction, so one instance always reports to the same views and
     * listener.
     */
    private final DramaNotificationRemoteViews remoteViews;
    private final ValueListener<Boolean> callback;

    public DramaListLoadCallback(DramaNotificationRemoteViews remoteViews, ValueListener<Boolean> callback) {
        this.remoteViews = remoteViews;
        this.callback = callback;
    }

    @Override
    public Unit invoke(List list) {
        return remoteViews.onDramaListLoaded(callback, list);
    }
}
