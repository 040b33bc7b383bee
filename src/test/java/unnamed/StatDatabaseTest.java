package unnamed;

import static org.junit.Assert.*;

import androidx.room.Room;

import com.talratra.guang.statistics.cache.repository.Stat;
import com.talratra.guang.statistics.cache.repository.StatDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatDatabaseTest {
    @Test
    public void probe() {
        StatDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), StatDatabase.class, "stat_probe").allowMainThreadQueries().build();
        Stat stat = new Stat();
        stat.sessionId = "s1";
        try {
            db.statDao().insert(stat);
            System.out.println("PROBE insert ok; count=" + db.statDao().count());
        } catch (Throwable t) {
            System.out.println("PROBE " + t);
            t.printStackTrace(System.out);
        }
    }
}
