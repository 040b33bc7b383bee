/*
 * Wraps DramaNotificationManagement.onSoundCallback as a Kotlin Function1<Integer, Unit>, usable
 * wherever an (Int) -> Unit is expected; each invoke passes the state straight through.
 */
package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands the notification state to the sound notification. */
public class SoundStateListener implements Function1<Integer, Unit> {
    private final DramaNotificationManagement management;

    public SoundStateListener(DramaNotificationManagement management) {
        this.management = management;
    }

    @Override
    public Unit invoke(Integer state) {
        return management.onSoundCallback(state);
    }
}
