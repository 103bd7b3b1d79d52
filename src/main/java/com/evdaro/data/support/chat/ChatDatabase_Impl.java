/*
 * Implements the chat database on Room with a single `messages` table: it creates, validates and
 * clears that table, and lazily hands out one MessageDao bound to this database. createOpenHelper
 * plugs a RoomOpenHelper delegate into the configured SQLite open-helper factory, so table
 * creation, migration hooks, schema validation and open-time setup all run through the delegate's
 * callbacks when the database is opened. createInvalidationTracker registers the same table name,
 * so observers can be told when `messages` changes. clearAllTables writes through getOpenHelper,
 * which returns the helper that createOpenHelper built.
 */
package com.evdaro.data.support.chat;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evdaro.core.chat.MessageDao;
import com.evdaro.core.chat.MessageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete ChatDatabase whose only added state is the cached DAO; the callbacks list and the open
 * connection live in the RoomDatabase fields mCallbacks and mDatabase.
 */
public final class ChatDatabase_Impl extends ChatDatabase {
    /**
     * Volatile so the double-checked lazy creation in messageDao hands a fully built DAO to
     * other threads.
     */
    private volatile MessageDao messageDao;

    @Override
    public void clearAllTables() {
        // Deleting rows blocks on disk I/O, so a call from the main thread is rejected before any
        // work starts.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the delete back instead of leaving the transaction open.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `messages`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty, and the only tracked table
        // is `messages`, which matches the single table created below.
        HashMap<String, String> shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> viewTablesMap = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTablesMap, new String[]{"messages"});
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 3 is the schema version, which RoomOpenHelper compares with the on-disk
        // version to choose between create, migrate or destructive recreate.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Nullability here must agree with onValidateSchema: agentName and formData are
                // the only nullable columns, and columns such as isAgentMessage and chatEnded are
                // INTEGER NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `agentName` TEXT, `messageText` TEXT NOT NULL, `isAgentMessage` INTEGER NOT NULL, `agentAlias` TEXT NOT NULL, `chatEnded` INTEGER NOT NULL, `defaultMessage` INTEGER NOT NULL, `agentID` TEXT NOT NULL, `formData` TEXT, `formSubmitted` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the same identity string that is passed to RoomOpenHelper below,
                // and the helper compares the two when the database is opened.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad65edf4ebcca58942a1c8a34f1fa2e2')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // After the table is dropped, each registered callback's onDestructiveMigration
                // runs in list order, so listeners learn that the stored data was discarded.
                _db.execSQL("DROP TABLE IF EXISTS `messages`");
                // mCallbacks can be null when no callbacks were registered, so each loop in this
                // delegate checks it before reading its size.
                if (ChatDatabase_Impl.this.mCallbacks != null) {
                    int _size = ChatDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) ChatDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }

            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (ChatDatabase_Impl.this.mCallbacks != null) {
                    int _size = ChatDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) ChatDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and the invalidation tracker initialised before any
                // onOpen callback runs, so those callbacks see a fully set-up database.
                ChatDatabase_Impl.this.mDatabase = _db;
                ChatDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (ChatDatabase_Impl.this.mCallbacks != null) {
                    int _size = ChatDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) ChatDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before migration steps and removes any FTS sync triggers left by the old
                // schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives name, type, not-null flag and primary-key position, so id is
                // the only key column (position 1), and agentName and formData are the only
                // entries whose not-null flag is false.
                HashMap<String, TableInfo.Column> _columnsMessages = new HashMap(11);
                _columnsMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMessages.put("agentName", new TableInfo.Column("agentName", "TEXT", false, 0, null, 1));
                _columnsMessages.put("messageText", new TableInfo.Column("messageText", "TEXT", true, 0, null, 1));
                _columnsMessages.put("isAgentMessage", new TableInfo.Column("isAgentMessage", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("agentAlias", new TableInfo.Column("agentAlias", "TEXT", true, 0, null, 1));
                _columnsMessages.put("chatEnded", new TableInfo.Column("chatEnded", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("defaultMessage", new TableInfo.Column("defaultMessage", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("agentID", new TableInfo.Column("agentID", "TEXT", true, 0, null, 1));
                _columnsMessages.put("formData", new TableInfo.Column("formData", "TEXT", false, 0, null, 1));
                _columnsMessages.put("formSubmitted", new TableInfo.Column("formSubmitted", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet(0);
                HashSet<TableInfo.Index> _indicesMessages = new HashSet(0);
                TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
                // Reads the table as it exists on disk, so any difference in columns, types,
                // nullability, foreign keys or indices makes equals fail.
                TableInfo _existingMessages = TableInfo.read(_db, "messages");
                if (!_infoMessages.equals(_existingMessages)) {
                    // A false result makes the helper reject the database and report this message,
                    // which shows the expected and the found table descriptions one after the
                    // other.
                    return new RoomOpenHelper.ValidationResult(false, "messages(com.evdaro.core.chat.entities.Message).\n Expected:\n" + _infoMessages + "\n" + " Found:\n" + _existingMessages);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "ad65edf4ebcca58942a1c8a34f1fa2e2", "8334808596f872c8124c6610b321c98d");
        // The RoomOpenHelper is installed as the SQLite callback, so the factory's helper calls
        // the delegate above on create, upgrade and open, and the file name is taken from the
        // configuration.
        SupportSQLiteOpenHelper.Configuration.Builder config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        config.name(configuration.name);
        config.callback(_openHelper);
        return configuration.sqliteOpenHelperFactory.create(config.build());
    }

    @Override
    public MessageDao messageDao() {
        MessageDao dao;
        // Once the DAO exists, this path returns it without taking the lock.
        if (this.messageDao != null) {
            dao = this.messageDao;
            return dao;
        } else {
            synchronized (this) {
                // The field is checked again under the lock, so two threads that both pass the
                // first check still create only one MessageDao_Impl.
                if (this.messageDao == null) {
                    this.messageDao = new MessageDao_Impl(this);
                }

                dao = this.messageDao;
            }

            return dao;
        }
    }
}
