/*
 * Implements WishlistDao for Room over the Reward table, where each row is a drop from either a
 * relic or a mission. Every method passes its work to CoroutinesRoom.execute, which runs the
 * Callable on Room's executor and resumes the given continuation with the result. This is how the
 * interface's suspend functions map onto these methods that take a Continuation. Writes run inside
 * a transaction. Reads acquire a RoomSQLiteQuery, bind its arguments, and close the cursor and
 * release the statement in finally, whether or not the read succeeds.
 */
package app.relic.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.RelicRecord;
import app.data.Reward;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the Reward table: the drops of relics (relicUID set) and of missions (missionName set).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RewardDaoImpl implements WishlistDao {
  private final RoomDatabase __db;

  // Builds and binds the insert statement for Reward rows; each insert call reuses it.
  private final EntityInsertionAdapter<Reward> __insertionAdapterOfReward;

  // Shared DELETE statement; every acquire must be paired with a release so the next call can
  // reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds both write statements once per DAO instance.
  public RewardDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReward = new EntityInsertionAdapter<Reward>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key overwrite the stored row
        // instead of failing. Loading the same rewards twice therefore does not throw.
        return "INSERT OR REPLACE INTO `Reward` (`uid`,`itemName`,`rarity`,`chance`,`rotation`,`missionName`,`relicUID`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Reward value) {
        // Indexes start at 1 and follow the column order of the query above. bindString needs a
        // non-null value for each field.
        statement.bindString(1, value.getUid());
        statement.bindString(2, value.getItemName());
        statement.bindString(3, value.getRarity());
        statement.bindString(4, value.getChance());
        statement.bindString(5, value.getRotation());
        statement.bindString(6, value.getMissionName());
        statement.bindString(7, value.getRelicUID());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Reward";
        return _query;
      }
    };
  }

  // Returns no converter classes; this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertWishlist(final List<Reward> reward, final Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        // One transaction commits the whole list at once. If any row fails, endTransaction rolls
        // back the rows inserted before it.
        __db.beginTransaction();
        try {
          // Gives one row id per reward, in list order; for example, three rewards give an array
          // of three ids.
          final long[] _result = __insertionAdapterOfReward.insertAndReturnIdsArray(reward);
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
        // The statement is acquired before the transaction and released in finally, so a later
        // deleteAll can reuse it even if this one throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every reward, from relics and missions alike.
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

  @Override
  public Object getAllWishlistNames(final Continuation<? super List<String>> continuation) {
    // Relic rewards only: mission rewards have an empty relicUID.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select distinct w.itemName from Reward w where w.relicUID != '' order by w.itemName", 0);
    // The query returns a single column, which queryNames reads from each row. distinct gives each
    // item name once, and the rows are sorted by name.
    return queryNames(_statement, continuation);
  }

  @Override
  public Object getPartNamesForItem(final String itemName, final Continuation<? super List<String>> continuation) {
    // The argument is used as a LIKE pattern with any wildcards supplied by the caller. For
    // example, 'Part' matches only that exact name, ignoring ASCII case, while 'Part%' matches
    // every name that starts with it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select distinct w.itemName from Reward w where w.relicUID != '' and w.itemName like ? order by w.itemName", 1);
    bindText(_statement, 1, itemName);
    return queryNames(_statement, continuation);
  }

  @Override
  public Object getWishlist(final Continuation<? super List<Reward>> continuation) {
    // One reward per item name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from Reward w group by w.itemName order by w.itemName", 0);
    // With group by and no aggregate, SQLite takes the other columns from one row of each group.
    // The query therefore does not fix which rarity, chance or source a name shows.
    return queryRewards(_statement, continuation);
  }

  @Override
  public Object searchWishlist(final String filter, final Continuation<? super List<Reward>> continuation) {
    // filter is a LIKE pattern. There is no relicUID condition here, so mission rewards are
    // included as well.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from Reward w where w.itemName like ? group by w.itemName order by w.itemName", 1);
    bindText(_statement, 1, filter);
    return queryRewards(_statement, continuation);
  }

  @Override
  public Object searchWishlistDetails(final String relicName, final Continuation<? super List<RelicRecord>> continuation) {
    // Each reward whose item name matches, with its mission and its relic joined in; the side a
    // reward does not come from reads as empty.
    final String _sql = "Select ifnull(m.gamemode, '') as gameMode, ifnull(m.planetName, '') as planetName, ifnull(m.event, 0) as event, w.missionName, w.rotation, ifnull(r.tier, '') as tier, ifnull(r.relicName, '') as relicName, ifnull(r.state, '') as state, w.rarity, w.chance from Reward w left join Mission m on m.name=w.missionName left join Relic r on r.uid=w.relicUID where w.itemName like ?";
    // Takes one argument, the LIKE pattern for the item name. For example, 'Part%' returns every
    // drop of any item starting with Part, each with its mission or relic details.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bindText(_statement, 1, relicName);
    // The signal lets Room stop the query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RelicRecord>>() {
      @Override
      public List<RelicRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by the aliases in the select list; a missing alias throws rather
          // than reading the wrong column.
          final int _cursorIndexOfGameMode = CursorUtil.getColumnIndexOrThrow(_cursor, "gameMode");
          final int _cursorIndexOfPlanetName = CursorUtil.getColumnIndexOrThrow(_cursor, "planetName");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfMissionName = CursorUtil.getColumnIndexOrThrow(_cursor, "missionName");
          final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfRelicName = CursorUtil.getColumnIndexOrThrow(_cursor, "relicName");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
          final int _cursorIndexOfChance = CursorUtil.getColumnIndexOrThrow(_cursor, "chance");
          final List<RelicRecord> _result = new ArrayList<RelicRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RelicRecord _item = new RelicRecord();
            _item.setGameMode(_cursor.getString(_cursorIndexOfGameMode));
            _item.setPlanetName(_cursor.getString(_cursorIndexOfPlanetName));
            // event arrives as an integer. ifnull turns a reward with no mission into 0, which
            // maps to false.
            _item.setEvent(_cursor.getInt(_cursorIndexOfEvent) != 0);
            _item.setMissionName(_cursor.getString(_cursorIndexOfMissionName));
            _item.setRotation(_cursor.getString(_cursorIndexOfRotation));
            _item.setTier(_cursor.getString(_cursorIndexOfTier));
            _item.setRelicName(_cursor.getString(_cursorIndexOfRelicName));
            _item.setState(_cursor.getString(_cursorIndexOfState));
            _item.setRarity(_cursor.getString(_cursorIndexOfRarity));
            _item.setChance(_cursor.getString(_cursorIndexOfChance));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing returns the query object to Room's pool, so it must not be used after this.
          _statement.release();
        }
      }
    }, continuation);
  }

  private static void bindText(final RoomSQLiteQuery _statement, final int _argIndex, final String value) {
    // A null argument binds SQL NULL. LIKE against NULL matches no row, so the query gives an
    // empty list.
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
  }

  // Collects the first column of each row as a string, in cursor order. A query with no rows gives
  // an empty list.
  private Object queryNames(final RoomSQLiteQuery _statement, final Continuation<? super List<String>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Maps each row of a select * on Reward to a Reward. Each column is found by name, so the column
  // order of the table does not matter.
  private Object queryRewards(final RoomSQLiteQuery _statement, final Continuation<? super List<Reward>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Reward>>() {
      @Override
      public List<Reward> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
          final int _cursorIndexOfChance = CursorUtil.getColumnIndexOrThrow(_cursor, "chance");
          final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
          final int _cursorIndexOfMissionName = CursorUtil.getColumnIndexOrThrow(_cursor, "missionName");
          final int _cursorIndexOfRelicUID = CursorUtil.getColumnIndexOrThrow(_cursor, "relicUID");
          final List<Reward> _result = new ArrayList<Reward>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Reward _item = new Reward();
            _item.setUid(_cursor.getString(_cursorIndexOfUid));
            _item.setItemName(_cursor.getString(_cursorIndexOfItemName));
            _item.setRarity(_cursor.getString(_cursorIndexOfRarity));
            _item.setChance(_cursor.getString(_cursorIndexOfChance));
            _item.setRotation(_cursor.getString(_cursorIndexOfRotation));
            _item.setMissionName(_cursor.getString(_cursorIndexOfMissionName));
            _item.setRelicUID(_cursor.getString(_cursorIndexOfRelicUID));
            _result.add(_item);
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
