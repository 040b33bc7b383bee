package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands the notification state to the notification shown after the app has been idle. */
public class ActiveStateListener implements Function1<Integer, Unit> {
    private final DramaNotificationManagement management;

    public ActiveStateListener(DramaNotificationManagement management) {
        this.management = management;
    }

    @Override
    public Unit invoke(Integer state) {
        return management.onActiveVibrateCallback(state);
    }
}
