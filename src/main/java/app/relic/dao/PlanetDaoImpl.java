package app.relic.dao;

import androidx.room.i0_2;

import app.data.Planet;

import r7.t_2;
import u7.d_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the Planet table, which is keyed by name. Every write runs in its own transaction.
 */
public final class PlanetDaoImpl implements PlanetDao {
  private final i0_2 __db;

  private final b1.h_2<Planet> __insertionAdapterOfPlanet;

  private final b1.m_2 __preparedStmtOfDeleteAll;

  public PlanetDaoImpl(final i0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlanet = new b1.h_2<Planet>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `Planet` (`name`) VALUES (?)";
      }

      @Override
      public void g(final e1.f_2 statement, final Planet value) {
        if (value.getName() == null) {
          statement.E(1);
        } else {
          statement.x(1, value.getName());
        }
      }
    };
    // This delete-by-name adapter is created but not kept, so no method here uses it.
    new b1.g_2<Planet>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `Planet` WHERE `name` = ?";
      }

      @Override
      public void g(final e1.f_2 statement, final Planet value) {
        if (value.getName() == null) {
          statement.E(1);
        } else {
          statement.x(1, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new b1.m_2(__db) {
      @Override
      public String d() {
        final String query = "DELETE FROM Planet";
        return query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final List<Planet> planets, final d_2<? super long[]> c) {
    return b1.f_2.b(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.e();
        try {
          // The batch is all-or-nothing. If one planet fails to insert, the transaction ends
          // unmarked and every insert from this call is rolled back.
          final long[] _result = __insertionAdapterOfPlanet.j(planets);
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
        // The statement is always released in the finally block, after the transaction ends.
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
