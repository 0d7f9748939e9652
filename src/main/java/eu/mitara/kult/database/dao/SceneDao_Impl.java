/*
 * Stores and reads scenes and their commands in a Room SQLite database, backing the abstract
 * SceneDao. The constructor builds one adapter or shared statement for each kind of write. Each
 * blocking write method opens a transaction, runs its statement, marks success and ends the
 * transaction in finally, so a thrown error rolls everything back. deleteAll,
 * deleteSceneAndCommands and insertAll run the superclass's own bodies inside one such
 * transaction. Each read binds its arguments into a pooled query and returns LiveData that reruns
 * the query whenever the invalidation tracker reports a change, mapping every cursor row to
 * entities by column name.
 */
package eu.mitara.kult.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.mitara.kult.database.entities.GenericObjectEntity;
import eu.mitara.kult.database.entities.SceneCommandEntity;
import eu.mitara.kult.database.entities.SceneEntity;
import eu.mitara.kult.database.views.SceneCommandWithGenericObjectView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the SceneDao queries and writes against one RoomDatabase. All adapters and shared
 * statements are bound to that database in the constructor and reused for the life of this object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SceneDao_Impl extends SceneDao {
  // Database that owns the transactions, compiled statements and invalidation tracker used by
  // every method here.
  private final RoomDatabase __db;

  // Writes Scene rows with INSERT OR REPLACE: a row that clashes on a unique constraint is deleted
  // and the new values are inserted. The three insert overloads use it.
  private final EntityInsertionAdapter<SceneEntity> __insertionAdapterOfSceneEntity;

  // Binds exactly like the REPLACE adapter, but INSERT OR IGNORE keeps the existing row on a clash
  // and skips the new one. Only insertWithIgnoreConflictStrategy uses it.
  private final EntityInsertionAdapter<SceneEntity> __insertionAdapterOfSceneEntity_1;

  // Writes SceneCommand rows with INSERT OR REPLACE for insertSceneCommands.
  private final EntityInsertionAdapter<SceneCommandEntity> __insertionAdapterOfSceneCommandEntity;

  // Deletes a Scene by its plantId and id only; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<SceneEntity> __deletionAdapterOfSceneEntity;

  // Rewrites all seven Scene columns of the row located by the entity's plantId and id.
  private final EntityDeletionOrUpdateAdapter<SceneEntity> __updateAdapterOfSceneEntity;

  // Compiled statement reused across calls. acquire hands out the cached instance when it is free,
  // and release returns it, so each caller releases it in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllScenes;

  // Removes one Scene row only; that scene's SceneCommand rows stay until
  // deleteAllSceneSceneCommands removes them.
  private final SharedSQLiteStatement __preparedStmtOfDeleteScene;

  // Clears SceneCommand for every plant and every scene at once.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSceneCommands;

  // Deletes the commands of one scene within one plant and leaves the Scene row in place.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSceneSceneCommands;

  // Creates every write adapter and shared statement up front. The SQL text of each is prepared
  // only when a method first acquires that statement.
  public SceneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSceneEntity = new EntityInsertionAdapter<SceneEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the parameter positions bound below: 1 is plantId and 7 is
        // listOrder.
        return "INSERT OR REPLACE INTO `Scene` (`plantId`,`id`,`cronExpression`,`timezoneId`,`name`,`timeCreated`,`listOrder`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneEntity value) {
        // Each nullable getter binds NULL instead of a value, so a null field is stored as SQL
        // NULL. timeCreated and listOrder are bound as integers and the other five as text.
        if (value.getPlantId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlantId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCronExpression() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCronExpression());
        }
        if (value.getTimezoneId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimezoneId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getTimeCreated() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTimeCreated());
        }
        if (value.getListOrder() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getListOrder());
        }
      }
    };
    this.__insertionAdapterOfSceneEntity_1 = new EntityInsertionAdapter<SceneEntity>(__db) {
      @Override
      public String createQuery() {
        // Differs from the REPLACE statement only in its conflict clause. Both bind methods must
        // follow the same column order, or values land in the wrong columns.
        return "INSERT OR IGNORE INTO `Scene` (`plantId`,`id`,`cronExpression`,`timezoneId`,`name`,`timeCreated`,`listOrder`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneEntity value) {
        // Binds position for position like the REPLACE adapter above.
        if (value.getPlantId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlantId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCronExpression() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCronExpression());
        }
        if (value.getTimezoneId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimezoneId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getTimeCreated() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTimeCreated());
        }
        if (value.getListOrder() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getListOrder());
        }
      }
    };
    this.__insertionAdapterOfSceneCommandEntity = new EntityInsertionAdapter<SceneCommandEntity>(__db) {
      @Override
      public String createQuery() {
        // Fourteen positional parameters. delayMillis (12) and timeCreated (13) are bound as
        // integers and the rest as text, which matches how getSceneCommandsLiveData reads them
        // back.
        return "INSERT OR REPLACE INTO `SceneCommand` (`plantId`,`sceneId`,`id`,`value`,`targetValue`,`startAuto1`,`startAuto2`,`status`,`currentsetpoint`,`resourceId`,`channel`,`delayMillis`,`timeCreated`,`iconRef`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneCommandEntity value) {
        if (value.getPlantId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlantId());
        }
        if (value.getSceneId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSceneId());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        if (value.getTargetValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTargetValue());
        }
        if (value.getStartAuto1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartAuto1());
        }
        if (value.getStartAuto2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartAuto2());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        if (value.getCurrentsetpoint() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCurrentsetpoint());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getResourceId());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChannel());
        }
        if (value.getDelayMillis() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getDelayMillis());
        }
        if (value.getTimeCreated() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getTimeCreated());
        }
        if (value.getIconRef() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIconRef());
        }
      }
    };
    this.__deletionAdapterOfSceneEntity = new EntityDeletionOrUpdateAdapter<SceneEntity>(__db) {
      @Override
      public String createQuery() {
        // If plantId or id is null, NULL is bound. Since NULL equals nothing in SQL, the delete
        // then removes no rows.
        return "DELETE FROM `Scene` WHERE `plantId` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneEntity value) {
        if (value.getPlantId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlantId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    this.__updateAdapterOfSceneEntity = new EntityDeletionOrUpdateAdapter<SceneEntity>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint violation stops the statement and throws; the
        // caller's finally then ends the transaction without commit.
        return "UPDATE OR ABORT `Scene` SET `plantId` = ?,`id` = ?,`cronExpression` = ?,`timezoneId` = ?,`name` = ?,`timeCreated` = ?,`listOrder` = ? WHERE `plantId` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneEntity value) {
        if (value.getPlantId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlantId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCronExpression() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCronExpression());
        }
        if (value.getTimezoneId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimezoneId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getTimeCreated() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTimeCreated());
        }
        if (value.getListOrder() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getListOrder());
        }
        // Positions 8 and 9 bind the key again for the WHERE clause, read from the same getters as
        // positions 1 and 2. The row is therefore found by the entity's current key. For example,
        // loading scene (p1, s1) and changing its id to s2 makes the WHERE look for s2, so the
        // update misses the stored row instead of renaming it.
        if (value.getPlantId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlantId());
        }
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllScenes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties Scene for every plant; SceneCommand rows are not touched.
        final String _query = "DELETE FROM Scene";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScene = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Scene WHERE plantId = ? AND id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSceneCommands = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SceneCommand";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSceneSceneCommands = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both columns must match, so a null argument bound here selects nothing.
        final String _query = "DELETE FROM SceneCommand WHERE plantId = ? AND sceneId = ?";
        return _query;
      }
    };
  }

  // assertNotSuspendingTransaction rejects a blocking call made from inside a coroutine
  // transaction. The insert then runs in its own transaction, which commits only if
  // setTransactionSuccessful is reached.
  @Override
  public void insert(final SceneEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSceneEntity.insert(obj);
      // Reached only when the insert did not throw. endTransaction then commits; without this call
      // it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every entity in one transaction. If any entity throws, the rows already written in this
  // call roll back too: of three scenes with the second failing, none remains.
  @Override
  public void insert(final SceneEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSceneEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing rule for a list. An empty list executes no statement and simply commits an
  // empty transaction.
  @Override
  public void insert(final List<? extends SceneEntity> objList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSceneEntity.insert(objList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the row id of the inserted row. With OR IGNORE, a clash leaves the table unchanged and
  // the result is -1, which lets callers tell a new scene from an existing one.
  @Override
  public long insertWithIgnoreConflictStrategy(final SceneEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSceneEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      // The return happens inside try, but finally still runs endTransaction before control
      // leaves. Because success is already marked, the insert commits.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts each scene without a key clash and silently skips the others, all in one transaction.
  // No ids are reported back.
  @Override
  public void insertWithIgnoreConflictStrategy(final List<? extends SceneEntity> objList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSceneEntity_1.insert(objList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Only SceneCommand is written. A command that clashes on its key replaces the stored one, and
  // the whole list commits together.
  @Override
  public void insertSceneCommands(final List<? extends SceneCommandEntity> commandList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSceneCommandEntity.insert(commandList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matching the entity's key. The affected-row count from handle is discarded, so
  // deleting a missing scene is not an error.
  @Override
  public void delete(final SceneEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSceneEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending form of delete. CoroutinesRoom.execute, with true for a transaction, runs the
  // callable on Room's transaction executor and resumes the continuation p1 with Unit when it
  // finishes. It must therefore be called from a coroutine.
  @Override
  public Object deleteSuspend(final SceneEntity obj, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The callable opens its own transaction around the delete, with the same
        // commit-on-success pattern as the blocking methods.
        __db.beginTransaction();
        try {
          __deletionAdapterOfSceneEntity.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Zero matched rows is not reported, because the count from handle is dropped. An entity whose
  // key is absent leaves the table unchanged.
  @Override
  public void update(final SceneEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSceneEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass body inside one transaction. Any of this class's write methods it calls
  // open nested transactions, and their work commits only when this outer one does.
  @Override
  public void deleteAll() {
    __db.beginTransaction();
    try {
      SceneDao_Impl.super.deleteAll();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass's removal of a scene and its commands inside one transaction. If either
  // step throws, both tables are left as they were.
  @Override
  public void deleteSceneAndCommands(final String plantId, final String sceneId) {
    __db.beginTransaction();
    try {
      SceneDao_Impl.super.deleteSceneAndCommands(plantId, sceneId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The superclass body writes both lists inside this single transaction. If either step throws,
  // none of the scenes or commands from this call are kept.
  @Override
  public void insertAll(final List<SceneEntity> sceneList,
      final List<? extends SceneCommandEntity> sceneCommandList) {
    __db.beginTransaction();
    try {
      SceneDao_Impl.super.insertAll(sceneList, sceneCommandList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The shared statement is acquired before the transaction and released after endTransaction, so
  // it stays reserved for the whole write and is returned even if the delete throws.
  @Override
  public void deleteAllScenes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllScenes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllScenes.release(_stmt);
    }
  }

  // Binds plantId at position 1 and sceneId at position 2 before the transaction opens. A null
  // argument binds NULL, which matches no row.
  @Override
  public void deleteScene(final String plantId, final String sceneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScene.acquire();
    int _argIndex = 1;
    if (plantId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, plantId);
    }
    _argIndex = 2;
    if (sceneId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sceneId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is not passed on. Deleting
      // an absent scene therefore succeeds silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScene.release(_stmt);
    }
  }

  // Clears the whole SceneCommand table with one statement in one transaction.
  @Override
  public void deleteAllSceneCommands() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSceneCommands.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSceneCommands.release(_stmt);
    }
  }

  // Deletes each command whose plantId and sceneId both match. For example, plant p1 with scene s1
  // removes the commands of (p1, s1) but not those of (p1, s2) or (p2, s1).
  @Override
  public void deleteAllSceneSceneCommands(final String plantId, final String sceneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSceneSceneCommands.acquire();
    int _argIndex = 1;
    if (plantId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, plantId);
    }
    _argIndex = 2;
    if (sceneId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sceneId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSceneSceneCommands.release(_stmt);
    }
  }

  // Returns all scenes of one plant as LiveData that runs the query again whenever the Scene table
  // changes.
  @Override
  public LiveData<List<SceneEntity>> getScenesWithPlantId(final String plantId) {
    // Sorts by listOrder, then by name ignoring case, and SQLite puts NULL first in ascending
    // order. For example, scenes with listOrder NULL, 1 named 'b' and 1 named 'A' come out as the
    // NULL one, then 'A', then 'b'.
    final String _sql = "SELECT * FROM Scene WHERE plantId = ? ORDER BY listOrder, name COLLATE NOCASE ASC";
    // Pooled query with room for one argument. It is released in finalize, when the callable is
    // garbage collected, not after each run, because every invalidation reruns the same bound
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (plantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, plantId);
    }
    // The false flag runs each query outside a transaction. The tracker calls the callable on a
    // background executor while the LiveData has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Scene"}, false, new Callable<List<SceneEntity>>() {
      @Override
      public List<SceneEntity> call() throws Exception {
        // Passes no cancellation signal and false for maybeCopy. The cursor is closed in finally
        // even when a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run. getColumnIndexOrThrow throws if a
          // column is missing, which fails the whole query rather than one row.
          final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCronExpression = CursorUtil.getColumnIndexOrThrow(_cursor, "cronExpression");
          final int _cursorIndexOfTimezoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCreated");
          final int _cursorIndexOfListOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "listOrder");
          // Sized from the row count. A plant with no scenes yields an empty list, never null.
          final List<SceneEntity> _result = new ArrayList<SceneEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SceneEntity _item;
            final String _tmpPlantId;
            if (_cursor.isNull(_cursorIndexOfPlantId)) {
              _tmpPlantId = null;
            } else {
              _tmpPlantId = _cursor.getString(_cursorIndexOfPlantId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCronExpression;
            if (_cursor.isNull(_cursorIndexOfCronExpression)) {
              _tmpCronExpression = null;
            } else {
              _tmpCronExpression = _cursor.getString(_cursorIndexOfCronExpression);
            }
            final String _tmpTimezoneId;
            if (_cursor.isNull(_cursorIndexOfTimezoneId)) {
              _tmpTimezoneId = null;
            } else {
              _tmpTimezoneId = _cursor.getString(_cursorIndexOfTimezoneId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            // isNull is checked first because getLong would turn a NULL timeCreated into 0 instead
            // of null.
            final Long _tmpTimeCreated;
            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
              _tmpTimeCreated = null;
            } else {
              _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
            }
            final Integer _tmpListOrder;
            if (_cursor.isNull(_cursorIndexOfListOrder)) {
              _tmpListOrder = null;
            } else {
              _tmpListOrder = _cursor.getInt(_cursorIndexOfListOrder);
            }
            // The constructor arguments follow the column order plantId, id, cronExpression,
            // timezoneId, name, timeCreated, listOrder.
            _item = new SceneEntity(_tmpPlantId,_tmpId,_tmpCronExpression,_tmpTimezoneId,_tmpName,_tmpTimeCreated,_tmpListOrder);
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

  // LiveData for one scene, found by plant and scene id and rerun on any Scene change. It emits
  // null while no such row exists, for example after deleteScene.
  @Override
  public LiveData<SceneEntity> getSceneLiveData(final String plantId, final String sceneId) {
    final String _sql = "SELECT * FROM Scene WHERE plantId = ? AND id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (plantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, plantId);
    }
    _argIndex = 2;
    if (sceneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sceneId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Scene"}, false, new Callable<SceneEntity>() {
      @Override
      public SceneEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCronExpression = CursorUtil.getColumnIndexOrThrow(_cursor, "cronExpression");
          final int _cursorIndexOfTimezoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCreated");
          final int _cursorIndexOfListOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "listOrder");
          final SceneEntity _result;
          // LIMIT 1 together with moveToFirst reads at most one row. An empty cursor leaves the
          // result null.
          if(_cursor.moveToFirst()) {
            final String _tmpPlantId;
            if (_cursor.isNull(_cursorIndexOfPlantId)) {
              _tmpPlantId = null;
            } else {
              _tmpPlantId = _cursor.getString(_cursorIndexOfPlantId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCronExpression;
            if (_cursor.isNull(_cursorIndexOfCronExpression)) {
              _tmpCronExpression = null;
            } else {
              _tmpCronExpression = _cursor.getString(_cursorIndexOfCronExpression);
            }
            final String _tmpTimezoneId;
            if (_cursor.isNull(_cursorIndexOfTimezoneId)) {
              _tmpTimezoneId = null;
            } else {
              _tmpTimezoneId = _cursor.getString(_cursorIndexOfTimezoneId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Long _tmpTimeCreated;
            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
              _tmpTimeCreated = null;
            } else {
              _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
            }
            final Integer _tmpListOrder;
            if (_cursor.isNull(_cursorIndexOfListOrder)) {
              _tmpListOrder = null;
            } else {
              _tmpListOrder = _cursor.getInt(_cursorIndexOfListOrder);
            }
            _result = new SceneEntity(_tmpPlantId,_tmpId,_tmpCronExpression,_tmpTimezoneId,_tmpName,_tmpTimeCreated,_tmpListOrder);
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

  // Reads the commands of one scene together with the object fields the view provides. The query
  // reruns whenever the tracker reports a change under the view's name.
  @Override
  public LiveData<List<SceneCommandWithGenericObjectView>> getSceneCommandsLiveData(
      final String plantId, final String sceneId) {
    final String _sql = "SELECT * FROM SceneCommandWithGenericObjectView WHERE plantId = ? AND sceneId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (plantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, plantId);
    }
    _argIndex = 2;
    if (sceneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sceneId);
    }
    // The observed name is the view, so changes are tracked under that name rather than the
    // SceneCommand table name.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SceneCommandWithGenericObjectView"}, false, new Callable<List<SceneCommandWithGenericObjectView>>() {
      @Override
      public List<SceneCommandWithGenericObjectView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
          final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfTargetValue = CursorUtil.getColumnIndexOrThrow(_cursor, "targetValue");
          final int _cursorIndexOfStartAuto1 = CursorUtil.getColumnIndexOrThrow(_cursor, "startAuto1");
          final int _cursorIndexOfStartAuto2 = CursorUtil.getColumnIndexOrThrow(_cursor, "startAuto2");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCurrentsetpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "currentsetpoint");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfDelayMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "delayMillis");
          final int _cursorIndexOfTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCreated");
          final int _cursorIndexOfIconRef = CursorUtil.getColumnIndexOrThrow(_cursor, "iconRef");
          // Columns prefixed obj_ fill the embedded GenericObjectEntity. They are mapped
          // separately after the fourteen command columns.
          final int _cursorIndexOfObjPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_plantId");
          final int _cursorIndexOfObjId = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_id");
          final int _cursorIndexOfObjDeviceEnvironmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_deviceEnvironmentId");
          final int _cursorIndexOfObjDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_deviceType");
          final int _cursorIndexOfObjIsHub = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_isHub");
          final int _cursorIndexOfObjName = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_name");
          final int _cursorIndexOfObjSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_serial");
          final int _cursorIndexOfObjStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_status");
          final int _cursorIndexOfObjObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_objectType");
          final int _cursorIndexOfObjTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_timeCreated");
          final int _cursorIndexOfObjIconRef = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_iconRef");
          final List<SceneCommandWithGenericObjectView> _result = new ArrayList<SceneCommandWithGenericObjectView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SceneCommandWithGenericObjectView _item;
            final String _tmpPlantId;
            if (_cursor.isNull(_cursorIndexOfPlantId)) {
              _tmpPlantId = null;
            } else {
              _tmpPlantId = _cursor.getString(_cursorIndexOfPlantId);
            }
            final String _tmpSceneId;
            if (_cursor.isNull(_cursorIndexOfSceneId)) {
              _tmpSceneId = null;
            } else {
              _tmpSceneId = _cursor.getString(_cursorIndexOfSceneId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpTargetValue;
            if (_cursor.isNull(_cursorIndexOfTargetValue)) {
              _tmpTargetValue = null;
            } else {
              _tmpTargetValue = _cursor.getString(_cursorIndexOfTargetValue);
            }
            final String _tmpStartAuto1;
            if (_cursor.isNull(_cursorIndexOfStartAuto1)) {
              _tmpStartAuto1 = null;
            } else {
              _tmpStartAuto1 = _cursor.getString(_cursorIndexOfStartAuto1);
            }
            final String _tmpStartAuto2;
            if (_cursor.isNull(_cursorIndexOfStartAuto2)) {
              _tmpStartAuto2 = null;
            } else {
              _tmpStartAuto2 = _cursor.getString(_cursorIndexOfStartAuto2);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpCurrentsetpoint;
            if (_cursor.isNull(_cursorIndexOfCurrentsetpoint)) {
              _tmpCurrentsetpoint = null;
            } else {
              _tmpCurrentsetpoint = _cursor.getString(_cursorIndexOfCurrentsetpoint);
            }
            final String _tmpResourceId;
            if (_cursor.isNull(_cursorIndexOfResourceId)) {
              _tmpResourceId = null;
            } else {
              _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
            }
            final String _tmpChannel;
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _tmpChannel = null;
            } else {
              _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
            }
            final Integer _tmpDelayMillis;
            if (_cursor.isNull(_cursorIndexOfDelayMillis)) {
              _tmpDelayMillis = null;
            } else {
              // delayMillis is read with getInt into an Integer, while timeCreated below is read
              // with getLong.
              _tmpDelayMillis = _cursor.getInt(_cursorIndexOfDelayMillis);
            }
            final Long _tmpTimeCreated;
            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
              _tmpTimeCreated = null;
            } else {
              _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
            }
            final String _tmpIconRef;
            if (_cursor.isNull(_cursorIndexOfIconRef)) {
              _tmpIconRef = null;
            } else {
              _tmpIconRef = _cursor.getString(_cursorIndexOfIconRef);
            }
            final GenericObjectEntity _tmpGenericObjectEntity;
            // The embedded object is null only when all eleven obj_ columns are NULL. A single
            // non-null column, say obj_name, is enough to build an object whose other fields are
            // null.
            if (_cursor.isNull(_cursorIndexOfObjPlantId) && _cursor.isNull(_cursorIndexOfObjId) && _cursor.isNull(_cursorIndexOfObjDeviceEnvironmentId) && _cursor.isNull(_cursorIndexOfObjDeviceType) && _cursor.isNull(_cursorIndexOfObjIsHub) && _cursor.isNull(_cursorIndexOfObjName) && _cursor.isNull(_cursorIndexOfObjSerial) && _cursor.isNull(_cursorIndexOfObjStatus) && _cursor.isNull(_cursorIndexOfObjObjectType) && _cursor.isNull(_cursorIndexOfObjTimeCreated) && _cursor.isNull(_cursorIndexOfObjIconRef)) {
              _tmpGenericObjectEntity = null;
            } else {
              final String _tmpObj_plantId;
              if (_cursor.isNull(_cursorIndexOfObjPlantId)) {
                _tmpObj_plantId = null;
              } else {
                _tmpObj_plantId = _cursor.getString(_cursorIndexOfObjPlantId);
              }
              final String _tmpObj_id;
              if (_cursor.isNull(_cursorIndexOfObjId)) {
                _tmpObj_id = null;
              } else {
                _tmpObj_id = _cursor.getString(_cursorIndexOfObjId);
              }
              final String _tmpObj_deviceEnvironmentId;
              if (_cursor.isNull(_cursorIndexOfObjDeviceEnvironmentId)) {
                _tmpObj_deviceEnvironmentId = null;
              } else {
                _tmpObj_deviceEnvironmentId = _cursor.getString(_cursorIndexOfObjDeviceEnvironmentId);
              }
              final String _tmpObj_deviceType;
              if (_cursor.isNull(_cursorIndexOfObjDeviceType)) {
                _tmpObj_deviceType = null;
              } else {
                _tmpObj_deviceType = _cursor.getString(_cursorIndexOfObjDeviceType);
              }
              final Boolean _tmpObj_isHub;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfObjIsHub)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfObjIsHub);
              }
              // Booleans stored as integers map 0 to false, any other value such as 1 or 2 to
              // true, and NULL to null.
              _tmpObj_isHub = _tmp == null ? null : _tmp != 0;
              final String _tmpObj_name;
              if (_cursor.isNull(_cursorIndexOfObjName)) {
                _tmpObj_name = null;
              } else {
                _tmpObj_name = _cursor.getString(_cursorIndexOfObjName);
              }
              final String _tmpObj_serial;
              if (_cursor.isNull(_cursorIndexOfObjSerial)) {
                _tmpObj_serial = null;
              } else {
                _tmpObj_serial = _cursor.getString(_cursorIndexOfObjSerial);
              }
              final Boolean _tmpObj_status;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfObjStatus)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfObjStatus);
              }
              // obj_status follows the same integer-to-Boolean rule as obj_isHub.
              _tmpObj_status = _tmp_1 == null ? null : _tmp_1 != 0;
              final String _tmpObj_objectType;
              if (_cursor.isNull(_cursorIndexOfObjObjectType)) {
                _tmpObj_objectType = null;
              } else {
                _tmpObj_objectType = _cursor.getString(_cursorIndexOfObjObjectType);
              }
              final String _tmpObj_timeCreated;
              if (_cursor.isNull(_cursorIndexOfObjTimeCreated)) {
                _tmpObj_timeCreated = null;
              } else {
                _tmpObj_timeCreated = _cursor.getString(_cursorIndexOfObjTimeCreated);
              }
              final String _tmpObj_iconRef;
              if (_cursor.isNull(_cursorIndexOfObjIconRef)) {
                _tmpObj_iconRef = null;
              } else {
                _tmpObj_iconRef = _cursor.getString(_cursorIndexOfObjIconRef);
              }
              // iconRef comes before objectType in this constructor, unlike the column order.
              // Constructor slots with no matching view column receive null, so those fields are
              // always null in objects read here.
              _tmpGenericObjectEntity = new GenericObjectEntity(_tmpObj_plantId,_tmpObj_id,_tmpObj_deviceEnvironmentId,_tmpObj_deviceType,_tmpObj_isHub,_tmpObj_name,_tmpObj_serial,_tmpObj_status,_tmpObj_iconRef,_tmpObj_objectType,null,null,_tmpObj_timeCreated,null,null);
            }
            // Each row yields one record holding the command fields and the possibly null object.
            _item = new SceneCommandWithGenericObjectView(_tmpPlantId,_tmpSceneId,_tmpId,_tmpValue,_tmpTargetValue,_tmpStartAuto1,_tmpStartAuto2,_tmpStatus,_tmpCurrentsetpoint,_tmpResourceId,_tmpChannel,_tmpDelayMillis,_tmpTimeCreated,_tmpIconRef,_tmpGenericObjectEntity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this callable is collected, so the LiveData can rerun
        // it any number of times before that.
        _statement.release();
      }
    });
  }

  // Returns no type converters, since every column here maps directly to String, Long, Integer or
  // Boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
