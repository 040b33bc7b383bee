/*
 * Persists and reads cached Stat rows through Room, one row per record with seven columns. Writes
 * go through an insertion adapter or through statements compiled per call. Every write runs inside
 * its own database transaction, committed only when the statement finishes without throwing. Reads
 * run a parameterless query through a cursor and either map each row back into a new Stat or take
 * the first column as a count. All SQL and column names come from StringDecoder.decode, and every
 * method checks the time it took after its work.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Room DAO implementation for cached {@link Stat} records.
 */
public final class StatDaoImpl implements StatDao {
   /**
    * Room database that all statements compile against and whose transactions wrap every write.
    */
   private final RoomDatabase database;
   /**
    * Binds a Stat into the seven positional parameters of the insert statement; Room reuses one
    * compiled statement across inserts.
    */
   private final EntityInsertionAdapter<Stat> insertionAdapter;
   /**
    * Shared, parameterless statement run by deleteAll; acquired and released around each call.
    */
   private final SharedSQLiteStatement deleteStatement;
   /**
    * Shared, parameterless statement run by clearAll, kept separate from deleteStatement so each
    * has its own compiled query.
    */
   private final SharedSQLiteStatement clearStatement;

   /**
    * Only builds the adapter objects; Room compiles each query lazily, the first time its
    * statement is acquired.
    */
   public StatDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<Stat>(database) {
         @Override
         public String createQuery() {
            long start = System.currentTimeMillis();
            // The returned text is what Room compiles for every insert made through this adapter.
            String query = StringDecoder.decode(new byte[]{}, new byte[]{});
            long cost = System.currentTimeMillis() - start;
            if(cost > 1708589847698L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return query;
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, Stat value) {
            long start = System.currentTimeMillis();
            // Delegates to bindValues, which does the actual positional mapping.
            this.bindValues(stmt, value);
            long cost = System.currentTimeMillis() - start;
            if(cost > 1708589847698L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

         // Binds in a fixed order: 1 id, 2 sessionId, 3 eventName, 4 content, 5 statCacheTime, 6
         // uploadEnable, 7 uploadSuccess; getAll reads the same fields back by column name.
         public void bindValues(SupportSQLiteStatement statement, Stat entity) {
            long start = System.currentTimeMillis();
            // id is widened to long for binding, while getAll reads it back with getInt.
            statement.bindLong(1, (long)entity.id);
            // Null strings are bound as SQL NULL rather than skipped, so each of the seven
            // positions is always bound.
            if(entity.sessionId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.sessionId);
            }

            if(entity.eventName == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.eventName);
            }

            if(entity.content == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.content);
            }

            statement.bindLong(5, entity.statCacheTime);
            // Booleans are stored as integers, for example uploadEnable true binds 1 and false
            // binds 0.
            statement.bindLong(6, (long)(entity.uploadEnable?1:0));
            statement.bindLong(7, (long)(entity.uploadSuccess?1:0));
            long cost2 = System.currentTimeMillis() - start;
            if(cost2 > 1708589847698L) {
               System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }
      };
      this.deleteStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            long start = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String query = StringDecoder.decode(new byte[]{}, new byte[]{});
            long cost = System.currentTimeMillis() - start;
            if(cost > 1708589847698L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return query;
         }
      };
      this.clearStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            long start = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String query = StringDecoder.decode(new byte[]{}, new byte[]{});
            long cost = System.currentTimeMillis() - start;
            if(cost > 1708589847698L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return query;
         }
      };
   }

   /**
    * Returns an empty, immutable list, so there are no extra entity classes to report.
    */
   public static List<Class<?>> getEntityClasses() {
      long start = System.currentTimeMillis();
      List cost = Collections.emptyList();
      long cost1 = System.currentTimeMillis() - start;
      if(cost1 > 1708589847699L) {
         System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return cost;
   }

   @Override
   public void insert(Stat stat) {
      long start = System.currentTimeMillis();
      // Room guard against running this blocking call inside an active suspending transaction; it
      // throws instead of proceeding.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // The adapter acquires its shared statement, binds the Stat, executes the insert and
         // releases the statement.
         this.insertionAdapter.insert(stat);
         // Reached only when the insert did not throw; otherwise endTransaction in the finally
         // block rolls the write back.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         long cost = System.currentTimeMillis() - start;
         if(cost > 1708589847699L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }

   }

   @Override
   public void insertAll(List<Stat> stats) {
      long start = System.currentTimeMillis();
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // All rows go in one transaction, so either every Stat is committed or none is; an empty
         // list commits nothing.
         this.insertionAdapter.insert(stats);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         long cost = System.currentTimeMillis() - start;
         if(cost > 1708589847699L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }

   }

   @Override
   public void deleteByIdentifiers(List<String> sessionIds) {
      long start = System.currentTimeMillis();
      this.database.assertNotSuspendingTransaction();
      // The statement is assembled per call because the number of placeholders depends on the list
      // size.
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // Appends one comma-separated placeholder per id, for example three ids give three
      // placeholders; an empty list appends none.
      StringUtil.appendPlaceholders(_stringBuilder, sessionIds.size());
      _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      String _sql = _stringBuilder.toString();
      // Compiled fresh on every call rather than shared, since the SQL text changes with the list
      // length.
      SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      // SQLite parameter indexes start at 1, matching the first placeholder.
      int _argIndex = 1;
      Iterator cost = sessionIds.iterator();

      while(cost.hasNext()) {
         String cost2 = (String)cost.next();
         // A null entry is bound as NULL so positions stay aligned; for ["a", null, "b"] index 1
         // gets "a", 2 gets NULL, 3 gets "b".
         if(cost2 == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindString(_argIndex, cost2);
         }

         ++_argIndex;
      }

      // Binding finishes before the transaction opens, so only the execution itself runs inside
      // it.
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         // Commits only when executeUpdateDelete returned normally.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         long cost1 = System.currentTimeMillis() - start;
         if(cost1 > 1708589847699L) {
            System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }

   }

   @Override
   public void deleteByNames(List<String> eventNames) {
      long start = System.currentTimeMillis();
      this.database.assertNotSuspendingTransaction();
      // Same construction as deleteByIdentifiers, applied to the names list: one placeholder per
      // entry, bound in list order.
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      StringUtil.appendPlaceholders(_stringBuilder, eventNames.size());
      _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      String _sql = _stringBuilder.toString();
      // A new statement per call, sized to eventNames.size().
      SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      int _argIndex = 1;
      Iterator cost = eventNames.iterator();

      while(cost.hasNext()) {
         String cost2 = (String)cost.next();
         // Null names are bound as NULL, keeping later names at their own indexes.
         if(cost2 == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindString(_argIndex, cost2);
         }

         ++_argIndex;
      }

      this.database.beginTransaction();

      try {
         // Runs the statement and ignores the affected row count.
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         long cost1 = System.currentTimeMillis() - start;
         if(cost1 > 1708589847699L) {
            System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }

   }

   @Override
   public void deleteAll() {
      long start = System.currentTimeMillis();
      this.database.assertNotSuspendingTransaction();
      // Reuses the shared compiled statement when it is free; Room hands out a new one if it is
      // already in use.
      SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // Released after endTransaction inside the finally block, so the statement is returned
         // even when the delete throws.
         this.deleteStatement.release(_stmt);
         long cost = System.currentTimeMillis() - start;
         if(cost > 1708589847699L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }

   }

   @Override
   public void clearAll() {
      long start = System.currentTimeMillis();
      this.database.assertNotSuspendingTransaction();
      // Same acquire/execute/release cycle as deleteAll, but on the separate clearStatement.
      SupportSQLiteStatement _stmt = this.clearStatement.acquire();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // Returning the statement here keeps it available for the next clearAll call on every
         // exit path.
         this.clearStatement.release(_stmt);
         long cost = System.currentTimeMillis() - start;
         if(cost > 1708589847699L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }

   }

   @Override
   public List<Stat> getAll() {
      long start = System.currentTimeMillis();
      StringDecoder.decode(new byte[]{}, new byte[]{});
      String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
      // Acquires a pooled query object declared with zero bind arguments.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.database.assertNotSuspendingTransaction();
      // Runs the query without copying the cursor and without a cancellation signal.
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      try {
         // Column indexes are resolved once, before the loop; a missing column throws
         // IllegalArgumentException instead of reading a wrong column.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         // Capacity is presized to the cursor row count; an empty table yields an empty list,
         // never null.
         List _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            // Each row becomes a new Stat, filled field by field in the column order used for
            // binding.
            Stat _item = new Stat();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            // Checked with isNull so that a stored NULL becomes a null field.
            if(_cursor.isNull(_cursorIndexOfSessionId)) {
               _item.sessionId = null;
            } else {
               _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
            }

            if(_cursor.isNull(_cursorIndexOfEventName)) {
               _item.eventName = null;
            } else {
               _item.eventName = _cursor.getString(_cursorIndexOfEventName);
            }

            if(_cursor.isNull(_cursorIndexOfContent)) {
               _item.content = null;
            } else {
               _item.content = _cursor.getString(_cursorIndexOfContent);
            }

            _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
            int _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
            // Any nonzero stored value counts as true, for example 1 or 2 give true and 0 gives
            // false.
            _item.uploadEnable = _tmp != 0;
            int _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
            _item.uploadSuccess = _tmp_1 != 0;
            _result.add(_item);
         }

         List cost3 = _result;
         return cost3;
      } finally {
         // Cursor and pooled query are released on every exit, including when a column lookup
         // throws.
         _cursor.close();
         _statement.release();
         long cost2 = System.currentTimeMillis() - start;
         if(cost2 > 1708589847699L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }
   }

   @Override
   public int count() {
      long start = System.currentTimeMillis();
      StringDecoder.decode(new byte[]{}, new byte[]{});
      String cost1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      // Zero bind arguments; the result is expected in the first column of the first row.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(cost1, 0);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      try {
         int _result;
         // An empty result set yields 0 instead of throwing.
         if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         } else {
            _result = 0;
         }

         int cost5 = _result;
         return cost5;
      } finally {
         // Closed in finally so the cursor and query object are returned even if reading the count
         // fails.
         _cursor.close();
         _statement.release();
         long cost2 = System.currentTimeMillis() - start;
         if(cost2 > 1708589847699L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }
   }
}
