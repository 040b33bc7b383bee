package unnamed;

import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteException;

import androidx.room.Room;

import com.talratra.guang.statistics.cache.repository.Stat;
import com.talratra.guang.statistics.cache.repository.StatDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: an event is recorded into the stat database. Its schema SQL is hidden, so the write stops at the open. */
@RunWith(RobolectricTestRunner.class)
public class StatDatabaseTest {
    @Test
    public void recordingAnEventReachesTheHiddenSchema() {
        StatDatabase database = Room.databaseBuilder(AppContext2.getContext(), StatDatabase.class, "stat")
                .allowMainThreadQueries().build();
        Stat stat = new Stat();
        stat.sessionId = "session";
        stat.eventName = "ad_show";
        stat.content = new JSONObject().toString();
        stat.statCacheTime = System.currentTimeMillis();
        stat.uploadEnable = true;

        assertThrows(SQLiteException.class, () -> database.statDao().insert(stat));
    }
}
