package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands the notification state to the clearing of the notification. */
public final class ClearStateListener implements Function1<Integer, Unit> {
    public static final ClearStateListener INSTANCE = new ClearStateListener();

    private ClearStateListener() {
    }

    @Override
    public Unit invoke(Integer state) {
        return DramaNotificationManagement.cancelOnResult(state);
    }
}
