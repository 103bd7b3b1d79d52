/*
 * Implements DataStoreDao over the entities table, whose primary key is entityName, so each name
 * holds at most one row. Writes use an INSERT OR REPLACE adapter, a delete-by-name adapter and one
 * shared DELETE statement, each inside a transaction that rolls back unless marked successful.
 * Reads bind their arguments when the method is called, but they run the query only when the
 * returned Maybe is subscribed, and again on each later subscription. A lookup that finds no row
 * makes the Maybe complete without a value, while the LIKE lookup always succeeds with a list,
 * which may be empty.
 */
package com.evdaro.data.datastore;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DataStoreDao_Impl implements DataStoreDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DataStoreEntity> __insertionAdapterOfDataStoreEntity;

  private final EntityDeletionOrUpdateAdapter<DataStoreEntity> __deletionAdapterOfDataStoreEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DataStoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataStoreEntity = new EntityInsertionAdapter<DataStoreEntity>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, inserting a name that already exists deletes the old row and
        // writes the new data and time in its place instead of failing.
        return "INSERT OR REPLACE INTO `entities` (`entityName`,`entityData`,`entityTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataStoreEntity value) {
        if (value.getEntityName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEntityName());
        }
        if (value.getEntityData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEntityData());
        }
        stmt.bindLong(3, value.getEntityTime());
      }
    };
    this.__deletionAdapterOfDataStoreEntity = new EntityDeletionOrUpdateAdapter<DataStoreEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the name is bound, so delete matches the stored row by its key even when the passed
        // entity's data or time differ.
        return "DELETE FROM `entities` WHERE `entityName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataStoreEntity value) {
        if (value.getEntityName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEntityName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM entities";
        return _query;
      }
    };
  }

  /**
   * Returns the row id of the inserted or replacing row, as reported by insertAndReturnId.
   */
  @Override
  public long insert(final DataStoreEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDataStoreEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All entities are written in one transaction and in array order, so a later entity with the
   * same name as an earlier one replaces it.
   */
  @Override
  public void insertAll(final DataStoreEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataStoreEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A null name is bound as NULL. Because NULL = NULL is not true in SQL, the query then finds no
   * row and the Maybe completes empty.
   */
  @Override
  public Maybe<DataStoreEntity> getEntity(final String entityName) {
    final String _sql = "SELECT * FROM entities WHERE entityName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (entityName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityName);
    }
    // Maybe.fromCallable treats a null result as completion without a value, which is how a
    // missing row reaches the subscriber.
    return Maybe.fromCallable(new Callable<DataStoreEntity>() {
      @Override
      public DataStoreEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "entityData");
          final int _cursorIndexOfEntityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTime");
          final DataStoreEntity _result;
          // Only the first row is read, and with entityName as the primary key there is at most
          // one.
          if(_cursor.moveToFirst()) {
            final String _tmpEntityName;
            _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            final String _tmpEntityData;
            _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            final long _tmpEntityTime;
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            _result = new DataStoreEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Each subscription reuses the bound query, so it is released only when this callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the number of rows removed: 1 when a row with the entity's name existed and 0
   * otherwise.
   */
  @Override
  public int delete(final DataStoreEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfDataStoreEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The argument is a LIKE pattern, so wildcards come from the caller. For example, 'user%'
   * matches every name starting with user, and a name with no wildcard matches only that name,
   * ignoring ASCII case under SQLite's default LIKE.
   */
  @Override
  public Maybe<List<DataStoreEntity>> getEntitiesLike(final String entityName) {
    final String _sql = "SELECT * FROM entities WHERE entityName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (entityName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityName);
    }
    return Maybe.fromCallable(new Callable<List<DataStoreEntity>>() {
      @Override
      public List<DataStoreEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "entityData");
          final int _cursorIndexOfEntityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTime");
          // When nothing matches, the result is an empty list, which the Maybe emits as a value
          // rather than completing empty.
          final List<DataStoreEntity> _result = new ArrayList<DataStoreEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DataStoreEntity _item;
            final String _tmpEntityName;
            _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            final String _tmpEntityData;
            _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            final long _tmpEntityTime;
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            _item = new DataStoreEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes every row of entities through the shared statement, which the finally block releases
   * even if execution throws.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * The time comparison is strict: with a stored entityTime of 100, passing 99 returns the row and
   * passing 100 completes empty. This lets a caller read an entry only if it was written after a
   * given time.
   */
  @Override
  public Maybe<DataStoreEntity> getEntityNewerThan(final String entityName, final long entityTime) {
    final String _sql = "SELECT * FROM entities WHERE entityName = ? AND entityTime > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (entityName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, entityTime);
    return Maybe.fromCallable(new Callable<DataStoreEntity>() {
      @Override
      public DataStoreEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "entityData");
          final int _cursorIndexOfEntityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTime");
          final DataStoreEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpEntityName;
            _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            final String _tmpEntityData;
            _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            final long _tmpEntityTime;
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            _result = new DataStoreEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
