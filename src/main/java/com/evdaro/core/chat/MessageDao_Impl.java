/*
 * Maps chat Message objects to rows of the messages table through Room and back. Writes go through
 * one insertion adapter and three reusable statements built in the constructor, and each call runs
 * in its own transaction that rolls back unless it is marked successful. Reads come from
 * getAllMessages, whose Flowable runs its query again whenever the messages table changes.
 * Booleans are stored as 1 or 0, and form data is stored as a string from the shared
 * FormDataJsonConverter. The order in which columns are bound must match the column list in the
 * INSERT.
 */
package com.evdaro.core.chat;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evdaro.core.chat.entities.FormData;
import com.evdaro.core.chat.entities.Message;
import com.evdaro.data.support.chat.FormDataJsonConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  private final SharedSQLiteStatement __preparedStmtOfRemoveMessages;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfRemoveMsg;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds all eleven Message fields into the INSERT below, so parameter positions 1 to 11 in
    // bind must follow the column order in createQuery.
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing the row, and nullif(?, 0) writes an id of 0 as NULL rather than 0.
        return "INSERT OR ABORT INTO `messages` (`id`,`agentName`,`messageText`,`isAgentMessage`,`agentAlias`,`chatEnded`,`defaultMessage`,`agentID`,`formData`,`formSubmitted`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        stmt.bindLong(1, value.getId());
        if (value.getAgentName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAgentName());
        }
        if (value.getMessageText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessageText());
        }
        final int _tmp;
        // Booleans become 1 or 0 here, and getAllMessages reads them back treating any non-zero
        // value as true.
        _tmp = value.isAgentMessage() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getAgentAlias() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAgentAlias());
        }
        final int _tmp_1;
        _tmp_1 = value.getChatEnded() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getDefaultMessage() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        if (value.getAgentID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAgentID());
        }
        final String _tmp_3;
        // When the converter returns null, formData is stored as SQL NULL.
        _tmp_3 = __formDataConverter.toJson2(value.getFormData());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = value.getFormSubmitted() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        stmt.bindLong(11, value.getType());
      }
    };
    // Each SharedSQLiteStatement compiles its SQL once and hands the same statement out through
    // acquire, so every caller must release it after use.
    this.__preparedStmtOfRemoveMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update messages set formSubmitted=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages where type=?";
        return _query;
      }
    };
  }

  /**
   * Inserts one message in its own transaction and returns the row id from insertAndReturnId. If
   * the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
   * back.
   */
  @Override
  public long addMessage(final Message message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMessage.insertAndReturnId(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Instance initializers run before the constructor body, so this converter exists before any
   * adapter bind can use it, even though it is declared after the constructor.
   */
  private final FormDataJsonConverter __formDataConverter = new FormDataJsonConverter();

  /**
   * Returns a Flowable that runs SELECT * when subscribed and again whenever Room reports a change
   * to the messages table. Each run emits the whole table as a new list, and an empty table gives
   * an empty list.
   */
  @Override
  public Flowable<List<Message>> getAllMessages() {
    final String _sql = "SELECT * FROM messages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"messages"}, new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so a missing column throws before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAgentName = CursorUtil.getColumnIndexOrThrow(_cursor, "agentName");
          final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "messageText");
          final int _cursorIndexOfIsAgentMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgentMessage");
          final int _cursorIndexOfAgentAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "agentAlias");
          final int _cursorIndexOfChatEnded = CursorUtil.getColumnIndexOrThrow(_cursor, "chatEnded");
          final int _cursorIndexOfDefaultMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultMessage");
          final int _cursorIndexOfAgentID = CursorUtil.getColumnIndexOrThrow(_cursor, "agentID");
          final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
          final int _cursorIndexOfFormSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "formSubmitted");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpAgentName;
            _tmpAgentName = _cursor.getString(_cursorIndexOfAgentName);
            final String _tmpMessageText;
            _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
            final boolean _tmpIsAgentMessage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAgentMessage);
            _tmpIsAgentMessage = _tmp != 0;
            final String _tmpAgentAlias;
            _tmpAgentAlias = _cursor.getString(_cursorIndexOfAgentAlias);
            final boolean _tmpChatEnded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfChatEnded);
            _tmpChatEnded = _tmp_1 != 0;
            final boolean _tmpDefaultMessage;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultMessage);
            _tmpDefaultMessage = _tmp_2 != 0;
            final String _tmpAgentID;
            _tmpAgentID = _cursor.getString(_cursorIndexOfAgentID);
            final FormData _tmpFormData;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFormData);
            _tmpFormData = __formDataConverter.fromJson(_tmp_3);
            final boolean _tmpFormSubmitted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFormSubmitted);
            _tmpFormSubmitted = _tmp_4 != 0;
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item = new Message(_tmpId,_tmpAgentName,_tmpMessageText,_tmpIsAgentMessage,_tmpAgentAlias,_tmpChatEnded,_tmpDefaultMessage,_tmpAgentID,_tmpFormData,_tmpFormSubmitted,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every run of this callable shares the same query object, so the query is released only
      // when the callable itself is garbage-collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts the whole list in one transaction. A conflict on any message aborts with an exception,
   * and the earlier inserts from the same call are rolled back.
   */
  @Override
  public void insertAllMessages(final List<Message> message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default removeInsertAllMessages body inside one transaction, so its steps
   * either all commit or are all rolled back.
   */
  @Override
  public void removeInsertAllMessages(final List<Message> messages) {
    __db.beginTransaction();
    try {
      MessageDao.DefaultImpls.removeInsertAllMessages(this, messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeMessages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveMessages.acquire();
    __db.beginTransaction();
    try {
      // Releasing the statement in the finally block returns it to the pool even when execution
      // throws.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveMessages.release(_stmt);
    }
  }

  /**
   * Sets formSubmitted on the row with the given id: update(true, 7) binds 1 and 7. An id that
   * matches no row changes nothing.
   */
  @Override
  public void update(final boolean formSubmitted, final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = formSubmitted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Deletes every message whose type equals the argument: removeMsg(2) removes all rows with type
   * 2 and leaves the rest.
   */
  @Override
  public void removeMsg(final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveMsg.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveMsg.release(_stmt);
    }
  }
}
