/*
 * Room data access for WFMItem rows: it writes items with replace-on-conflict inserts, clears the
 * table, looks up one item by exact name, and lists items joined to their WFMItemValue prices.
 * Both list queries follow one pattern. A first cursor pass collects item ids into an ArrayMap,
 * queryItemValues fills that map with ItemValues from a second SELECT, and a second pass over the
 * rewound cursor pairs each item with its values in a WfmItemRow. Each method taking a
 * Continuation runs on Room's coroutine executor inside a write transaction, so the join and the
 * value lookup read the same data.
 */
package app.relic.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.ItemValues;
import app.data.WfmItem;
import app.data.WfmItemRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class WfmItemDao_Impl implements RewardService {
    /**
     * Database that every query, transaction and shared statement in this DAO is bound to.
     */
    private final RoomDatabase database;
    /**
     * Writes WfmItem objects with INSERT OR REPLACE; used by insertAll.
     */
    private final EntityInsertionAdapter<WfmItem> insertAdapter;
    /**
     * Reusable "DELETE FROM WFMItem" statement; deleteAll acquires it and must release it after
     * each use so later calls can reuse it.
     */
    private final SharedSQLiteStatement clearStatement;

    /**
     * Builds the SQL adapters once, so each call only binds values and never re-prepares the SQL
     * text.
     */
    public WfmItemDao_Impl(RoomDatabase database) {
        
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<WfmItem>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `WFMItem` (`id`,`itemName`,`thumb`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WfmItem value) {
                // Every column is bound as text, with SQL NULL for a null field, in the order id,
                // itemName, thumb that the placeholders expect.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getItemName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getItemName());
                }
                if (value.getThumb() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getThumb());
                }
            }
        };
        // Delete-by-id adapter that is built here but not assigned to any field.
        new EntityDeletionOrUpdateAdapter<WfmItem>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `WFMItem` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WfmItem value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM WFMItem";
            }
        };
    }

    /**
     * Static entry point that lets the anonymous Callables in the list queries reach the private
     * queryItemValues.
     */
    static void fetchItemValues(WfmItemDao_Impl dao, ArrayMap map) {
        dao.queryItemValues(map);
    }

    /**
     * Fills the values of _map in place: each key is an item id, and after the call it maps to the
     * matching ItemValues, or keeps its null value if WFMItemValue has no row for it. An empty map
     * returns at once without querying.
     */
    private void queryItemValues(ArrayMap<String, ItemValues> _map) {
        Set<String> _mapKeySet = _map.keySet();
        if (!_mapKeySet.isEmpty()) {
            int _mapIndex;
            // Larger maps are loaded in chunks of 999 keys
            if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                // Example: 2000 keys give chunks of 999, 999 and 2. Each chunk goes through the
                // recursive call below and is small enough for a single IN list, and putAll copies
                // its filled values back into _map.
                ArrayMap<String, ItemValues> _tmpInnerMap = new ArrayMap(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                int _tmpIndex = 0;
                _mapIndex = 0;
                int _limit = _map.size();
                while (_tmpIndex < _limit) {
                    _tmpInnerMap.put(_map.keyAt(_tmpIndex), null);
                    _mapIndex++;
                    if (_mapIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                        queryItemValues(_tmpInnerMap);
                        _map.putAll((java.util.Map<String, ItemValues>) _tmpInnerMap);
                        _tmpInnerMap = new ArrayMap(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                        _mapIndex = 0;
                    }
                    _tmpIndex++;
                }
                // Sends the last, partial chunk, which the in-loop check skips because it never
                // reaches the full size.
                if (_mapIndex > 0) {
                    queryItemValues(_tmpInnerMap);
                    _map.putAll((java.util.Map<String, ItemValues>) _tmpInnerMap);
                }
                return;
            }
            // Builds "... IN (?,?,...)" with one placeholder per key, so the key count sets both
            // the SQL text and the bind count.
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("SELECT `itemID`,`ducats_per_platinum`,`ducats`,`plat` FROM `WFMItemValue` WHERE `itemID` IN (");
            _mapIndex = _mapKeySet.size();
            StringUtil.appendPlaceholders(_stringBuilder, _mapIndex);
            _stringBuilder.append(")");
            RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _mapIndex + 0);
            // _mapIndex is reused here as the 1-based bind position, walking the key set in the
            // same order the placeholders were written.
            _mapIndex = 1;
            for (String _item : _mapKeySet) {
                if (_item == null) {
                    _statement.bindNull(_mapIndex);
                } else {
                    _statement.bindString(_mapIndex, _item);
                }
                _mapIndex++;
            }
            Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                int itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "itemID");
                // With no itemID column in the result there is no key to match rows to, so nothing
                // is filled.
                if (itemKeyIndex != -1) {
                    int itemIDIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
                    int ducatsPerPlatIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ducats_per_platinum");
                    int ducatsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ducats");
                    int platIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "plat");
                    while (_cursor.moveToNext()) {
                        String _tmpKey = _cursor.getString(itemKeyIndex);
                        // Rows whose id is not a requested key are ignored. If several rows share
                        // a key, the last one read wins because put overwrites.
                        if (_map.containsKey(_tmpKey)) {
                            ItemValues _item2 = new ItemValues();
                            _item2.setItemID(_cursor.isNull(itemIDIndex) ? null : _cursor.getString(itemIDIndex));
                            _item2.setDucatsPerPlat(_cursor.isNull(ducatsPerPlatIndex) ? null : _cursor.getString(ducatsPerPlatIndex));
                            _item2.setDucats(_cursor.isNull(ducatsIndex) ? null : _cursor.getString(ducatsIndex));
                            _item2.setPlat(_cursor.isNull(platIndex) ? null : _cursor.getString(platIndex));
                            _map.put(_tmpKey, _item2);
                        }
                    }
                }
            } finally {
                _cursor.close();
            }
        }
    }

    /**
     * Returns an empty list because every column here is bound and read as a plain string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = WfmItemDao_Impl.this.clearStatement.acquire();
                WfmItemDao_Impl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    WfmItemDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WfmItemDao_Impl.this.database.endTransaction();
                    // Releasing in finally returns the shared statement even when the delete
                    // throws.
                    WfmItemDao_Impl.this.clearStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(List<WfmItem> list, Continuation<? super long[]> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<long[]>() {
            @Override
            public long[] call() {
                WfmItemDao_Impl.this.database.beginTransaction();
                try {
                    long[] _result = WfmItemDao_Impl.this.insertAdapter.insertAndReturnIdsArray(list);
                    WfmItemDao_Impl.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    WfmItemDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object searchItemNames(String name, Continuation<? super List<WfmItemRow>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from WFMItem W inner join WFMItemValue v on W.id=v.itemID where w.itemName like ? And w.itemname in (Select r.partName from RelicItemPart r ) order by w.itemName", 1);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        // The cancellation signal lets a cancelled coroutine stop the running query.
        return CoroutinesRoom.execute(this.database, true, DBUtil.createCancellationSignal(), new Callable<List<WfmItemRow>>() {
            @Override
            public List<WfmItemRow> call() {
                WfmItemDao_Impl.this.database.beginTransaction();
                try {
                    // The cursor is read twice, so it must support moveToPosition; the second pass
                    // depends on rewinding it.
                    Cursor _cursor = DBUtil.query(WfmItemDao_Impl.this.database, _statement, true, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
                        int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
                        // Ids are collected first so all values can be fetched with one IN query,
                        // instead of one query per row.
                        ArrayMap<String, ItemValues> _collectionItemValues = new ArrayMap<>();
                        while (_cursor.moveToNext()) {
                            _collectionItemValues.put(_cursor.getString(_cursorIndexOfId), null);
                        }
                        // Rewinds to before the first row so the next moveToNext starts again at
                        // row 0.
                        _cursor.moveToPosition(-1);
                        WfmItemDao_Impl.fetchItemValues(WfmItemDao_Impl.this, _collectionItemValues);
                        ArrayList<WfmItemRow> _result = new ArrayList(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            WfmItem _tmpItem_1 = null;
                            // A WfmItem is created unless id, itemName and thumb are all NULL, in
                            // which case the row carries a null item.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfItemName) && _cursor.isNull(_cursorIndexOfThumb))) {
                                _tmpItem_1 = new WfmItem();
                                _tmpItem_1.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                                _tmpItem_1.setItemName(_cursor.isNull(_cursorIndexOfItemName) ? null : _cursor.getString(_cursorIndexOfItemName));
                                _tmpItem_1.setThumb(_cursor.isNull(_cursorIndexOfThumb) ? null : _cursor.getString(_cursorIndexOfThumb));
                            }
                            // Looks the values up by the same id used as a key in the first pass,
                            // so a row keeps null values only when queryItemValues found none.
                            ItemValues _tmpItemValues = _collectionItemValues.get(_cursor.getString(_cursorIndexOfId));
                            WfmItemRow _row = new WfmItemRow();
                            _row.setItem(_tmpItem_1);
                            _row.setItemValues(_tmpItemValues);
                            _result.add(_row);
                        }
                        WfmItemDao_Impl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        // The query object is released back to Room's pool only after the cursor
                        // is closed, since the cursor was read from it.
                        _statement.release();
                    }
                } finally {
                    WfmItemDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getReward(String name, Continuation<? super WfmItem> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from WFMItem m where m.itemName=?", 1);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        return CoroutinesRoom.execute(this.database, true, DBUtil.createCancellationSignal(), new Callable<WfmItem>() {
            @Override
            public WfmItem call() {
                WfmItemDao_Impl.this.database.beginTransaction();
                try {
                    WfmItem _result = null;
                    Cursor _cursor = DBUtil.query(WfmItemDao_Impl.this.database, _statement, false, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
                        int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
                        // moveToFirst reads only the first row if several items share the name.
                        if (_cursor.moveToFirst()) {
                            _result = new WfmItem();
                            _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                            _result.setItemName(_cursor.isNull(_cursorIndexOfItemName) ? null : _cursor.getString(_cursorIndexOfItemName));
                            _result.setThumb(_cursor.isNull(_cursorIndexOfThumb) ? null : _cursor.getString(_cursorIndexOfThumb));
                        }
                        WfmItemDao_Impl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    WfmItemDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllRewards(Continuation<? super List<WfmItemRow>> continuation) {
        // Zero bind arguments, matching the query's lack of placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from WFMItem W inner join WFMItemValue v on W.id=v.itemID where w.itemname in (Select r.partName from RelicItemPart r ) order by w.itemName", 0);
        return CoroutinesRoom.execute(this.database, true, DBUtil.createCancellationSignal(), new Callable<List<WfmItemRow>>() {
            @Override
            public List<WfmItemRow> call() {
                WfmItemDao_Impl.this.database.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(WfmItemDao_Impl.this.database, _statement, true, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
                        int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
                        ArrayMap<String, ItemValues> _collectionItemValues = new ArrayMap<>();
                        while (_cursor.moveToNext()) {
                            _collectionItemValues.put(_cursor.getString(_cursorIndexOfId), null);
                        }
                        _cursor.moveToPosition(-1);
                        WfmItemDao_Impl.fetchItemValues(WfmItemDao_Impl.this, _collectionItemValues);
                        ArrayList<WfmItemRow> _result = new ArrayList(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            WfmItem _tmpItem_1 = null;
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfItemName) && _cursor.isNull(_cursorIndexOfThumb))) {
                                _tmpItem_1 = new WfmItem();
                                _tmpItem_1.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                                _tmpItem_1.setItemName(_cursor.isNull(_cursorIndexOfItemName) ? null : _cursor.getString(_cursorIndexOfItemName));
                                _tmpItem_1.setThumb(_cursor.isNull(_cursorIndexOfThumb) ? null : _cursor.getString(_cursorIndexOfThumb));
                            }
                            ItemValues _tmpItemValues = _collectionItemValues.get(_cursor.getString(_cursorIndexOfId));
                            WfmItemRow _row = new WfmItemRow();
                            _row.setItem(_tmpItem_1);
                            _row.setItemValues(_tmpItemValues);
                            _result.add(_row);
                        }
                        WfmItemDao_Impl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    WfmItemDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
