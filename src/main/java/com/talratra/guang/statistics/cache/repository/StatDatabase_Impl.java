/*
 * Supplies the open helper, the invalidation tracker and the DAO that Room needs for the one-table
 * Stat database. createOpenHelper wraps a RoomOpenHelper delegate for schema version 1 that
 * creates, drops and opens the tables. statDao lazily builds one StatDaoImpl bound to this
 * database. The SQL text, the table name and the hashes all come from StringDecoder calls.
 */
package com.talratra.guang.statistics.cache.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StatDao;
import unnamed.StatDaoImpl;
import unnamed.StringDecoder;

/** Room's implementation of {@link StatDatabase}, written the way the generated code reads (see {@link StatDaoImpl}). */
public final class StatDatabase_Impl extends StatDatabase {
    private volatile StatDao _statDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two trailing arguments are the identity hashes that RoomOpenHelper compares on open
        // with the hash stored in the master table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Creates Room's master table and stores the identity hash in it, which later
                // opens check against the hash given to RoomOpenHelper.
                _db.execSQL(RoomMasterTable.CREATE_QUERY);
                _db.execSQL(RoomMasterTable.createInsertQuery(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // After the drop, each registered callback is told of the destructive migration
                // and given the same database handle.
                _db.execSQL(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database handle and the invalidation tracker are set up before the user
                // callbacks run, so queries made from onOpen already have tracking.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }
        }, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // configuration.name picks the database file, and the factory carried in the configuration
        // builds the actual helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: there are no shadow tables and no views, so only the one decoded
        // table name is watched.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL(StringDecoder.decode(new byte[]{}, new byte[]{}));
            super.setTransactionSuccessful();
        } finally {
            // Because setTransactionSuccessful is never reached when the statement throws, ending
            // the transaction in finally rolls the clear back.
            super.endTransaction();
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Registers the list that StatDaoImpl.getEntityClasses returns under the StatDao key.
        _typeConvertersMap.put(StatDao.class, StatDaoImpl.getEntityClasses());
        return _typeConvertersMap;
    }

    @Override
    public StatDao statDao() {
        // Double-checked locking on the volatile field: the unsynchronized read serves later
        // calls, and the locked check creates only one StatDaoImpl even under concurrent first
        // calls.
        if (_statDao != null) {
            return _statDao;
        }
        synchronized (this) {
            if (_statDao == null) {
                _statDao = new StatDaoImpl(this);
            }
            return _statDao;
        }
    }
}
