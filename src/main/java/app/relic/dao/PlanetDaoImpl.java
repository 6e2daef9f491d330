/*
 * Implements PlanetDao's suspend insert and deleteAll over the single-column Planet table. The
 * constructor prepares an insertion adapter and a shared DELETE statement. Each suspend method
 * passes a Callable to CoroutinesRoom.execute, which delivers the Callable's result to the
 * continuation. Both writes run inside a transaction that commits only after the statement
 * finishes.
 */
package app.relic.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.Planet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PlanetDaoImpl implements PlanetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Planet> __insertionAdapterOfPlanet;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlanetDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlanet = new EntityInsertionAdapter<Planet>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a planet that conflicts with an existing row replaces it instead
        // of aborting the batch.
        return "INSERT OR REPLACE INTO `Planet` (`name`) VALUES (?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Planet value) {
        // A null name is bound as SQL NULL rather than passed to bindString.
        if (value.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getName());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Planet>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Planet` WHERE `name` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Planet value) {
        if (value.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the whole table, because there is no WHERE clause.
        final String query = "DELETE FROM Planet";
        return query;
      }
    };
  }

  /**
   * Returns an empty list because only a string column is bound, so no converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final List<Planet> planets, final Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Yields one id per planet in list order, so an empty list gives an empty array.
          final long[] _result = __insertionAdapterOfPlanet.insertAndReturnIdsArray(planets);
          // Reached only if every insert succeeded; otherwise endTransaction rolls back and none
          // of the planets are kept.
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
        // Acquired before beginTransaction and released in finally, so the shared statement is
        // returned even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }
}
