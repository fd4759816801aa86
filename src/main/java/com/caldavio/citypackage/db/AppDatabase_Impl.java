/*
 * Creates, opens and checks the SQLite database behind AppDatabase, at schema version 1, with the
 * single chat_item_bean table. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops, validates and opens that table. createInvalidationTracker watches the table for writes,
 * clearAllTables empties it, and chatItemDao hands out one DAO made lazily. The table's shape is
 * written twice, as CREATE TABLE SQL and as the TableInfo expected during validation, so a change
 * to one needs the same change to the other.
 */
package com.caldavio.citypackage.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for AppDatabase, found by Room through its name. Version 1 holds the one
 * chat_item_bean table; the identity hash stays fixed while its schema does.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a DAO created under the lock in chatItemDao is seen by threads that read the
   * field without locking.
   */
  private volatile ChatItemDao _chatItemDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version handed to the open helper. Moving to another version needs a
    // migration, or a destructive fallback, in the database configuration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Nullability here must agree with the notNull flags in onValidateSchema. For example,
        // is_block is nullable in both places and status is NOT NULL in both.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_item_bean` (`user_head` TEXT NOT NULL, `talk_id` INTEGER NOT NULL, `is_block` INTEGER, `user_name` TEXT NOT NULL, `chat_content` TEXT NOT NULL, `chat_type` TEXT, `group_id` INTEGER NOT NULL, `is_self_chat` INTEGER NOT NULL, `chat_sub_type` TEXT, `chat_sub_content` TEXT, `show_states` INTEGER NOT NULL, `status` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master row stores the identity hash that later opens compare against, so it must
        // equal the hash passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c4507539a03a97a6f34d94807add6030')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `chat_item_bean`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so an onOpen
        // callback can already work through this database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration so that FTS sync triggers do not fire on tables being changed.
        // The schema declares no FTS tables, so onPostMigrate has nothing to recreate.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The capacity of 13 matches the 13 columns. In each Column the boolean is notNull and the
        // next int is the primary-key position: 0 for none, 1 for id.
        final HashMap<String, TableInfo.Column> _columnsChatItemBean = new HashMap<String, TableInfo.Column>(13);
        _columnsChatItemBean.put("user_head", new TableInfo.Column("user_head", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatItemBean.put("talk_id", new TableInfo.Column("talk_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatItemBean.put("is_block", new TableInfo.Column("is_block", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatItemBean.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatItemBean.put("chat_content", new TableInfo.Column("chat_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatItemBean.put("chat_type", new TableInfo.Column("chat_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatItemBean.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatItemBean.put("is_self_chat", new TableInfo.Column("is_self_chat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatItemBean.put("chat_sub_type", new TableInfo.Column("chat_sub_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatItemBean.put("chat_sub_content", new TableInfo.Column("chat_sub_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatItemBean.put("show_states", new TableInfo.Column("show_states", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatItemBean.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatItemBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatItemBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatItemBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatItemBean = new TableInfo("chat_item_bean", _columnsChatItemBean, _foreignKeysChatItemBean, _indicesChatItemBean);
        // TableInfo.read inspects the table in the opened file, and equals compares columns,
        // foreign keys and indices. A missing or retyped column fails validation; for example,
        // with status absent only 12 columns are read.
        final TableInfo _existingChatItemBean = TableInfo.read(db, "chat_item_bean");
        if (!_infoChatItemBean.equals(_existingChatItemBean)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_item_bean(com.caldavio.citypackage.db.ChatItemBean).\n"
                  + " Expected:\n" + _infoChatItemBean + "\n"
                  + " Found:\n" + _existingChatItemBean);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c4507539a03a97a6f34d94807add6030", "c4507539a03a97a6f34d94807add6030");
    // Context, name and callback go into the configuration, and the factory from Room's config
    // creates the actual SQLite open helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so observers are notified only for writes to
    // chat_item_bean.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_item_bean");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database allows main-thread queries, because the delete
    // and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chat_item_bean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, even when the delete failed. The full WAL checkpoint
      // writes the changes into the main file. VACUUM, which SQLite refuses inside a transaction,
      // runs only when no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters the DAO needs, so that Room can check they were supplied.
    _typeConvertersMap.put(ChatItemDao.class, ChatItemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the migration list below are both empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  /**
   * One DAO per database, created on first use under the database's lock.
   */
  @Override
  public ChatItemDao chatItemDao() {
    if (_chatItemDao != null) {
      return _chatItemDao;
    }
    synchronized (this) {
      // Checked again under the lock because another thread may have created the DAO between the
      // first check and taking the lock.
      if (_chatItemDao == null) {
        _chatItemDao = new ChatItemDao_Impl(this);
      }
      return _chatItemDao;
    }
  }
}
