/*
 * Room data access for the Wishlist table, whose only column is partName. It lists all entries,
 * adds one with replace-on-conflict, deletes entries by part name, and counts the entries with a
 * given name. Reads run without a transaction and take a cancellation signal; writes each run in
 * their own write transaction.
 */
package app.relic.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class WishlistDao_Impl implements WishlistDao2 {
    private final RoomDatabase database;
    /**
     * Writes one Item with INSERT OR REPLACE, so a conflicting row is replaced rather than raising
     * an error.
     */
    private final EntityInsertionAdapter<Item> insertAdapter;
    /**
     * Deletes rows matching the Item's partName; used by delete.
     */
    private final EntityDeletionOrUpdateAdapter<Item> deleteAdapter;

    public WishlistDao_Impl(RoomDatabase database) {
        
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Item>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Wishlist` (`partName`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Item value) {
                // A null partName is bound as SQL NULL.
                if (value.getPartName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPartName());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Item>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Wishlist` WHERE `partName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Item value) {
                if (value.getPartName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPartName());
                }
            }
        };
        // Clear-table statement that is built but not kept in any field.
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM wishlist";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getAll(Continuation<? super List<Item>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wishlist", 0);
        // false means no transaction: this single SELECT reads in one step.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<Item>>() {
            @Override
            public List<Item> call() {
                Cursor _cursor = DBUtil.query(WishlistDao_Impl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfPartName = CursorUtil.getColumnIndexOrThrow(_cursor, "partName");
                    ArrayList<Item> _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Item _item = new Item();
                        // NULL column values become a null partName instead of an empty string.
                        _item.setPartName(_cursor.isNull(_cursorIndexOfPartName) ? null : _cursor.getString(_cursorIndexOfPartName));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query is released after the cursor is closed, returning it to Room's
                    // pool.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(Item item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                WishlistDao_Impl.this.database.beginTransaction();
                try {
                    WishlistDao_Impl.this.insertAdapter.insert(item);
                    WishlistDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WishlistDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(Item item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                WishlistDao_Impl.this.database.beginTransaction();
                try {
                    // handle returns how many rows were removed, but the count is dropped here.
                    WishlistDao_Impl.this.deleteAdapter.handle(item);
                    WishlistDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WishlistDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object countByPartName(String name, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM wishlist w where w.partName=?", 1);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor _cursor = DBUtil.query(WishlistDao_Impl.this.database, _statement, false, null);
                try {
                    Integer _result = null;
                    // The result stays null only if the cursor has no first row or the count
                    // column is NULL; otherwise it is the value in column 0.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = Integer.valueOf(_cursor.getInt(0));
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
