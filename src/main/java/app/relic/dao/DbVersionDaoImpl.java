package app.relic.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.i0_2;

import app.data.DbVersion;

import r7.t_2;
import u7.d_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the DBVersion table. Every write runs inside its own transaction, and
 * getLatest reads without one.
 */
public final class DbVersionDaoImpl implements DbVersionDao {
  private final i0_2 __db;

  private final b1.h_2<DbVersion> __insertionAdapterOfDbVersion;

  private final b1.m_2 __preparedStmtOfDeleteAll;

  private final b1.m_2 __preparedStmtOfInvalidateAll;

  public DbVersionDaoImpl(final i0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbVersion = new b1.h_2<DbVersion>(__db) {
      @Override
      public String d() {
        // The OR REPLACE clause makes a row with an existing hash overwrite the old row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `DBVersion` (`hash`,`timestamp`,`modified`) VALUES (?,?,?)";
      }

      @Override
      public void g(final e1.f_2 statement, final DbVersion value) {
        if (value.getHash() == null) {
          statement.E(1);
        } else {
          statement.x(1, value.getHash());
        }
        if (value.getTimestamp() == null) {
          statement.E(2);
        } else {
          statement.x(2, value.getTimestamp());
        }
        if (value.getModified() == null) {
          statement.E(3);
        } else {
          statement.x(3, value.getModified());
        }
      }
    };
    // This delete-by-hash adapter is built but never stored, so nothing in this class can use it.
    new b1.g_2<DbVersion>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `DBVersion` WHERE `hash` = ?";
      }

      @Override
      public void g(final e1.f_2 statement, final DbVersion value) {
        if (value.getHash() == null) {
          statement.E(1);
        } else {
          statement.x(1, value.getHash());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new b1.m_2(__db) {
      @Override
      public String d() {
        final String query = "DELETE FROM dbversion";
        return query;
      }
    };
    this.__preparedStmtOfInvalidateAll = new b1.m_2(__db) {
      @Override
      public String d() {
        // Flips the sign of every hash, so a stored hash of 42 becomes -42. Running it twice
        // restores the original values.
        final String query = "Update  dbversion set hash=-hash";
        return query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final DbVersion value, final d_2<? super Long> continuation) {
    // The true flag asks for a transactional call. The begin/set-successful/end steps below still
    // mark the commit explicitly.
    return b1.f_2.b(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.e();
        try {
          final long _result = __insertionAdapterOfDbVersion.i(value);
          // The transaction is marked successful only after the insert returns. If the insert
          // throws, ending in the finally block rolls it back.
          __db.B();
          return _result;
        } finally {
          __db.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final d_2<? super t_2> continuation) {
    return b1.f_2.b(__db, true, new Callable<t_2>() {
      @Override
      public t_2 call() throws Exception {
        // The compiled statement is acquired before the transaction starts and is always released
        // in the finally block, after the transaction ends.
        final e1.f_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.e();
        try {
          _stmt.z();
          __db.B();
          return t_2.a;
        } finally {
          __db.i();
          __preparedStmtOfDeleteAll.f(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object invalidateAll(final d_2<? super t_2> continuation) {
    return b1.f_2.b(__db, true, new Callable<t_2>() {
      @Override
      public t_2 call() throws Exception {
        final e1.f_2 _stmt = __preparedStmtOfInvalidateAll.a();
        __db.e();
        try {
          _stmt.z();
          __db.B();
          return t_2.a;
        } finally {
          __db.i();
          __preparedStmtOfInvalidateAll.f(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getLatest(final d_2<? super DbVersion> continuation) {
    // LIMIT 1 with no ORDER BY returns whichever row SQLite yields first. This is "latest" only if
    // the table holds a single row.
    final String _sql = "SELECT * FROM dbversion limit 1";
    final b1.l_2 _statement = b1.l_2.o(_sql, 0);
    final CancellationSignal _cancellationSignal = d1.c_2.a();
    return b1.f_2.a(__db, false, _cancellationSignal, new Callable<DbVersion>() {
      @Override
      public DbVersion call() throws Exception {
        // The cursor is always closed in the finally block, whether or not a row is found or
        // mapping throws.
        final Cursor _cursor = d1.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHash = d1.b_2.e(_cursor, "hash");
          final int _cursorIndexOfTimestamp = d1.b_2.e(_cursor, "timestamp");
          final int _cursorIndexOfModified = d1.b_2.e(_cursor, "modified");
          final DbVersion _result;
          // An empty table gives a null result rather than an empty DbVersion.
          if (_cursor.moveToFirst()) {
            _result = new DbVersion();
            final String _tmpHash;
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
          // Releases the query statement after the cursor is closed, so it is not held past this
          // call.
          _statement.J();
        }
      }
    }, continuation);
  }
}
