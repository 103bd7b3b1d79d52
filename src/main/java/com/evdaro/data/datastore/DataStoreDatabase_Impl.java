/*
 * Builds and opens the SQLite database at schema version 2, holding the entities and testentities
 * tables, and hands out one lazily created DAO for each. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, validates and opens the schema, notifying any registered callbacks
 * at each step. The invalidation tracker watches both tables, so observers of either learn of
 * writes. When Room opens an existing file, it compares the identity hash stored in
 * room_master_table with the first hash passed to RoomOpenHelper.
 */
package com.evdaro.data.datastore;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DataStoreDatabase_Impl extends DataStoreDatabase {
  /**
   * volatile lets the unsynchronized null check in the getter see a DAO published by another
   * thread.
   */
  private volatile DataStoreDao _entityDao;

  private volatile TestDataDao _testDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Factory _openHelperFactory = configuration.sqliteOpenHelperFactory;
    // The 2 is the schema version that the opened file must reach, through a migration if the file
    // is older.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `entities` (`entityName` TEXT NOT NULL, `entityData` TEXT NOT NULL, `entityTime` INTEGER NOT NULL, PRIMARY KEY(`entityName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `testentities` (`testPhone` TEXT NOT NULL, `testEnvironment` TEXT NOT NULL, PRIMARY KEY(`testPhone`))");
        // room_master_table stores the identity hash, so later opens can check the file's schema
        // against this code's schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d63c4b88bf5f5a6c1c2d51385678f87')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `entities`");
        _db.execSQL("DROP TABLE IF EXISTS `testentities`");
        // Callbacks learn of the drop only after both tables are gone.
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
        // mDatabase and the invalidation tracker are set before user callbacks run, so a callback
        // that queries on open already sees a tracked database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Describes the expected entities table. Each TableInfo.Column gives a name, a type, a
        // not-null flag and a primary-key position, where 1 marks entityName as the only key
        // column and 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsEntities = new HashMap<String, TableInfo.Column>(3);
        _columnsEntities.put("entityName", new TableInfo.Column("entityName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntities.put("entityData", new TableInfo.Column("entityData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntities.put("entityTime", new TableInfo.Column("entityTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntities = new TableInfo("entities", _columnsEntities, _foreignKeysEntities, _indicesEntities);
        final TableInfo _existingEntities = TableInfo.read(_db, "entities");
        // Validation stops at the first table whose definition in the file differs, returning a
        // message with the expected and found definitions, so testentities is not checked if
        // entities already failed.
        if (! _infoEntities.equals(_existingEntities)) {
          return new RoomOpenHelper.ValidationResult(false, "entities(com.evdaro.data.datastore.DataStoreEntity).\n"
                  + " Expected:\n" + _infoEntities + "\n"
                  + " Found:\n" + _existingEntities);
        }
        final HashMap<String, TableInfo.Column> _columnsTestentities = new HashMap<String, TableInfo.Column>(2);
        _columnsTestentities.put("testPhone", new TableInfo.Column("testPhone", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestentities.put("testEnvironment", new TableInfo.Column("testEnvironment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestentities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestentities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestentities = new TableInfo("testentities", _columnsTestentities, _foreignKeysTestentities, _indicesTestentities);
        final TableInfo _existingTestentities = TableInfo.read(_db, "testentities");
        if (! _infoTestentities.equals(_existingTestentities)) {
          return new RoomOpenHelper.ValidationResult(false, "testentities(com.evdaro.data.datastore.TestDataEntity).\n"
                  + " Expected:\n" + _infoTestentities + "\n"
                  + " Found:\n" + _existingTestentities);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6d63c4b88bf5f5a6c1c2d51385678f87", "58958913b9dc430493208e872d4844f0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = _openHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties both tables in one transaction but keeps their definitions, and refuses to run on the
   * main thread.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `entities`");
      _db.execSQL("DELETE FROM `testentities`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only the two named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "entities","testentities");
  }

  /**
   * Uses double-checked locking: the first call creates the DAO under the database lock, and every
   * later call returns that same instance without locking.
   */
  @Override
  public DataStoreDao getEntityDao() {
    if (_entityDao != null) {
      return _entityDao;
    } else {
      synchronized(this) {
        if(_entityDao == null) {
          _entityDao = new DataStoreDao_Impl(this);
        }
        return _entityDao;
      }
    }
  }

  /**
   * Applies the same lazy single-instance rule as getEntityDao to the testentities DAO.
   */
  @Override
  public TestDataDao getTestDataDao() {
    if (_testDataDao != null) {
      return _testDataDao;
    } else {
      synchronized(this) {
        if(_testDataDao == null) {
          _testDataDao = new TestDataDaoImpl(this);
        }
        return _testDataDao;
      }
    }
  }
}
