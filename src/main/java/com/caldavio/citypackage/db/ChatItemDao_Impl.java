/*
 * Stores and reads chat items in the chat_item_bean table of a Room database, and runs each
 * operation as a suspending call by handing a Callable to CoroutinesRoom.execute. The two write
 * paths, a batch insert and a single-row update, each run in an explicit transaction through a
 * statement adapter built once in the constructor. Each read binds a group id (history also binds
 * an upper id bound) into a pooled RoomSQLiteQuery. It then maps each cursor row, column by
 * column, into a ChatItemBean, and finally closes the cursor and releases the query. The reads
 * cover three cases: visible rows (show_states=1) paged newest first, the single newest visible
 * row, and the oldest hidden row (show_states=0).
 */
package com.caldavio.citypackage.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements ChatItemDao. Every public method returns the Object that CoroutinesRoom.execute gives
 * back, so callers see a suspending result of the type named in the Continuation.
 */
public final class ChatItemDao_Impl implements ChatItemDao {
  /**
   * The database that every method below works on, both for the transactions around writes and for
   * the queries behind reads.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by insertAllItem. It holds the INSERT text and the rule that maps bean
   * getters to the thirteen positional parameters.
   */
  private final EntityInsertionAdapter<ChatItemBean> __insertionAdapterOfChatItemBean;

