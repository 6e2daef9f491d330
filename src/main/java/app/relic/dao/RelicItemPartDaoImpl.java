/*
 * Stores RelicItemPart rows, each pairing a part name with an item name, through a Room database.
 * Offers a batch insert and a delete of the whole table, both run as suspend calls through
 * CoroutinesRoom.execute inside a transaction.
 */
package app.relic.dao;

import androidx.room.RoomDatabase;

import app.data.RelicItemPart;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RelicItemPartDaoImpl implements RelicItemPartDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a part that collides on a unique or key constraint overwrites the existing
  // row instead of failing. Either column binds NULL when its getter returns null.
  private final EntityInsertionAdapter<RelicItemPart> __insertionAdapterOfRelicItemPart;

  // Compiled once and shared; it must be released after each acquire.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RelicItemPartDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRelicItemPart = new EntityInsertionAdapter<RelicItemPart>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RelicItemPart` (`partName`,`itemName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RelicItemPart value) {
        if (value.getPartName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getPartName());
        }
        if (value.getItemName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getItemName());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<RelicItemPart>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RelicItemPart` WHERE `partName` = ? AND `itemName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RelicItemPart value) {
        if (value.getPartName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getPartName());
        }
        if (value.getItemName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getItemName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RelicItemPart";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts all parts in one transaction and returns their row ids in list order. An exception
  // skips setTransactionSuccessful, so endTransaction rolls the whole batch back.
  @Override
  public Object insertParts(final List<RelicItemPart> parts,
      final Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfRelicItemPart.insertAndReturnIdsArray(parts);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Empties RelicItemPart only and leaves RelicItem rows untouched. The statement is released in
  // the finally block even when the delete fails.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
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
