package app.relic.dao;

import androidx.room.i0_2;

import app.data.Mission;

import r7.t_2;
import u7.d_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the Mission table. Each insert batch and each delete runs in a single transaction.
 */
public final class MissionDaoImpl implements MissionDao {
  private final i0_2 __db;

  private final b1.h_2<Mission> __insertionAdapterOfMission;

  private final b1.m_2 __preparedStmtOfDeleteAll;

  public MissionDaoImpl(final i0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfMission = new b1.h_2<Mission>(__db) {
      @Override
      public String d() {
        // On a conflict the existing row is replaced, so re-inserting the same mission overwrites
        // it instead of failing.
        return "INSERT OR REPLACE INTO `Mission` (`name`,`gamemode`,`event`,`planetName`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(final e1.f_2 statement, final Mission value) {
        if (value.getName() == null) {
          statement.E(1);
        } else {
          statement.x(1, value.getName());
        }
        if (value.getGameMode() == null) {
          statement.E(2);
        } else {
          statement.x(2, value.getGameMode());
        }
        // The boolean event flag is stored as the integer 1 or 0, because SQLite has no boolean
        // type.
        final int _tmp = value.getEvent() ? 1 : 0;
        statement.c0(3, _tmp);
        if (value.getPlanetName() == null) {
          statement.E(4);
        } else {
          statement.x(4, value.getPlanetName());
        }
      }
    };
    // This four-column delete adapter is constructed and then dropped, so this class never calls
    // it.
    new b1.g_2<Mission>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `Mission` WHERE `name` = ? AND `gamemode` = ? AND `event` = ? AND `planetName` = ?";
      }

      @Override
      public void g(final e1.f_2 statement, final Mission value) {
        if (value.getName() == null) {
          statement.E(1);
        } else {
          statement.x(1, value.getName());
        }
        if (value.getGameMode() == null) {
          statement.E(2);
        } else {
          statement.x(2, value.getGameMode());
        }
        final int _tmp = value.getEvent() ? 1 : 0;
        statement.c0(3, _tmp);
        if (value.getPlanetName() == null) {
          statement.E(4);
        } else {
          statement.x(4, value.getPlanetName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new b1.m_2(__db) {
      @Override
      public String d() {
        final String query = "DELETE FROM mission";
        return query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final List<Mission> missions, final d_2<? super long[]> c) {
    return b1.f_2.b(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.e();
        try {
          // The whole list is inserted inside one transaction. A failure on any element rolls back
          // every row in the batch.
          final long[] _result = __insertionAdapterOfMission.j(missions);
          __db.B();
          return _result;
        } finally {
          __db.i();
        }
      }
    }, c);
  }

  @Override
  public Object deleteAll(final d_2<? super t_2> c) {
    return b1.f_2.b(__db, true, new Callable<t_2>() {
      @Override
      public t_2 call() throws Exception {
        // The statement is acquired before the transaction and returned to its pool in the finally
        // block, even on failure.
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
    }, c);
  }
}