  /**
   * Built once and reused by update. It binds the same thirteen values as the insert adapter, plus
   * a fourteenth for the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter<ChatItemBean> __updateAdapterOfChatItemBean;

  /**
   * Builds both adapters against the given database, so any instance is ready for writes as soon
   * as it is constructed.
   */
  public ChatItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatItemBean = new EntityInsertionAdapter<ChatItemBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw and abort the statement. nullif(?, 0) turns a
        // bound id of 0 into NULL: a bean whose id is still 0 stores no literal 0 id and leaves
        // the value to SQLite. Example: a bean with id 0 binds NULL, while a bean with id 42 binds
        // 42.
        return "INSERT OR ABORT INTO `chat_item_bean` (`user_head`,`talk_id`,`is_block`,`user_name`,`chat_content`,`chat_type`,`group_id`,`is_self_chat`,`chat_sub_type`,`chat_sub_content`,`show_states`,`status`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatItemBean value) {
        if (value.getUserHead() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserHead());
        }
        stmt.bindLong(2, value.getTalkId());
        // isBlock is tested for null before bindLong, so a missing block flag is stored as SQL
        // NULL and is not unboxed.
        if (value.isBlock() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.isBlock());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserName());
        }
        if (value.getChatContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChatContent());
        }
        if (value.getChatType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChatType());
        }
        stmt.bindLong(7, value.getGroupId());
        // isSelfChat is bound with no null check, unlike isBlock, so it is written as a plain
        // number.
        stmt.bindLong(8, value.isSelfChat());
        if (value.getChatSubType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChatSubType());
        }
        if (value.getChatSubContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChatSubContent());
        }
        stmt.bindLong(11, value.getShowStates());
        stmt.bindLong(12, value.getStatus());
        // The id goes into the nullif(?, 0) slot, which is where the 0-to-NULL swap happens.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__updateAdapterOfChatItemBean = new EntityDeletionOrUpdateAdapter<ChatItemBean>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites every column, id included, and the WHERE clause picks the row by
        // id. If no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `chat_item_bean` SET `user_head` = ?,`talk_id` = ?,`is_block` = ?,`user_name` = ?,`chat_content` = ?,`chat_type` = ?,`group_id` = ?,`is_self_chat` = ?,`chat_sub_type` = ?,`chat_sub_content` = ?,`show_states` = ?,`status` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatItemBean value) {
        if (value.getUserHead() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserHead());
        }
        stmt.bindLong(2, value.getTalkId());
        if (value.isBlock() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.isBlock());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserName());
        }
        if (value.getChatContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChatContent());
        }
        if (value.getChatType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChatType());
        }
        stmt.bindLong(7, value.getGroupId());
        stmt.bindLong(8, value.isSelfChat());
        if (value.getChatSubType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChatSubType());
        }
        if (value.getChatSubContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChatSubContent());
        }
        stmt.bindLong(11, value.getShowStates());
        stmt.bindLong(12, value.getStatus());
        // Setting id to the same value it is matched on keeps the row's key unchanged.
        stmt.bindLong(13, value.getId());
        // The fourteenth parameter fills the WHERE `id` = ?, so the update only touches the row
        // whose id equals the bean's id.
        stmt.bindLong(14, value.getId());
      }
    };
  }

  @Override
  public Object insertAllItem(final List<ChatItemBean> beans,
      Continuation<? super Unit> continuation) {
    // The true argument marks this as a write that runs inside a transaction, and the explicit
    // begin and end below wrap the whole list.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the insert once for each bean in list order. An empty list inserts nothing and
          // the empty transaction still commits.
          __insertionAdapterOfChatItemBean.insert(beans);
          // Reached only if every insert succeeded. If any row aborts, this line is skipped, and
          // endTransaction then rolls back the rows already inserted in this batch, so the list is
          // stored either whole or not at all.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on exception alike, so the transaction is always closed. That is
          // what either commits or undoes the batch.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Pages backwards through a group's visible rows: up to 10 rows with id below currentId, highest
   * id first. Example: visible ids 1 to 25 and currentId 21 give 20 down to 11; passing 11 next
   * gives 10 down to 1; passing 1 then gives an empty list.
   */
  @Override
  public Object loadHistory(final int groupId, final long currentId,
      Continuation<? super List<ChatItemBean>> continuation) {
    final String _sql = "SELECT * FROM chat_item_bean where group_id=? and show_states=1 and id<? order by id desc  limit 10 ";
    // The query object comes from a shared pool sized for two parameters and must be released
    // after use, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentId);
    // Passed to execute so that cancelling the calling coroutine can also cancel the running
    // SQLite query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means this read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatItemBean>>() {
      @Override
      public List<ChatItemBean> call() throws Exception {
        // Runs the bound query on the database. The false argument asks for the cursor to be used
        // as is, not copied into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once, before the loop, so SELECT * column order
          // does not matter. A column missing from the table throws here, before any row is read.
          final int _cursorIndexOfUserHead = CursorUtil.getColumnIndexOrThrow(_cursor, "user_head");
          final int _cursorIndexOfTalkId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_id");
          final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_block");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
          final int _cursorIndexOfChatContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_content");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIsSelfChat = CursorUtil.getColumnIndexOrThrow(_cursor, "is_self_chat");
          final int _cursorIndexOfChatSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_sub_type");
          final int _cursorIndexOfChatSubContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_sub_content");
          final int _cursorIndexOfShowStates = CursorUtil.getColumnIndexOrThrow(_cursor, "show_states");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Pre-sizes the list to the row count, which is at most 10 because of the LIMIT.
          final List<ChatItemBean> _result = new ArrayList<ChatItemBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatItemBean _item;
            final String _tmpUserHead;
            // Text columns and is_block are checked with isNull so that SQL NULL becomes Java null
            // rather than a default value.
            if (_cursor.isNull(_cursorIndexOfUserHead)) {
              _tmpUserHead = null;
            } else {
              _tmpUserHead = _cursor.getString(_cursorIndexOfUserHead);
            }
            final int _tmpTalkId;
            // talk_id, group_id, is_self_chat, show_states and status are read with getInt and no
            // null check. id is read with getLong.
            _tmpTalkId = _cursor.getInt(_cursorIndexOfTalkId);
            final Integer _tmpIsBlock;
            if (_cursor.isNull(_cursorIndexOfIsBlock)) {
              _tmpIsBlock = null;
            } else {
              _tmpIsBlock = _cursor.getInt(_cursorIndexOfIsBlock);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpChatContent;
            if (_cursor.isNull(_cursorIndexOfChatContent)) {
              _tmpChatContent = null;
            } else {
              _tmpChatContent = _cursor.getString(_cursorIndexOfChatContent);
            }
            final String _tmpChatType;
            if (_cursor.isNull(_cursorIndexOfChatType)) {
              _tmpChatType = null;
            } else {
              _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
            }
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            final int _tmpIsSelfChat;
            _tmpIsSelfChat = _cursor.getInt(_cursorIndexOfIsSelfChat);
            final String _tmpChatSubType;
            if (_cursor.isNull(_cursorIndexOfChatSubType)) {
              _tmpChatSubType = null;
            } else {
              _tmpChatSubType = _cursor.getString(_cursorIndexOfChatSubType);
            }
            final String _tmpChatSubContent;
            if (_cursor.isNull(_cursorIndexOfChatSubContent)) {
              _tmpChatSubContent = null;
            } else {
              _tmpChatSubContent = _cursor.getString(_cursorIndexOfChatSubContent);
            }
            final int _tmpShowStates;
            _tmpShowStates = _cursor.getInt(_cursorIndexOfShowStates);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // Arguments go to the constructor in the same order as the insert columns, with id
            // last.
            _item = new ChatItemBean(_tmpUserHead,_tmpTalkId,_tmpIsBlock,_tmpUserName,_tmpChatContent,_tmpChatType,_tmpGroupId,_tmpIsSelfChat,_tmpChatSubType,_tmpChatSubContent,_tmpShowStates,_tmpStatus,_tmpId);
            _result.add(_item);
          }
          // An empty result is an empty list, never null.
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally frees both even if mapping a
          // row throws. The statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the newest visible row of the group, meaning the one with the highest id among rows
   * with show_states=1, or null if the group has none. Example: visible ids 3, 8 and 5 give 8.
   */
  @Override
  public Object loadLastMessage(final int groupId, Continuation<? super ChatItemBean> continuation) {
    final String _sql = "SELECT * FROM chat_item_bean where group_id=? and show_states=1  order by id desc  limit 1";
    // Only one parameter, the group id, is needed, so the pooled query is acquired with room for
    // one argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatItemBean>() {
      @Override
      public ChatItemBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserHead = CursorUtil.getColumnIndexOrThrow(_cursor, "user_head");
          final int _cursorIndexOfTalkId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_id");
          final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_block");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
          final int _cursorIndexOfChatContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_content");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIsSelfChat = CursorUtil.getColumnIndexOrThrow(_cursor, "is_self_chat");
          final int _cursorIndexOfChatSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_sub_type");
          final int _cursorIndexOfChatSubContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_sub_content");
          final int _cursorIndexOfShowStates = CursorUtil.getColumnIndexOrThrow(_cursor, "show_states");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final ChatItemBean _result;
          // moveToFirst is false when nothing matched, which makes the result null rather than
          // throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpUserHead;
            if (_cursor.isNull(_cursorIndexOfUserHead)) {
              _tmpUserHead = null;
            } else {
              _tmpUserHead = _cursor.getString(_cursorIndexOfUserHead);
            }
            final int _tmpTalkId;
            _tmpTalkId = _cursor.getInt(_cursorIndexOfTalkId);
            final Integer _tmpIsBlock;
            if (_cursor.isNull(_cursorIndexOfIsBlock)) {
              _tmpIsBlock = null;
            } else {
              _tmpIsBlock = _cursor.getInt(_cursorIndexOfIsBlock);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpChatContent;
            if (_cursor.isNull(_cursorIndexOfChatContent)) {
              _tmpChatContent = null;
            } else {
              _tmpChatContent = _cursor.getString(_cursorIndexOfChatContent);
            }
            final String _tmpChatType;
            if (_cursor.isNull(_cursorIndexOfChatType)) {
              _tmpChatType = null;
            } else {
              _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
            }
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            final int _tmpIsSelfChat;
            _tmpIsSelfChat = _cursor.getInt(_cursorIndexOfIsSelfChat);
            final String _tmpChatSubType;
            if (_cursor.isNull(_cursorIndexOfChatSubType)) {
              _tmpChatSubType = null;
            } else {
              _tmpChatSubType = _cursor.getString(_cursorIndexOfChatSubType);
            }
            final String _tmpChatSubContent;
            if (_cursor.isNull(_cursorIndexOfChatSubContent)) {
              _tmpChatSubContent = null;
            } else {
              _tmpChatSubContent = _cursor.getString(_cursorIndexOfChatSubContent);
            }
            final int _tmpShowStates;
            _tmpShowStates = _cursor.getInt(_cursorIndexOfShowStates);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new ChatItemBean(_tmpUserHead,_tmpTalkId,_tmpIsBlock,_tmpUserName,_tmpChatContent,_tmpChatType,_tmpGroupId,_tmpIsSelfChat,_tmpChatSubType,_tmpChatSubContent,_tmpShowStates,_tmpStatus,_tmpId);
          } else {
            // The null result travels back to the caller through the continuation, so callers must
            // handle a group with no visible messages.
            _result = null;
          }
          return _result;
        } finally {
          // Released in finally, as in loadHistory, so the pooled query is returned on both the
          // null and non-null paths.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the oldest hidden row of the group, meaning the one with the lowest id among rows with
   * show_states=0, or null if none remain. Example: hidden ids 9 and 7 give 7; if row 7 is then
   * updated to show_states 1, the next call gives 9.
   */
  @Override
  public Object loadShowNext(final int groupId, Continuation<? super ChatItemBean> continuation) {
    // "order by id" with no direction sorts in ascending order, which is why this picks the lowest
    // id, unlike the descending reads above.
    final String _sql = "SELECT * FROM chat_item_bean where group_id=? and show_states=0 order by id  limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatItemBean>() {
      @Override
      public ChatItemBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserHead = CursorUtil.getColumnIndexOrThrow(_cursor, "user_head");
          final int _cursorIndexOfTalkId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_id");
          final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_block");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
          final int _cursorIndexOfChatContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_content");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIsSelfChat = CursorUtil.getColumnIndexOrThrow(_cursor, "is_self_chat");
          final int _cursorIndexOfChatSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_sub_type");
          final int _cursorIndexOfChatSubContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_sub_content");
          final int _cursorIndexOfShowStates = CursorUtil.getColumnIndexOrThrow(_cursor, "show_states");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final ChatItemBean _result;
          // Reads only the first row. The LIMIT 1 in the query means no other row is fetched
          // anyway.
          if(_cursor.moveToFirst()) {
            final String _tmpUserHead;
            if (_cursor.isNull(_cursorIndexOfUserHead)) {
              _tmpUserHead = null;
            } else {
              _tmpUserHead = _cursor.getString(_cursorIndexOfUserHead);
            }
            final int _tmpTalkId;
            _tmpTalkId = _cursor.getInt(_cursorIndexOfTalkId);
            final Integer _tmpIsBlock;
            if (_cursor.isNull(_cursorIndexOfIsBlock)) {
              _tmpIsBlock = null;
            } else {
              _tmpIsBlock = _cursor.getInt(_cursorIndexOfIsBlock);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpChatContent;
            if (_cursor.isNull(_cursorIndexOfChatContent)) {
              _tmpChatContent = null;
            } else {
              _tmpChatContent = _cursor.getString(_cursorIndexOfChatContent);
            }
            final String _tmpChatType;
            if (_cursor.isNull(_cursorIndexOfChatType)) {
              _tmpChatType = null;
            } else {
              _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
            }
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            final int _tmpIsSelfChat;
            _tmpIsSelfChat = _cursor.getInt(_cursorIndexOfIsSelfChat);
            final String _tmpChatSubType;
            if (_cursor.isNull(_cursorIndexOfChatSubType)) {
              _tmpChatSubType = null;
            } else {
              _tmpChatSubType = _cursor.getString(_cursorIndexOfChatSubType);
            }
            final String _tmpChatSubContent;
            if (_cursor.isNull(_cursorIndexOfChatSubContent)) {
              _tmpChatSubContent = null;
            } else {
              _tmpChatSubContent = _cursor.getString(_cursorIndexOfChatSubContent);
            }
            final int _tmpShowStates;
            _tmpShowStates = _cursor.getInt(_cursorIndexOfShowStates);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new ChatItemBean(_tmpUserHead,_tmpTalkId,_tmpIsBlock,_tmpUserName,_tmpChatContent,_tmpChatType,_tmpGroupId,_tmpIsSelfChat,_tmpChatSubType,_tmpChatSubContent,_tmpShowStates,_tmpStatus,_tmpId);
          } else {
            // Null here means every row in the group already has a show_states value other than 0,
            // or the group has no rows.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Writes all columns of the bean to the row with the same id, and returns how many rows changed.
   * The result is 0 when no row has that id.
   */
  @Override
  public Object update(final ChatItemBean bean, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle runs the UPDATE and returns the number of rows it changed. The running total
          // exists so the count can be returned after the commit.
          _total +=__updateAdapterOfChatItemBean.handle(bean);
          // Commits only when the update did not throw. Otherwise endTransaction below rolls the
          // change back and the exception reaches the caller.
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because none of the columns mapped in this class needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
