/*
 * Implements the thermostat DAO over a RoomDatabase by turning each declared query into SQLite
 * work. Writes use statements built once in the constructor: the insertion adapter binds an
 * entity's seven fields in column order, and three shared delete statements are acquired, bound,
 * run in a transaction and released. Reads take a pooled RoomSQLiteQuery, bind its arguments and
 * map each cursor row to a ThermostatEntity by column name. Blocking reads release the query in a
 * finally block. The LiveData, Flowable and Single reads keep it bound inside a Callable that may
 * run again, and release it only when that Callable is finalized.
 */
package eu.mitara.kult.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.mitara.kult.database.entities.ThermostatEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThermostatDao_Impl implements ThermostatDao {
  // Every statement, transaction and query in this class runs against this database.
  private final RoomDatabase __db;

  // Built once and reused for every insert; its SQL uses INSERT OR REPLACE to carry out the
  // interface's REPLACE strategy.
  private final EntityInsertionAdapter<ThermostatEntity> __insertionAdapterOfThermostatEntity;

  // Empties the whole table; each deleteThermostats() call acquires it and then releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteThermostats;

  // The _1 suffix separates the plantId-scoped delete from the no-argument overload of the same
  // name.
  private final SharedSQLiteStatement __preparedStmtOfDeleteThermostats_1;

  // Deletes the rows of one plantId and serial pair.
  private final SharedSQLiteStatement __preparedStmtOfDeleteThermostat;

  // All write statements are set up here, while read queries are built fresh on each call.
  public ThermostatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThermostatEntity = new EntityInsertionAdapter<ThermostatEntity>(__db) {
      @Override
      public String createQuery() {
        // This column list fixes the bind positions used below: idBean 1, plantId 2, serial 3,
        // name 4, isHub 5, thermostatVersion 6, listOrder 7.
        return "INSERT OR REPLACE INTO `Thermostat` (`idBean`,`plantId`,`serial`,`name`,`isHub`,`thermostatVersion`,`listOrder`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThermostatEntity value) {
        // A null String field is stored as SQL NULL, and a non-null one is stored as text.
        if (value.idBean == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.idBean);
        }
        if (value.plantId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.plantId);
        }
        if (value.serial == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.serial);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        final int _tmp;
        // SQLite has no boolean type, so isHub is stored as 1 for true and 0 for false.
        _tmp = value.isHub ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.thermostatVersion == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.thermostatVersion);
        }
        // listOrder is a boxed number that may be null. The null check must come first, because
        // bindLong takes a primitive and unboxing null would throw NullPointerException.
        if (value.listOrder == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.listOrder);
        }
      }
    };
    // Each SharedSQLiteStatement supplies its SQL through createQuery and hands out one compiled
    // statement that later calls reuse.
    this.__preparedStmtOfDeleteThermostats = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Thermostat";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteThermostats_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Thermostat WHERE plantId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteThermostat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Thermostat WHERE plantId = ? AND serial = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertThermostats(final ThermostatEntity... therms) {
    // This is Room's guard against running a blocking call inside a suspending transaction, and it
    // runs before the transaction opens.
    __db.assertNotSuspendingTransaction();
    // One transaction covers all the given entities, so either every row is written or, if one
    // insert throws, none are.
    __db.beginTransaction();
    try {
      // The adapter binds and executes each entity in turn; an empty array inserts nothing and
      // still commits an empty transaction.
      __insertionAdapterOfThermostatEntity.insert(therms);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise it rolls
      // back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteThermostats() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteThermostats.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, and deleting from an empty table succeeds with no
      // effect.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteThermostats.release(_stmt);
    }
  }

  @Override
  public void deleteThermostats(final String plantId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteThermostats_1.acquire();
    int _argIndex = 1;
    // A null plantId is bound as NULL. In SQL, plantId = NULL is never true, so that call deletes
    // no rows.
    if (plantId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, plantId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteThermostats_1.release(_stmt);
    }
  }

  @Override
  public void deleteThermostat(final String plantId, final String serial) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteThermostat.acquire();
    // Arguments bind by position, 1 for plantId and 2 for serial, matching the placeholder order
    // in the statement's SQL.
    int _argIndex = 1;
    if (plantId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, plantId);
    }
    _argIndex = 2;
    if (serial == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serial);
    }
    __db.beginTransaction();
    try {
      // Only rows matching both columns are removed, so a pair that is not stored removes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteThermostat.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ThermostatEntity>> loadAllThermostatsLiveData(final String plantId) {
    // The query is built and bound once here, then reused by every run of the Callable below, so
    // it must stay bound as long as the LiveData can query.
    final String _sql = "SELECT * FROM Thermostat WHERE plantId = ? ORDER BY listOrder, name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (plantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, plantId);
    }
    // Room runs the Callable again whenever a write invalidates the Thermostat table, and the
    // LiveData then delivers the new list. The false argument means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Thermostat"}, false, new Callable<List<ThermostatEntity>>() {
      @Override
      public List<ThermostatEntity> call() throws Exception {
        // No cancellation signal is passed. The cursor is closed in finally on every path,
        // including when a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order returned by SELECT * does not matter; a
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfIdBean = CursorUtil.getColumnIndexOrThrow(_cursor, "idBean");
          final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsHub = CursorUtil.getColumnIndexOrThrow(_cursor, "isHub");
          final int _cursorIndexOfThermostatVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "thermostatVersion");
          final int _cursorIndexOfListOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "listOrder");
          // getCount sizes the list in advance, and a plant with no rows yields an empty list
          // rather than null.
          final List<ThermostatEntity> _result = new ArrayList<ThermostatEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ThermostatEntity _item;
            // Each row gets a fresh entity, and all seven mapped columns are assigned before it is
            // added.
            _item = new ThermostatEntity();
            if (_cursor.isNull(_cursorIndexOfIdBean)) {
              _item.idBean = null;
            } else {
              _item.idBean = _cursor.getString(_cursorIndexOfIdBean);
            }
            if (_cursor.isNull(_cursorIndexOfPlantId)) {
              _item.plantId = null;
            } else {
              _item.plantId = _cursor.getString(_cursorIndexOfPlantId);
            }
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _item.serial = null;
            } else {
              _item.serial = _cursor.getString(_cursorIndexOfSerial);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHub);
            // Any nonzero stored value maps to true, so 1 and 2 both read as a hub and only 0
            // reads as not a hub.
            _item.isHub = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfThermostatVersion)) {
              _item.thermostatVersion = null;
            } else {
              _item.thermostatVersion = _cursor.getString(_cursorIndexOfThermostatVersion);
            }
            // The isNull check keeps a missing listOrder as null instead of turning it into a
            // number.
            if (_cursor.isNull(_cursorIndexOfListOrder)) {
              _item.listOrder = null;
            } else {
              _item.listOrder = _cursor.getInt(_cursorIndexOfListOrder);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to Room's pool only when the Callable is garbage-collected, because
        // the LiveData may run it again at any point before then.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ThermostatEntity>> loadAllThermostats() {
    final String _sql = "SELECT * FROM Thermostat ORDER BY listOrder, name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // With no arguments nothing is bound. RxRoom emits the list of every plant's thermostats on
    // subscription and again after each invalidation of the Thermostat table.
    return RxRoom.createFlowable(__db, false, new String[]{"Thermostat"}, new Callable<List<ThermostatEntity>>() {
      @Override
      public List<ThermostatEntity> call() throws Exception {
        // The same row mapping as the LiveData read follows, so a change to one column's handling
        // must be made in every read method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdBean = CursorUtil.getColumnIndexOrThrow(_cursor, "idBean");
          final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsHub = CursorUtil.getColumnIndexOrThrow(_cursor, "isHub");
          final int _cursorIndexOfThermostatVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "thermostatVersion");
          final int _cursorIndexOfListOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "listOrder");
          final List<ThermostatEntity> _result = new ArrayList<ThermostatEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ThermostatEntity _item;
            _item = new ThermostatEntity();
            if (_cursor.isNull(_cursorIndexOfIdBean)) {
              _item.idBean = null;
            } else {
              _item.idBean = _cursor.getString(_cursorIndexOfIdBean);
            }
            if (_cursor.isNull(_cursorIndexOfPlantId)) {
              _item.plantId = null;
            } else {
              _item.plantId = _cursor.getString(_cursorIndexOfPlantId);
            }
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _item.serial = null;
            } else {
              _item.serial = _cursor.getString(_cursorIndexOfSerial);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHub);
            _item.isHub = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfThermostatVersion)) {
              _item.thermostatVersion = null;
            } else {
              _item.thermostatVersion = _cursor.getString(_cursorIndexOfThermostatVersion);
            }
            if (_cursor.isNull(_cursorIndexOfListOrder)) {
              _item.listOrder = null;
            } else {
              _item.listOrder = _cursor.getInt(_cursorIndexOfListOrder);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // This release is deferred like the LiveData path's, because the Flowable can query again
        // until its Callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<ThermostatEntity> loadAllThermostatsSync() {
    // Unlike the other list reads, this query has no ORDER BY. Rows come back in whatever order
    // SQLite scans them, and callers must not depend on that order.
    final String _sql = "SELECT * FROM Thermostat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // This runs on the calling thread and blocks it until every row has been read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdBean = CursorUtil.getColumnIndexOrThrow(_cursor, "idBean");
      final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsHub = CursorUtil.getColumnIndexOrThrow(_cursor, "isHub");
      final int _cursorIndexOfThermostatVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "thermostatVersion");
      final int _cursorIndexOfListOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "listOrder");
      final List<ThermostatEntity> _result = new ArrayList<ThermostatEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThermostatEntity _item;
        _item = new ThermostatEntity();
        if (_cursor.isNull(_cursorIndexOfIdBean)) {
          _item.idBean = null;
        } else {
          _item.idBean = _cursor.getString(_cursorIndexOfIdBean);
        }
        if (_cursor.isNull(_cursorIndexOfPlantId)) {
          _item.plantId = null;
        } else {
          _item.plantId = _cursor.getString(_cursorIndexOfPlantId);
        }
        if (_cursor.isNull(_cursorIndexOfSerial)) {
          _item.serial = null;
        } else {
          _item.serial = _cursor.getString(_cursorIndexOfSerial);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHub);
        _item.isHub = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfThermostatVersion)) {
          _item.thermostatVersion = null;
        } else {
          _item.thermostatVersion = _cursor.getString(_cursorIndexOfThermostatVersion);
        }
        if (_cursor.isNull(_cursorIndexOfListOrder)) {
          _item.listOrder = null;
        } else {
          _item.listOrder = _cursor.getInt(_cursorIndexOfListOrder);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is used only once here, so it is released in finally right after the cursor
      // closes.
      _statement.release();
    }
  }

  @Override
  public Single<ThermostatEntity> getThermostatBySerial(final String plantId, final String serial) {
    // LIMIT 1 keeps at most one row, even if several rows share the pair.
    final String _sql = "SELECT * FROM Thermostat WHERE plantId = ? AND serial = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (plantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, plantId);
    }
    _argIndex = 2;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    // createSingle runs the Callable once per subscription and does not observe the table, so the
    // result does not refresh after later writes.
    return RxRoom.createSingle(new Callable<ThermostatEntity>() {
      @Override
      public ThermostatEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdBean = CursorUtil.getColumnIndexOrThrow(_cursor, "idBean");
          final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsHub = CursorUtil.getColumnIndexOrThrow(_cursor, "isHub");
          final int _cursorIndexOfThermostatVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "thermostatVersion");
          final int _cursorIndexOfListOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "listOrder");
          final ThermostatEntity _result;
          // moveToFirst is false for an empty cursor, which leaves _result null for the check
          // below.
          if(_cursor.moveToFirst()) {
            _result = new ThermostatEntity();
            if (_cursor.isNull(_cursorIndexOfIdBean)) {
              _result.idBean = null;
            } else {
              _result.idBean = _cursor.getString(_cursorIndexOfIdBean);
            }
            if (_cursor.isNull(_cursorIndexOfPlantId)) {
              _result.plantId = null;
            } else {
              _result.plantId = _cursor.getString(_cursorIndexOfPlantId);
            }
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _result.serial = null;
            } else {
              _result.serial = _cursor.getString(_cursorIndexOfSerial);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHub);
            _result.isHub = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfThermostatVersion)) {
              _result.thermostatVersion = null;
            } else {
              _result.thermostatVersion = _cursor.getString(_cursorIndexOfThermostatVersion);
            }
            if (_cursor.isNull(_cursorIndexOfListOrder)) {
              _result.listOrder = null;
            } else {
              _result.listOrder = _cursor.getInt(_cursorIndexOfListOrder);
            }
          } else {
            _result = null;
          }
          if (_result == null) {
            // A Single cannot emit null, so a missing thermostat is signalled as an
            // EmptyResultSetException error that carries the SQL text.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released on finalization because each new subscriber runs the same bound
        // query again.
        _statement.release();
      }
    });
  }

  @Override
  public ThermostatEntity getThermostatBySerialSync(final String plantId, final String serial) {
    final String _sql = "SELECT * FROM Thermostat WHERE plantId = ? AND serial = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (plantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, plantId);
    }
    _argIndex = 2;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    // This check comes after binding but before the database is touched, and the read that follows
    // blocks the caller.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdBean = CursorUtil.getColumnIndexOrThrow(_cursor, "idBean");
      final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsHub = CursorUtil.getColumnIndexOrThrow(_cursor, "isHub");
      final int _cursorIndexOfThermostatVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "thermostatVersion");
      final int _cursorIndexOfListOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "listOrder");
      final ThermostatEntity _result;
      // This maps the single row the same way as the Single variant.
      if(_cursor.moveToFirst()) {
        _result = new ThermostatEntity();
        if (_cursor.isNull(_cursorIndexOfIdBean)) {
          _result.idBean = null;
        } else {
          _result.idBean = _cursor.getString(_cursorIndexOfIdBean);
        }
        if (_cursor.isNull(_cursorIndexOfPlantId)) {
          _result.plantId = null;
        } else {
          _result.plantId = _cursor.getString(_cursorIndexOfPlantId);
        }
        if (_cursor.isNull(_cursorIndexOfSerial)) {
          _result.serial = null;
        } else {
          _result.serial = _cursor.getString(_cursorIndexOfSerial);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHub);
        _result.isHub = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfThermostatVersion)) {
          _result.thermostatVersion = null;
        } else {
          _result.thermostatVersion = _cursor.getString(_cursorIndexOfThermostatVersion);
        }
        if (_cursor.isNull(_cursorIndexOfListOrder)) {
          _result.listOrder = null;
        } else {
          _result.listOrder = _cursor.getInt(_cursorIndexOfListOrder);
        }
      } else {
        _result = null;
      }
      // Unlike getThermostatBySerial, an absent pair returns null here rather than an error. For
      // example, a plantId and serial that are not stored give null from this method but an
      // EmptyResultSetException from the Single, so callers must null-check.
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released in finally, so it is returned even when mapping throws.
      _statement.release();
    }
  }

  // The list is empty because every field maps directly to a SQLite type, text for the Strings and
  // integers for isHub and listOrder, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
