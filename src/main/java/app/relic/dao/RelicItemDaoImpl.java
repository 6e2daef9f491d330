/*
 * Implements the EntryDao operations for relic items on a Room database: inserting and clearing
 * RelicItem rows, and reading them back as RelicEntry objects that pair each item with its
 * RelicItemPart rows. Each read method runs its SQL inside a transaction. It makes a first pass
 * over the cursor to collect the distinct item names as keys of an ArrayMap of empty lists, and
 * fills those lists through loadParts with a second query on RelicItemPart. It then rewinds the
 * cursor and makes a second pass to build one RelicEntry per row. Every DAO method is dispatched
 * through CoroutinesRoom.execute and returns the suspend result for its Continuation.
 */
package app.relic.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import app.data.RelicEntry;
import app.data.RelicItem;
import app.data.RelicItemPart;

import androidx.collection.ArrayMap;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RelicItemDaoImpl implements EntryDao {
  // Database that every adapter, shared statement and cursor query in this class runs against;
  // each DAO method begins and ends its transaction on it.
  private final RoomDatabase __db;

  // Reused for every insert. INSERT OR REPLACE means a row that collides with an existing one on a
  // unique or primary-key constraint replaces that row instead of failing the batch.
  private final EntityInsertionAdapter<RelicItem> __insertionAdapterOfRelicItem;

  // One compiled DELETE shared across calls; each use must acquire it and release it afterwards,
  // as deleteAll does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only prepares SQL text and binders; nothing touches the database until a DAO method runs.
  public RelicItemDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRelicItem = new EntityInsertionAdapter<RelicItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RelicItem` (`itemName`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RelicItem value) {
        // A null name is bound as SQL NULL, because bindString is not given a null value.
        if (value.getItemName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getItemName());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<RelicItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RelicItem` WHERE `itemName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RelicItem value) {
        if (value.getItemName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getItemName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RelicItem";
        return _query;
      }
    };
  }

  /**
   * Fills the part list of every item name in the map, querying at most 999 keys at a time.
   */
  private void loadParts(final ArrayMap<String, ArrayList<RelicItemPart>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means the caller read no named items, so no query is issued and nothing is
    // filled.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above the bind limit, the keys are split into chunks of MAX_BIND_PARAMETER_CNT and each
    // chunk recurses. The chunk maps hold the same list objects as _map, so parts added through a
    // chunk appear in the caller's map. With 2,100 keys and a limit of 999, chunks of 999, 999 and
    // 102 keys are queried.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<RelicItemPart>> _tmpInnerMap = new ArrayMap<String, ArrayList<RelicItemPart>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is flushed and a fresh map started, so no single query exceeds the limit.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadParts(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<RelicItemPart>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the trailing partial chunk; skipped when the key count is an exact multiple of the
      // limit, because the last full chunk was already sent.
      if (_tmpIndex > 0) {
        loadParts(_tmpInnerMap);
      }
      // All keys were handled by the chunks, so control must not fall through to the single-query
      // path below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `partName`,`itemName` FROM `RelicItemPart` WHERE `itemName` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one ? per key; for 3 keys the SQL ends in IN (?,?,?), matching the argument count
    // acquired below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, and keys are bound in key-set order.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "itemName");
      // Without an itemName column the rows cannot be matched to keys, so the lists stay empty;
      // the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPartName = CursorUtil.getColumnIndexOrThrow(_cursor, "partName");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
      while (_cursor.moveToNext()) {
        // A row with a null item name cannot match any key and is skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<RelicItemPart> _tmpRelation = _map.get(_tmpKey);
        // Only rows whose itemName is a key of _map are added, appended in cursor order.
        if (_tmpRelation != null) {
          final RelicItemPart _item_1 = new RelicItemPart();
          if (_cursor.isNull(_cursorIndexOfPartName)) {
            _item_1.setPartName(null);
          } else {
            _item_1.setPartName(_cursor.getString(_cursorIndexOfPartName));
          }
          if (_cursor.isNull(_cursorIndexOfItemName)) {
            _item_1.setItemName(null);
          } else {
            _item_1.setItemName(_cursor.getString(_cursorIndexOfItemName));
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // These queries use no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts all items in one write transaction and returns their row ids in list order. If any
  // insert throws, setTransactionSuccessful is never reached and endTransaction rolls the whole
  // batch back.
  @Override
  public Object insert(final List<RelicItem> relicItems,
      final Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfRelicItem.insertAndReturnIdsArray(relicItems);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes every RelicItem row. The shared statement is released in the finally block even when
  // the delete throws, so later calls can acquire it again.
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

  // Loads every RelicItem row with all its parts, one RelicEntry per row.
  @Override
  public Object getAll(final Continuation<? super List<RelicEntry>> continuation) {
    final String _sql = "Select * from RelicItem r";
    // The statement is acquired outside the callable and released in the inner finally once the
    // cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets coroutine cancellation interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal,
        new Callable<List<RelicEntry>>() {
      @Override
      public List<RelicEntry> call() throws Exception {
        // Runs the item query and the parts query in loadParts as one transaction.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
            final ArrayMap<String, ArrayList<RelicItemPart>> _collectionItemParts = new ArrayMap<String, ArrayList<RelicItemPart>>();
            // First pass: one empty list per distinct non-null item name, so rows repeating a name
            // share one list.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfItemName)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfItemName);
                ArrayList<RelicItemPart> _tmpItemPartCollection = _collectionItemParts.get(_tmpKey);
                if (_tmpItemPartCollection == null) {
                  _tmpItemPartCollection = new ArrayList<RelicItemPart>();
                  _collectionItemParts.put(_tmpKey, _tmpItemPartCollection);
                }
              }
            }
            // Rewinds to before the first row; without this the second pass would see no rows.
            _cursor.moveToPosition(-1);
            // Fills the lists in place, so they must be loaded before any entry is built from
            // them.
            loadParts(_collectionItemParts);
            // Sized to the row count, because every row, including one with a null name, yields an
            // entry.
            final List<RelicEntry> _result = new ArrayList<RelicEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RelicEntry _item;
              final RelicItem _item_1;
              // A null itemName gives an entry whose item is null.
              if (!_cursor.isNull(_cursorIndexOfItemName)) {
                _item_1 = new RelicItem();
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                  _item_1.setItemName(null);
                } else {
                  _item_1.setItemName(_cursor.getString(_cursorIndexOfItemName));
                }
              } else {
                _item_1 = null;
              }
              final ArrayList<RelicItemPart> _tmpItemPartsCollection;
              if (!_cursor.isNull(_cursorIndexOfItemName)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfItemName);
                _tmpItemPartsCollection = _collectionItemParts.get(_tmpKey_1);
              } else {
                _tmpItemPartsCollection = null;
              }
              ArrayList<RelicItemPart> _tmpItemPartsCollection_1 = _tmpItemPartsCollection;
              // An item without parts, or a row with a null name, gets an empty list instead of
              // null.
              if (_tmpItemPartsCollection_1 == null) {
                _tmpItemPartsCollection_1 = new ArrayList<RelicItemPart>();
              }
              _item = new RelicEntry();
              _item.setItem(_item_1);
              _item.setItemParts(_tmpItemPartsCollection_1);
              _result.add(_item);
            }
            // Marked successful only after every row is mapped; an exception while mapping ends
            // the transaction without this mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns items whose name, or the name of one of their parts, matches name as a LIKE pattern.
  // The value is bound as given, so any % or _ wildcards must already be in it. The inner join
  // leaves out items with no parts, and distinct drops the duplicate item rows the join yields
  // when several parts match. Each entry carries all of that item's parts, not only the matching
  // ones.
  @Override
  public Object findByName(final String name,
      final Continuation<? super List<RelicEntry>> continuation) {
    final String _sql = "Select distinct r.* from RelicItem r inner join RelicItemPart p on r.itemname=p.itemname where r.itemName like ? or p.partName like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The second placeholder, the part-name pattern, gets the same value as the first.
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal,
        new Callable<List<RelicEntry>>() {
      @Override
      public List<RelicEntry> call() throws Exception {
        __db.beginTransaction();
        try {
          // Reads the matched item rows; loadParts then queries RelicItemPart for their names.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
            final ArrayMap<String, ArrayList<RelicItemPart>> _collectionItemParts = new ArrayMap<String, ArrayList<RelicItemPart>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfItemName)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfItemName);
                ArrayList<RelicItemPart> _tmpItemPartCollection = _collectionItemParts.get(_tmpKey);
                if (_tmpItemPartCollection == null) {
                  _tmpItemPartCollection = new ArrayList<RelicItemPart>();
                  _collectionItemParts.put(_tmpKey, _tmpItemPartCollection);
                }
              }
            }
            // Rewinds after the key-collecting pass, as in getAll.
            _cursor.moveToPosition(-1);
            loadParts(_collectionItemParts);
            final List<RelicEntry> _result = new ArrayList<RelicEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RelicEntry _item;
              final RelicItem _item_1;
              if (!_cursor.isNull(_cursorIndexOfItemName)) {
                _item_1 = new RelicItem();
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                  _item_1.setItemName(null);
                } else {
                  _item_1.setItemName(_cursor.getString(_cursorIndexOfItemName));
                }
              } else {
                _item_1 = null;
              }
              final ArrayList<RelicItemPart> _tmpItemPartsCollection;
              if (!_cursor.isNull(_cursorIndexOfItemName)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfItemName);
                _tmpItemPartsCollection = _collectionItemParts.get(_tmpKey_1);
              } else {
                _tmpItemPartsCollection = null;
              }
              ArrayList<RelicItemPart> _tmpItemPartsCollection_1 = _tmpItemPartsCollection;
              // An item whose parts were not found still gets an empty list.
              if (_tmpItemPartsCollection_1 == null) {
                _tmpItemPartsCollection_1 = new ArrayList<RelicItemPart>();
              }
              _item = new RelicEntry();
              _item.setItem(_item_1);
              _item.setItemParts(_tmpItemPartsCollection_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Matches like findByName, but the extra inner join on Wishlist keeps only items with at least
  // one part whose partname appears in Wishlist. Parts are loaded by item name, so each entry
  // still lists all of the item's parts.
  @Override
  public Object findByKey(final String key, final Continuation<? super List<RelicEntry>> continuation) {
    final String _sql = "Select distinct r.* from RelicItem r inner join RelicItemPart p on r.itemname=p.itemname inner join Wishlist w on w.partname=p.partname where r.itemName like ? or p.partName like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal,
        new Callable<List<RelicEntry>>() {
      @Override
      public List<RelicEntry> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
            final ArrayMap<String, ArrayList<RelicItemPart>> _collectionItemParts = new ArrayMap<String, ArrayList<RelicItemPart>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfItemName)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfItemName);
                ArrayList<RelicItemPart> _tmpItemPartCollection = _collectionItemParts.get(_tmpKey);
                if (_tmpItemPartCollection == null) {
                  _tmpItemPartCollection = new ArrayList<RelicItemPart>();
                  _collectionItemParts.put(_tmpKey, _tmpItemPartCollection);
                }
              }
            }
            // Rewinds so the entry-building pass starts from the first row.
            _cursor.moveToPosition(-1);
            loadParts(_collectionItemParts);
            final List<RelicEntry> _result = new ArrayList<RelicEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RelicEntry _item;
              final RelicItem _item_1;
              if (!_cursor.isNull(_cursorIndexOfItemName)) {
                _item_1 = new RelicItem();
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                  _item_1.setItemName(null);
                } else {
                  _item_1.setItemName(_cursor.getString(_cursorIndexOfItemName));
                }
              } else {
                _item_1 = null;
              }
              final ArrayList<RelicItemPart> _tmpItemPartsCollection;
              if (!_cursor.isNull(_cursorIndexOfItemName)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfItemName);
                _tmpItemPartsCollection = _collectionItemParts.get(_tmpKey_1);
              } else {
                _tmpItemPartsCollection = null;
              }
              ArrayList<RelicItemPart> _tmpItemPartsCollection_1 = _tmpItemPartsCollection;
              if (_tmpItemPartsCollection_1 == null) {
                _tmpItemPartsCollection_1 = new ArrayList<RelicItemPart>();
              }
              _item = new RelicEntry();
              _item.setItem(_item_1);
              _item.setItemParts(_tmpItemPartsCollection_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns every item with at least one part listed in Wishlist, with all of that item's parts,
  // not only the wishlisted ones.
  @Override
  public Object getAllList(final Continuation<? super List<RelicEntry>> continuation) {
    final String _sql = "Select distinct r.* from RelicItem r inner join RelicItemPart p on r.itemname=p.itemname inner join Wishlist w on w.partname=p.partname --where r.itemName like :filter or p.partName like :filter";
    // Everything after -- in the SQL is a comment, so the query has no placeholders and is
    // acquired with 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal,
        new Callable<List<RelicEntry>>() {
      @Override
      public List<RelicEntry> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
            final ArrayMap<String, ArrayList<RelicItemPart>> _collectionItemParts = new ArrayMap<String, ArrayList<RelicItemPart>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfItemName)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfItemName);
                ArrayList<RelicItemPart> _tmpItemPartCollection = _collectionItemParts.get(_tmpKey);
                if (_tmpItemPartCollection == null) {
                  _tmpItemPartCollection = new ArrayList<RelicItemPart>();
                  _collectionItemParts.put(_tmpKey, _tmpItemPartCollection);
                }
              }
            }
            // Rewinds after collecting keys so the second pass reads every row again.
            _cursor.moveToPosition(-1);
            loadParts(_collectionItemParts);
            final List<RelicEntry> _result = new ArrayList<RelicEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RelicEntry _item;
              final RelicItem _item_1;
              if (!_cursor.isNull(_cursorIndexOfItemName)) {
                _item_1 = new RelicItem();
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                  _item_1.setItemName(null);
                } else {
                  _item_1.setItemName(_cursor.getString(_cursorIndexOfItemName));
                }
              } else {
                _item_1 = null;
              }
              final ArrayList<RelicItemPart> _tmpItemPartsCollection;
              if (!_cursor.isNull(_cursorIndexOfItemName)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfItemName);
                _tmpItemPartsCollection = _collectionItemParts.get(_tmpKey_1);
              } else {
                _tmpItemPartsCollection = null;
              }
              ArrayList<RelicItemPart> _tmpItemPartsCollection_1 = _tmpItemPartsCollection;
              if (_tmpItemPartsCollection_1 == null) {
                _tmpItemPartsCollection_1 = new ArrayList<RelicItemPart>();
              }
              _item = new RelicEntry();
              _item.setItem(_item_1);
              _item.setItemParts(_tmpItemPartsCollection_1);
              _result.add(_item);
            }
            // Commits only after all entries are built.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
