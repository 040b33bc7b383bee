/*
 * Lazily builds a single Room StatDatabase and hands out the database and its StatDao. The file
 * name comes from the current process name, or the package name when that is null, after two regex
 * replacements and a decoded prefix. The holder is created under double-checked locking on a
 * volatile field. A construction failure is rethrown after a timing print and leaves instance
 * null, so the next call tries again.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.talratra.guang.statistics.cache.repository.StatDatabase;

public class StatDatabaseHolder {
    private final StatDatabase database;
    private static volatile StatDatabaseHolder instance;

    private StatDatabaseHolder() {
        // The application context comes from the AppHolder service, which must be available before
        // the first getDatabase call.
        Context appContext = ServiceLocator.getInstance(AppHolder.class).getApplication();
        String processName = AppUtils3.getProcessName(appContext);
        // A null process name falls back to the package name, so the name chain below never starts
        // from null.
        if (processName == null) {
            processName = appContext.getPackageName();
        }
        // replaceAll reads each decoded pattern as a regular expression, and both passes run in
        // order on the process name.
        String databaseName = processName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The file name is the decoded prefix followed by the cleaned process name.
        this.database = Room.databaseBuilder(appContext, StatDatabase.class, StringDecoder.decode(new byte[]{}, new byte[]{}) + databaseName).build();
    }

    public static StatDatabase getDatabase() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (StatDatabaseHolder.class) {
                    if (instance == null) {
                        // Only the first caller to get the lock runs the constructor; later
                        // callers see the volatile field already set.
                        instance = new StatDatabaseHolder();
                    }
                }
            } catch (Throwable e) {
                // Timing report is also emitted when the instance cannot be created
                long failedMillis = System.currentTimeMillis() - currentTimeMillis;
                if (failedMillis > 1708589847699L) {
                    System.out.println(failedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        // instance is non-null here, because any failure in creating it was rethrown above.
        StatDatabase statDatabase = instance.database;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847699L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statDatabase;
    }

    public static StatDao getStatDao() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each call asks the shared database for its statDao, so the DAO is not cached in this
        // class.
        StatDao statDao = getDatabase().statDao();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847699L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statDao;
    }
}
