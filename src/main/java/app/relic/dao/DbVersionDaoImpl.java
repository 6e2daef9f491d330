/*
 * Implements the suspend DbVersionDao operations against the DBVersion table of a RoomDatabase.
 * The constructor prepares an insertion adapter and two shared statements once, and each operation
 * wraps its work in a Callable that CoroutinesRoom.execute runs for the given continuation. The
 * three writes run inside a transaction that commits only if the statement completes. Shared
 * statements are released in finally so they can be reused. getLatest reads at most one row and
 * maps its three text columns onto a new DbVersion.
 */
package app.relic.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.DbVersion;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DbVersionDaoImpl implements DbVersionDao {
  private final RoomDatabase __db;

  /**
   * Binds a DbVersion to an INSERT OR REPLACE, so a row that conflicts on a unique constraint
   * replaces the existing row instead of failing.
   */
  private final EntityInsertionAdapter<DbVersion> __insertionAdapterOfDbVersion;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfInvalidateAll;

  public DbVersionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbVersion = new EntityInsertionAdapter<DbVersion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DBVersion` (`hash`,`timestamp`,`modified`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DbVersion value) {
        // Each getter is checked for null so the column receives SQL NULL rather than a string;
        // positions 1 to 3 follow the column order in the INSERT text.
        if (value.getHash() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getHash());
        }
        if (value.getTimestamp() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTimestamp());
        }
        if (value.getModified() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getModified());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<DbVersion>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DBVersion` WHERE `hash` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DbVersion value) {
        if (value.getHash() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getHash());
        }
      }
    };
    // A single compiled statement reused across calls: acquire hands it out and release returns
    // it, so every acquire in this class is paired with a release in finally.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM dbversion";
        return query;
      }
    };
    this.__preparedStmtOfInvalidateAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Negates hash in every row and deletes nothing, because there is no WHERE clause.
        final String query = "Update  dbversion set hash=-hash";
        return query;
      }
    };
  }

  /**
   * Returns an empty list because this DAO binds only strings and nulls and needs no type
   * converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final DbVersion value, final Continuation<? super Long> continuation) {
    // The true flag makes CoroutinesRoom treat the call as transactional work; the explicit begin
    // and end below still wrap the single insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id SQLite reports for the row just written.
          final long _result = __insertionAdapterOfDbVersion.insertAndReturnId(value);
          // Without this mark, endTransaction rolls back, so an exception from the insert leaves
          // the table unchanged and propagates to the caller.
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
        // Acquired before the transaction begins so that the finally block can release it even if
        // executeUpdateDelete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released only after the transaction ends, so the statement is not handed to another
          // caller while it still belongs to this transaction.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object invalidateAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Uses the same acquire, transaction and release pattern as deleteAll, with the negating
        // UPDATE instead of the DELETE.
        final SupportSQLiteStatement _stmt = __preparedStmtOfInvalidateAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfInvalidateAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getLatest(final Continuation<? super DbVersion> continuation) {
    // Uses LIMIT 1 with no ORDER BY, so the query returns the first row SQLite yields.
    final String _sql = "SELECT * FROM dbversion limit 1";
    // The query takes zero bound arguments, and the pooled query object is released in finally
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DbVersion>() {
      @Override
      public DbVersion call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These lookups throw if the result lacks any of the three columns, before any row is
          // read.
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final DbVersion _result;
          // For an empty table, moveToFirst returns false and the method returns null; otherwise
          // only the first row is mapped.
          if (_cursor.moveToFirst()) {
            _result = new DbVersion();
            final String _tmpHash;
            // A NULL column stays null on the DbVersion instead of becoming an empty string.
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            _result.setHash(_tmpHash);
            final String _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _result.setTimestamp(_tmpTimestamp);
            final String _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getString(_cursorIndexOfModified);
            }
            _result.setModified(_tmpModified);
          } else {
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
}
