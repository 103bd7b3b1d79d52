/*
 * Reads and writes rows of the testentities table through a Room database, one row per
 * TestDataEntity with the columns testPhone and testEnvironment. The constructor builds the
 * insertion and deletion adapters once, and the insert and delete methods reuse them, each inside
 * its own transaction. getAll does not touch the database when called: it returns a Maybe whose
 * callable runs the SELECT at subscription time and maps each cursor row back into an entity.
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

public final class TestDataDaoImpl implements TestDataDao {
    private final RoomDatabase __db;

    /**
     * Built on INSERT OR REPLACE, so a row that breaks a uniqueness constraint on the table
     * replaces the row already stored instead of failing the insert.
     */
    private final EntityInsertionAdapter<TestDataEntity> __insertionAdapterOfTestDataEntity;

    /**
     * Matches rows by testPhone alone; the entity's testEnvironment plays no part in choosing
     * which rows are deleted.
     */
    private final EntityDeletionOrUpdateAdapter<TestDataEntity> __deletionAdapterOfTestDataEntity;

    public TestDataDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTestDataEntity = new EntityInsertionAdapter<TestDataEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `testentities` (`testPhone`,`testEnvironment`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final TestDataEntity value) {
                // Parameter indexes 1 and 2 follow the column order written in the INSERT
                // statement above, so reordering those columns means reordering these binds.
                if (value.getTestPhone() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTestPhone());
                }
                if (value.getTestEnvironment() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTestEnvironment());
                }
            }
        };
        this.__deletionAdapterOfTestDataEntity = new EntityDeletionOrUpdateAdapter<TestDataEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `testentities` WHERE `testPhone` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final TestDataEntity value) {
                if (value.getTestPhone() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTestPhone());
                }
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM testentities";
                return _query;
            }
        };
    }

    @Override
    public long insert(final TestDataEntity test) {
        // Room rejects this blocking call when the thread is inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the written row.
            final long _result = __insertionAdapterOfTestDataEntity.insertAndReturnId(test);
            // Marking success before endTransaction makes it commit; if the insert throws, the
            // finally block ends the transaction unmarked and it rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Maybe<List<TestDataEntity>> getAll() {
        final String _sql = "SELECT * FROM testentities ORDER BY testEnvironment ASC";
        // Acquired with zero arguments, as the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Each subscription reruns the query; an empty table gives a success with an empty list,
        // not an empty Maybe.
        return Maybe.fromCallable(new Callable<List<TestDataEntity>>() {
            @Override
            public List<TestDataEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Throws if the result set lacks either column, instead of reading from index
                    // -1.
                    final int _cursorIndexOfTestPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "testPhone");
                    final int _cursorIndexOfTestEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "testEnvironment");
                    // Presized to the row count so the loop never grows the list.
                    final List<TestDataEntity> _result = new ArrayList<TestDataEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TestDataEntity _item;
                        final String _tmpTestPhone = _cursor.getString(_cursorIndexOfTestPhone);
                        final String _tmpTestEnvironment = _cursor.getString(_cursorIndexOfTestEnvironment);
                        _item = new TestDataEntity(_tmpTestPhone,_tmpTestEnvironment);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is released even when mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public int delete(final TestDataEntity test) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // handle returns the number of rows removed, so deleting a phone that has no stored
            // row gives 0.
            _total += __deletionAdapterOfTestDataEntity.handle(test);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }
}
