/*
 * Room data access for WFMItemValue rows, which hold an item id with its ducats-per-platinum,
 * ducats and plat figures, all stored as text. It writes a list of rows with replace-on-conflict
 * inserts and clears the whole table. Both operations run on Room's coroutine executor inside a
 * write transaction.
 */
package app.relic.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.ItemValues;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class WfmItemValueDao_Impl implements WfmItemValueDao {
    /**
     * Database that the insert adapter, the clear statement and the transactions use.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ItemValues> insertAdapter;
    /**
     * Shared "DELETE FROM WFMItemValue" statement; clear acquires it per call and releases it in
     * finally.
     */
    private final SharedSQLiteStatement clearStatement;

    public WfmItemValueDao_Impl(RoomDatabase database) {
        
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<ItemValues>(database) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind positions below: itemID is 1,
                // ducats_per_platinum 2, ducats 3, plat 4.
                return "INSERT OR REPLACE INTO `WFMItemValue` (`itemID`,`ducats_per_platinum`,`ducats`,`plat`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ItemValues value) {
                // Each null field is bound as SQL NULL and each other field as a string.
                if (value.getItemID() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getItemID());
                }
                if (value.getDucatsPerPlat() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDucatsPerPlat());
                }
                if (value.getDucats() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDucats());
                }
                if (value.getPlat() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPlat());
                }
            }
        };
        // Delete-by-itemID adapter that is built but not stored in any field.
        new EntityDeletionOrUpdateAdapter<ItemValues>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `WFMItemValue` WHERE `itemID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ItemValues value) {
                if (value.getItemID() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getItemID());
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM WFMItemValue";
            }
        };
    }

    /**
     * Empty because no type converters are needed for these string columns.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = WfmItemValueDao_Impl.this.clearStatement.acquire();
                WfmItemValueDao_Impl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    WfmItemValueDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WfmItemValueDao_Impl.this.database.endTransaction();
                    WfmItemValueDao_Impl.this.clearStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(List<ItemValues> list, Continuation<? super long[]> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<long[]>() {
            @Override
            public long[] call() {
                WfmItemValueDao_Impl.this.database.beginTransaction();
                try {
                    long[] _result = WfmItemValueDao_Impl.this.insertAdapter.insertAndReturnIdsArray(list);
                    WfmItemValueDao_Impl.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    WfmItemValueDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
