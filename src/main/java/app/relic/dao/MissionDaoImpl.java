/*
 * Implements MissionDao's suspend insert and deleteAll over the Mission table. The constructor
 * builds an insertion adapter for the four Mission columns and a shared DELETE statement. Each
 * suspend method hands a Callable to CoroutinesRoom.execute, which completes the continuation with
 * the Callable's result. Both writes run in a transaction that is committed only when the
 * statement completes without throwing.
 */
package app.relic.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.Mission;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class MissionDaoImpl implements MissionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Mission> __insertionAdapterOfMission;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MissionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMission = new EntityInsertionAdapter<Mission>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a mission that conflicts with an existing row overwrites it,
        // which matches the replace-on-conflict contract of the interface.
        return "INSERT OR REPLACE INTO `Mission` (`name`,`gamemode`,`event`,`planetName`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Mission value) {
        // The text columns are bound as SQL NULL when their getter returns null, at positions 1, 2
        // and 4 in the INSERT column order.
        if (value.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getName());
        }
        if (value.getGameMode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getGameMode());
        }
        // event is stored as an integer, with true becoming 1 and false becoming 0; unlike the
        // text columns, it is never bound as NULL.
        final int _tmp = value.getEvent() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (value.getPlanetName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPlanetName());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Mission>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Mission` WHERE `name` = ? AND `gamemode` = ? AND `event` = ? AND `planetName` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Mission value) {
        if (value.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getName());
        }
        if (value.getGameMode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getGameMode());
        }
        final int _tmp = value.getEvent() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (value.getPlanetName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPlanetName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every mission row, because there is no WHERE clause.
        final String query = "DELETE FROM mission";
        return query;
      }
    };
  }

  /**
   * Returns an empty list because the boolean is converted inline, so no converter class is
   * required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final List<Mission> missions, final Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Yields one row id per mission in list order, so an empty list gives an empty array;
          // all rows are written inside the same transaction.
          final long[] _result = __insertionAdapterOfMission.insertAndReturnIdsArray(missions);
          // If any insert throws, this line is skipped and endTransaction rolls back the whole
          // batch, so no partial list is stored.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction so that the finally block can always return it, even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returning the statement after the transaction ends lets the next deleteAll reuse the
          // compiled SQL.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }
}
