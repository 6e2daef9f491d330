/*
 * Reads and writes relic rows and their rewards through Room. The constructor builds one insert
 * adapter and three reusable write statements, and each operation runs as a suspending call
 * through CoroutinesRoom.execute or withTransaction, resuming the caller through the given
 * Continuation. Each Relic2 read builds an IN list sized to the tiers argument and binds the tiers
 * and any search text. Inside one transaction it then walks the relic rows twice: once to collect
 * uids, and once more after a private helper has filled a Reward list for each uid, to pair each
 * relic with its list. Every relic query orders rows Lith, Meso, Neo, Axi, then any other tier,
 * and by relic name within each tier.
 */
package app.relic.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.Relic;
import app.data.Relic2;
import app.data.Reward;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements RelicDao against the RoomDatabase given to the constructor. Every field is final and
 * set once there. Each method acquires its own pooled query or shared statement for the call and
 * hands it back in a finally block.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RelicDaoImpl implements RelicDao {
    // The database that every statement, cursor and transaction in this class uses; the adapter
    // and shared statements below are bound to it as well.
    private final RoomDatabase __db;
    // Writes Relic objects with the INSERT OR REPLACE statement set up in the constructor;
    // insertRelics is its only user here.
    private final EntityInsertionAdapter<Relic> __insertionAdapterOfRelic;

    // Reusable statement behind deleteAll; acquire and release must stay paired, which is why
    // deleteAll releases it in a finally block.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Reusable statement behind markAllVaulted; its SQL has no parameters, so nothing is bound
    // before it runs.
    private final SharedSQLiteStatement __preparedStmtOfMarkAllVaulted;

    // Reusable statement behind updateVaulted, with three parameters: vaulted at position 1, tier
    // at 2 and relicName at 3.
    private final SharedSQLiteStatement __preparedStmtOfUpdateVaulted;

    // Stores the database and creates the adapter and the three shared statements without running
    // anything; the SQL each returns from createQuery is used when the statement is first
    // acquired.
    public RelicDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // createQuery supplies the SQL and bind copies one Relic into its five parameters;
        // insertAndReturnIdsArray calls bind once for each relic in the list.
        this.__insertionAdapterOfRelic = new EntityInsertionAdapter<Relic>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // With INSERT OR REPLACE, a row that clashes with an existing one on a primary key
                // or unique constraint replaces it instead of failing, so inserting a relic again
                // overwrites its tier, name, state and vaulted values. The column order here fixes
                // the bind positions used below.
                return "INSERT OR REPLACE INTO `Relic` (`uid`,`tier`,`relicName`,`state`,`vaulted`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Relic value) {
                // Positions 1 to 4 take the four text fields in column order; a null field is
                // bound explicitly as SQL NULL instead of being passed to bindString.
                if (value.getUid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUid());
                }
                if (value.getTier() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTier());
                }
                if (value.getRelicName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getRelicName());
                }
                if (value.getState() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getState());
                }
                // vaulted has no null branch and is always bound as an integer; the read queries
                // treat exactly 0 as not vaulted.
                statement.bindLong(5, value.getVaulted());
            }
        };
        // Removes every relic row. SQLite ignores case in table names, so relic here is the same
        // table as Relic in the insert.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM relic";
                return _query;
            }
        };
        // Sets vaulted to 1 on every relic row; there is no WHERE clause.
        this.__preparedStmtOfMarkAllVaulted = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE Relic set vaulted = 1";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateVaulted = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // tier and relicName are matched by equality, so the update touches every row with
                // that exact pair: none, one or several.
                final String _query = "UPDATE Relic set vaulted = ? where tier=? and relicName=?";
                return _query;
            }
        };
    }

    // Reports that this DAO depends on no type converters.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Fills the map in place. Each key is a relic uid, and each value is a list that receives
    // every Reward row whose relicUID equals that key. Callers build the map from a relic cursor
    // and later hand these same list objects to Relic2, so the lists must be filled rather than
    // replaced. Rewards are appended in whatever order the database returns them, since the query
    // has no ORDER BY.
    private void __fetchRelationshipRewardAsappDataReward(
            @NonNull final ArrayMap<String, ArrayList<Reward>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty map means the relic query found no row with a uid; returning here avoids
        // running a query with an IN list that has no placeholders.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Each key uses one bind parameter, so a larger map is split and sent in slices. For
        // example, with a limit of 999, 2100 keys go out as slices of 999, 999 and 102.
        if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Fetch in chunks that stay within the bind parameter limit
            ArrayMap<String, ArrayList<Reward>> _tmpInnerMap = new ArrayMap<String, ArrayList<Reward>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
            // _tmpIndex counts keys in the current slice and _mapIndex walks the whole map. The
            // slices hold the caller's own list objects, so rewards added during each recursive
            // call land in the original lists.
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full slice is fetched by a recursive call that takes the direct-query path,
                // because its size equals the limit and does not exceed it. A fresh slice is then
                // started.
                if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipRewardAsappDataReward(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<Reward>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial slice. When the key count is an exact multiple of the limit,
            // this is skipped because _tmpIndex was just reset to 0.
            if (_tmpIndex > 0) {
                __fetchRelationshipRewardAsappDataReward(_tmpInnerMap);
            }
            // Every key has already gone through a slice, so the direct query below must not run
            // for the full map.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects all seven Reward columns so each Reward is filled completely. appendPlaceholders
        // then adds one comma-separated ? per key; for three keys the text ends in IN (?,?,?).
        _stringBuilder.append("SELECT `uid`,`itemName`,`rarity`,`chance`,`rotation`,`missionName`,`relicUID` FROM `Reward` WHERE `relicUID` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument per key and no others, matching the placeholders just appended.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set iteration order, one per placeholder. A null key is bound as
        // NULL, which IN never matches.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The cursor is read once from front to back, so no copy is requested and no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // The key column is looked up without throwing. If relicUID is missing from the
            // result, the method returns with every list unchanged, and the finally block still
            // closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "relicUID");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The other columns must be present; getColumnIndexOrThrow throws instead of returning
            // -1, and the cursor is still closed as the exception leaves.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
            final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
            final int _cursorIndexOfChance = CursorUtil.getColumnIndexOrThrow(_cursor, "chance");
            final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
            final int _cursorIndexOfMissionName = CursorUtil.getColumnIndexOrThrow(_cursor, "missionName");
            final int _cursorIndexOfRelicUID = CursorUtil.getColumnIndexOrThrow(_cursor, "relicUID");
            while (_cursor.moveToNext()) {
                // A row without a relicUID cannot belong to any relic and is skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // The list is found by Java string equality. A key that is not in the map gives
                // null and the row is skipped, so this loop never adds keys to the map.
                final ArrayList<Reward> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final Reward _item_1;
                    // Each matching row becomes a new Reward; every text column is copied as is,
                    // and SQL NULL becomes a null field.
                    _item_1 = new Reward();
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _item_1.setUid(null);
                    } else {
                        _item_1.setUid(_cursor.getString(_cursorIndexOfUid));
                    }
                    if (_cursor.isNull(_cursorIndexOfItemName)) {
                        _item_1.setItemName(null);
                    } else {
                        _item_1.setItemName(_cursor.getString(_cursorIndexOfItemName));
                    }
                    if (_cursor.isNull(_cursorIndexOfRarity)) {
                        _item_1.setRarity(null);
                    } else {
                        _item_1.setRarity(_cursor.getString(_cursorIndexOfRarity));
                    }
                    if (_cursor.isNull(_cursorIndexOfChance)) {
                        _item_1.setChance(null);
                    } else {
                        _item_1.setChance(_cursor.getString(_cursorIndexOfChance));
                    }
                    if (_cursor.isNull(_cursorIndexOfRotation)) {
                        _item_1.setRotation(null);
                    } else {
                        _item_1.setRotation(_cursor.getString(_cursorIndexOfRotation));
                    }
                    if (_cursor.isNull(_cursorIndexOfMissionName)) {
                        _item_1.setMissionName(null);
                    } else {
                        _item_1.setMissionName(_cursor.getString(_cursorIndexOfMissionName));
                    }
                    if (_cursor.isNull(_cursorIndexOfRelicUID)) {
                        _item_1.setRelicUID(null);
                    } else {
                        _item_1.setRelicUID(_cursor.getString(_cursorIndexOfRelicUID));
                    }
                    // Appends to the caller's list, so a relic with three matching reward rows
                    // ends up with three entries.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Closing in finally frees the cursor whether the loop finished, returned early or
            // threw.
            _cursor.close();
        }
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        // Passing true marks the work as transactional, so Room runs the callable on its
        // transaction executor. The returned Object is the suspend result, and the caller resumes
        // through $completion once the callable has finished.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is acquired before the transaction begins and released after it
                // ends; both cleanup steps sit in the finally block, so a failed delete still ends
                // the transaction and returns the statement.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // executeUpdateDelete reports how many rows were removed, but that count is
                    // dropped and the caller only receives Unit.
                    _stmt.executeUpdateDelete();
                    // Marking success before endTransaction commits the delete. If
                    // executeUpdateDelete throws, this line is skipped and endTransaction rolls
                    // the change back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insertRelics(final List<Relic> relics,
            final Continuation<? super long[]> $completion) {
        // The whole list is written inside one transaction, so a failure on any relic rolls back
        // the rows already inserted in this call.
        return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
            @Override
            @NonNull
            public long[] call() throws Exception {
                __db.beginTransaction();
                try {
                    // Returns one row id for each relic, in list order; an empty list gives an
                    // empty array.
                    final long[] _result = __insertionAdapterOfRelic.insertAndReturnIdsArray(relics);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Returns intact, unvaulted relics whose tier is in the given list, each paired with all its
    // rewards. The SQL text depends on the list size, so it is built on every call, and the
    // arguments are bound here, before the coroutine work starts.
    @Override
    public Object getAvailableRelicsByTiers(final List<String> tiers,
            final Continuation<? super List<Relic2>> $completion) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Select * yields the five relic columns that are looked up by name below. state must
        // equal 'Intact' exactly and vaulted must be 0, so any nonzero vaulted value hides a
        // relic.
        _stringBuilder.append("Select * from relic r where r.state='Intact' and r.vaulted = 0 and r.tier in (");
        final int _inputSize = tiers.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The CASE ranks Lith 1, Meso 2, Neo 3, Axi 4 and every other tier 5, then sorts by name
        // within each rank. For example, rows Axi A1, Lith B2 and Lith A3 come back as Lith A3,
        // Lith B2, Axi A1. The comparison is exact, so a tier stored as 'lith' ranks 5 and lands
        // after Axi.
        _stringBuilder.append(") ORDER BY case when tier = 'Lith' then 1 when tier = 'Meso' then 2 when tier = 'Neo' then 3 when tier = 'Axi' then 4 else 5 end asc, r.relicname");
        final String _sql = _stringBuilder.toString();
        // The argument count given to acquire must equal the placeholders appended; this query has
        // one per tier and nothing else.
        final int _argCount = 0 + _inputSize;
        // acquire hands out a pooled query object. It is released in the callable's finally block
        // after the cursor closes, so it must not be used once the call has finished.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Tiers bind to positions 1 through n in list order. A null tier is bound as NULL and
        // matches no row.
        for (String _item : tiers) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The signal is given to Room so that cancelling the calling coroutine can stop the
        // running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs the callable as transactional work, so the relic read and the reward reads it
        // triggers see the same state of the database.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Relic2>>() {
            @Override
            @NonNull
            public List<Relic2> call() throws Exception {
                // The explicit transaction spans both the relic query and the reward lookup, so
                // the two reads see the same data.
                __db.beginTransaction();
                try {
                    // Passing true lets Room copy the rows into memory if needed, because this
                    // cursor is walked twice: once to gather uids and once to build the results.
                    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
                    try {
                        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                        final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
                        final int _cursorIndexOfRelicName = CursorUtil.getColumnIndexOrThrow(_cursor, "relicName");
                        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                        final int _cursorIndexOfVaulted = CursorUtil.getColumnIndexOrThrow(_cursor, "vaulted");
                        // Maps each distinct relic uid to an empty list for
                        // __fetchRelationshipRewardAsappDataReward to fill; its key set becomes
                        // the IN list of the reward query.
                        final ArrayMap<String, ArrayList<Reward>> _collectionSubset = new ArrayMap<String, ArrayList<Reward>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfUid)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfUid);
                                // Only the first row with a given uid creates a list, so each uid
                                // appears once in the reward query even if the cursor repeats it.
                                ArrayList<Reward> _tmpRelation = _collectionSubset.get(_tmpKey);
                                if (_tmpRelation == null) {
                                    _tmpRelation = new ArrayList<Reward>();
                                    _collectionSubset.put(_tmpKey, _tmpRelation);
                                }
                            }
                        }
                        // Rewinds to before the first row so that the second loop starts again at
                        // row one; without this, the second loop would see no rows.
                        _cursor.moveToPosition(-1);
                        // Runs the reward query inside the still-open transaction, after the first
                        // pass has collected every uid.
                        __fetchRelationshipRewardAsappDataReward(_collectionSubset);
                        // getCount is the exact number of results, so the list never has to grow.
                        final List<Relic2> _result = new ArrayList<Relic2>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Relic2 _item_1;
                            final Relic _tmpRelic;
                            // A Relic is left null only when all five columns are NULL; if any
                            // column has a value, a Relic is built and its NULL columns become
                            // null fields.
                            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfTier) && _cursor.isNull(_cursorIndexOfRelicName) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfVaulted)) {
                                _tmpRelic = null;
                            } else {
                                _tmpRelic = new Relic();
                                if (_cursor.isNull(_cursorIndexOfUid)) {
                                    _tmpRelic.setUid(null);
                                } else {
                                    _tmpRelic.setUid(_cursor.getString(_cursorIndexOfUid));
                                }
                                if (_cursor.isNull(_cursorIndexOfTier)) {
                                    _tmpRelic.setTier(null);
                                } else {
                                    _tmpRelic.setTier(_cursor.getString(_cursorIndexOfTier));
                                }
                                if (_cursor.isNull(_cursorIndexOfRelicName)) {
                                    _tmpRelic.setRelicName(null);
                                } else {
                                    _tmpRelic.setRelicName(_cursor.getString(_cursorIndexOfRelicName));
                                }
                                if (_cursor.isNull(_cursorIndexOfState)) {
                                    _tmpRelic.setState(null);
                                } else {
                                    _tmpRelic.setState(_cursor.getString(_cursorIndexOfState));
                                }
                                // vaulted is read with getInt and, unlike the text columns, is not
                                // checked for NULL.
                                _tmpRelic.setVaulted(_cursor.getInt(_cursorIndexOfVaulted));
                            }
                            final ArrayList<Reward> _tmpRelicItemsCollection;
                            // Rows with a uid get the list that the reward fetch filled. Rows
                            // sharing a uid share one list object, so changing one Relic2's
                            // rewards changes the other's too.
                            if (!_cursor.isNull(_cursorIndexOfUid)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUid);
                                _tmpRelicItemsCollection = _collectionSubset.get(_tmpKey_1);
                            } else {
                                _tmpRelicItemsCollection = null;
                            }
                            _item_1 = new Relic2();
                            _item_1.setRelic(_tmpRelic);
                            // A row with a NULL uid has no list in the map and gets a fresh empty
                            // one, so relicItems is never null.
                            if (_tmpRelicItemsCollection == null) {
                                _item_1.setRelicItems(new ArrayList<Reward>());
                            } else {
                                _item_1.setRelicItems(_tmpRelicItemsCollection);
                            }
                            _result.add(_item_1);
                        }
                        // Without this call, endTransaction would roll the transaction back. Any
                        // exception thrown before this line skips it and still unwinds through
                        // both finally blocks.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed before the pooled query is released, and both
                        // happen before the outer finally ends the transaction.
                        _cursor.close();
                        _stmt.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Searches intact, unvaulted relics in the given tiers that drop at least one item listed in
    // the Wishlist table and that match the search text by item name, relic name or tier.
    @Override
    public Object searchWishlistRelics(final List<String> tiers, final String query,
            final Continuation<? super List<Relic2>> $completion) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The joins yield one row per matching reward and wishlist entry, so DISTINCT r.* folds
        // them back into one row per relic. For example, a relic with two wishlisted rewards
        // yields two joined rows and one result.
        _stringBuilder.append("select distinct r.* from relic r inner join reward w on r.uid=w.relicUID inner join Wishlist s on w.itemname=s.partname where (lower(w.itemName) like lower(");
        // The text is a LIKE pattern, so the caller supplies % for substring matches: 'bo' matches
        // only a name equal to 'bo' in any case, while '%bo%' matches any name containing it.
        // lower() is applied on both sides for item names; in SQLite, plain LIKE already ignores
        // ASCII case.
        _stringBuilder.append("?");
        _stringBuilder.append(") or r.relicName like ");
        _stringBuilder.append("?");
        _stringBuilder.append(" or r.tier like ");
        _stringBuilder.append("?");
        // The parentheses make the three text tests a single alternative, so the tier, vaulted and
        // state filters apply to every match.
        _stringBuilder.append(") and r.tier in (");
        final int _inputSize = tiers.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and r.vaulted = 0 and r.state='Intact' ORDER BY case when tier = 'Lith' then 1 when tier = 'Meso' then 2 when tier = 'Neo' then 3 when tier = 'Axi' then 4 else 5 end asc, r.relicname");
        final String _sql = _stringBuilder.toString();
        // Three text slots plus one per tier; for example, two tiers give 5 arguments.
        final int _argCount = 3 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The same text fills slots 1, 2 and 3 because it appears three times in the SQL. A null
        // query binds NULL to all three, each LIKE yields NULL, and no relic matches.
        if (query == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, query);
        }
        _argIndex = 2;
        if (query == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, query);
        }
        _argIndex = 3;
        if (query == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, query);
        }
        // Tiers start at position 4 because their placeholders follow the three text slots in this
        // SQL.
        _argIndex = 4;
        for (String _item : tiers) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Follows the same two-pass scheme as getAvailableRelicsByTiers: collect uids, rewind,
        // fetch rewards, then build the Relic2 objects.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Relic2>>() {
            @Override
            @NonNull
            public List<Relic2> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
                    try {
                        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                        final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
                        final int _cursorIndexOfRelicName = CursorUtil.getColumnIndexOrThrow(_cursor, "relicName");
                        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                        final int _cursorIndexOfVaulted = CursorUtil.getColumnIndexOrThrow(_cursor, "vaulted");
                        final ArrayMap<String, ArrayList<Reward>> _collectionSubset = new ArrayMap<String, ArrayList<Reward>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfUid)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfUid);
                                ArrayList<Reward> _tmpRelation = _collectionSubset.get(_tmpKey);
                                if (_tmpRelation == null) {
                                    _tmpRelation = new ArrayList<Reward>();
                                    _collectionSubset.put(_tmpKey, _tmpRelation);
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // Rewards are fetched by relic uid alone, so each result carries every
                        // reward of its relic, not only the wishlisted ones or those matching the
                        // text.
                        __fetchRelationshipRewardAsappDataReward(_collectionSubset);
                        final List<Relic2> _result = new ArrayList<Relic2>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Relic2 _item_1;
                            final Relic _tmpRelic;
                            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfTier) && _cursor.isNull(_cursorIndexOfRelicName) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfVaulted)) {
                                _tmpRelic = null;
                            } else {
                                _tmpRelic = new Relic();
                                if (_cursor.isNull(_cursorIndexOfUid)) {
                                    _tmpRelic.setUid(null);
                                } else {
                                    _tmpRelic.setUid(_cursor.getString(_cursorIndexOfUid));
                                }
                                if (_cursor.isNull(_cursorIndexOfTier)) {
                                    _tmpRelic.setTier(null);
                                } else {
                                    _tmpRelic.setTier(_cursor.getString(_cursorIndexOfTier));
                                }
                                if (_cursor.isNull(_cursorIndexOfRelicName)) {
                                    _tmpRelic.setRelicName(null);
                                } else {
                                    _tmpRelic.setRelicName(_cursor.getString(_cursorIndexOfRelicName));
                                }
                                if (_cursor.isNull(_cursorIndexOfState)) {
                                    _tmpRelic.setState(null);
                                } else {
                                    _tmpRelic.setState(_cursor.getString(_cursorIndexOfState));
                                }
                                _tmpRelic.setVaulted(_cursor.getInt(_cursorIndexOfVaulted));
                            }
                            final ArrayList<Reward> _tmpRelicItemsCollection;
                            if (!_cursor.isNull(_cursorIndexOfUid)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUid);
                                _tmpRelicItemsCollection = _collectionSubset.get(_tmpKey_1);
                            } else {
                                _tmpRelicItemsCollection = null;
                            }
                            _item_1 = new Relic2();
                            _item_1.setRelic(_tmpRelic);
                            if (_tmpRelicItemsCollection == null) {
                                _item_1.setRelicItems(new ArrayList<Reward>());
                            } else {
                                _item_1.setRelicItems(_tmpRelicItemsCollection);
                            }
                            _result.add(_item_1);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _stmt.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Lists distinct reward item names that contain 'Relic' but not 'Radiant' and have a non-empty
    // mission name, sorted by item name.
    @Override
    public Object getRewardItemNames(final Continuation<? super List<String>> $completion) {
        // The leading tab is only whitespace. missionName != '' excludes both empty and NULL
        // mission names, since a comparison with NULL is never true. Both LIKE tests ignore ASCII
        // case, so an item named 'Lith A1 Relic' is kept and 'Lith A1 Relic (Radiant)' is dropped.
        final String _sql = "\tselect DISTINCT itemName from reward r where r.missionName !='' and r.itemName like '%Relic%' and r.itemName not like '%Radiant%' order by r.itemName";
        // The query has no parameters, so it is acquired with zero arguments and nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<String>>() {
            @Override
            @NonNull
            public List<String> call() throws Exception {
                __db.beginTransaction();
                try {
                    // The single-column result is read only once, so no copy is requested, and
                    // column 0 is read directly instead of being looked up by name.
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final List<String> _result = new ArrayList<String>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final String _item;
                            if (_cursor.isNull(0)) {
                                _item = null;
                            } else {
                                _item = _cursor.getString(0);
                            }
                            _result.add(_item);
                        }
                        // Ends the read transaction normally; the list reaches the caller only
                        // after both finally blocks have run.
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
        }, $completion);
    }

    // Same as getAvailableRelicsByTiers but without the vaulted filter, so intact relics are
    // returned whether or not they are vaulted.
    @Override
    public Object getIntactRelicsByTiers(final List<String> tiers,
            final Continuation<? super List<Relic2>> $completion) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Only a state equal to 'Intact' passes; rows with any other state, or NULL, are excluded.
        _stringBuilder.append("Select * from relic r where r.state='Intact' and r.tier in (");
        final int _inputSize = tiers.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY case when tier = 'Lith' then 1 when tier = 'Meso' then 2 when tier = 'Neo' then 3 when tier = 'Axi' then 4 else 5 end asc, r.relicname");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : tiers) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Relic2>>() {
            @Override
            @NonNull
            public List<Relic2> call() throws Exception {
                __db.beginTransaction();
                try {
                    // A copy is allowed for the same reason as in the other relation reads: this
                    // cursor is walked in two passes.
                    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
                    try {
                        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                        final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
                        final int _cursorIndexOfRelicName = CursorUtil.getColumnIndexOrThrow(_cursor, "relicName");
                        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                        final int _cursorIndexOfVaulted = CursorUtil.getColumnIndexOrThrow(_cursor, "vaulted");
                        final ArrayMap<String, ArrayList<Reward>> _collectionSubset = new ArrayMap<String, ArrayList<Reward>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfUid)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfUid);
                                ArrayList<Reward> _tmpRelation = _collectionSubset.get(_tmpKey);
                                if (_tmpRelation == null) {
                                    _tmpRelation = new ArrayList<Reward>();
                                    _collectionSubset.put(_tmpKey, _tmpRelation);
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipRewardAsappDataReward(_collectionSubset);
                        final List<Relic2> _result = new ArrayList<Relic2>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Relic2 _item_1;
                            final Relic _tmpRelic;
                            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfTier) && _cursor.isNull(_cursorIndexOfRelicName) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfVaulted)) {
                                _tmpRelic = null;
                            } else {
                                _tmpRelic = new Relic();
                                if (_cursor.isNull(_cursorIndexOfUid)) {
                                    _tmpRelic.setUid(null);
                                } else {
                                    _tmpRelic.setUid(_cursor.getString(_cursorIndexOfUid));
                                }
                                if (_cursor.isNull(_cursorIndexOfTier)) {
                                    _tmpRelic.setTier(null);
                                } else {
                                    _tmpRelic.setTier(_cursor.getString(_cursorIndexOfTier));
                                }
                                if (_cursor.isNull(_cursorIndexOfRelicName)) {
                                    _tmpRelic.setRelicName(null);
                                } else {
                                    _tmpRelic.setRelicName(_cursor.getString(_cursorIndexOfRelicName));
                                }
                                if (_cursor.isNull(_cursorIndexOfState)) {
                                    _tmpRelic.setState(null);
                                } else {
                                    _tmpRelic.setState(_cursor.getString(_cursorIndexOfState));
                                }
                                _tmpRelic.setVaulted(_cursor.getInt(_cursorIndexOfVaulted));
                            }
                            final ArrayList<Reward> _tmpRelicItemsCollection;
                            if (!_cursor.isNull(_cursorIndexOfUid)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUid);
                                _tmpRelicItemsCollection = _collectionSubset.get(_tmpKey_1);
                            } else {
                                _tmpRelicItemsCollection = null;
                            }
                            _item_1 = new Relic2();
                            _item_1.setRelic(_tmpRelic);
                            if (_tmpRelicItemsCollection == null) {
                                _item_1.setRelicItems(new ArrayList<Reward>());
                            } else {
                                _item_1.setRelicItems(_tmpRelicItemsCollection);
                            }
                            _result.add(_item_1);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _stmt.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Searches intact relics in the given tiers, vaulted or not, by reward name, relic name or
    // tier. Here the tier placeholders come before the text slots in the SQL.
    @Override
    public Object searchIntactRelics(final List<String> tiers, final String query,
            final Continuation<? super List<Relic2>> $completion) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Joins Reward without Wishlist, so any reward name can match; DISTINCT merges a relic
        // that matches through several rewards.
        _stringBuilder.append("Select distinct r.* from relic r inner join Reward w on r.uid=w.relicUID where r.state='Intact' and r.tier in (");
        final int _inputSize = tiers.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and (lower(w.itemName) like lower(");
        _stringBuilder.append("?");
        _stringBuilder.append(") or r.relicName like ");
        _stringBuilder.append("?");
        _stringBuilder.append(" or r.tier like ");
        _stringBuilder.append("?");
        _stringBuilder.append(") ORDER BY case when tier = 'Lith' then 1 when tier = 'Meso' then 2 when tier = 'Neo' then 3 when tier = 'Axi' then 4 else 5 end asc, r.relicname");
        final String _sql = _stringBuilder.toString();
        // Three text slots plus one per tier, as in the other searches; only the order of
        // positions differs.
        final int _argCount = 3 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : tiers) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The text slots follow the tiers. With two tiers, the tiers bind to 1 and 2 and the text
        // to 3, 4 and 5. Reordering the SQL fragments requires moving these indexes too.
        _argIndex = 1 + _inputSize;
        if (query == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, query);
        }
        _argIndex = 2 + _inputSize;
        if (query == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, query);
        }
        _argIndex = 3 + _inputSize;
        if (query == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, query);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Relic2>>() {
            @Override
            @NonNull
            public List<Relic2> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
                    try {
                        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                        final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
                        final int _cursorIndexOfRelicName = CursorUtil.getColumnIndexOrThrow(_cursor, "relicName");
                        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                        final int _cursorIndexOfVaulted = CursorUtil.getColumnIndexOrThrow(_cursor, "vaulted");
                        final ArrayMap<String, ArrayList<Reward>> _collectionSubset = new ArrayMap<String, ArrayList<Reward>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfUid)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfUid);
                                ArrayList<Reward> _tmpRelation = _collectionSubset.get(_tmpKey);
                                if (_tmpRelation == null) {
                                    _tmpRelation = new ArrayList<Reward>();
                                    _collectionSubset.put(_tmpKey, _tmpRelation);
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // Each result gets all rewards of its relic, including ones unrelated to
                        // the search text.
                        __fetchRelationshipRewardAsappDataReward(_collectionSubset);
                        final List<Relic2> _result = new ArrayList<Relic2>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Relic2 _item_1;
                            final Relic _tmpRelic;
                            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfTier) && _cursor.isNull(_cursorIndexOfRelicName) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfVaulted)) {
                                _tmpRelic = null;
                            } else {
                                _tmpRelic = new Relic();
                                if (_cursor.isNull(_cursorIndexOfUid)) {
                                    _tmpRelic.setUid(null);
                                } else {
                                    _tmpRelic.setUid(_cursor.getString(_cursorIndexOfUid));
                                }
                                if (_cursor.isNull(_cursorIndexOfTier)) {
                                    _tmpRelic.setTier(null);
                                } else {
                                    _tmpRelic.setTier(_cursor.getString(_cursorIndexOfTier));
                                }
                                if (_cursor.isNull(_cursorIndexOfRelicName)) {
                                    _tmpRelic.setRelicName(null);
                                } else {
                                    _tmpRelic.setRelicName(_cursor.getString(_cursorIndexOfRelicName));
                                }
                                if (_cursor.isNull(_cursorIndexOfState)) {
                                    _tmpRelic.setState(null);
                                } else {
                                    _tmpRelic.setState(_cursor.getString(_cursorIndexOfState));
                                }
                                _tmpRelic.setVaulted(_cursor.getInt(_cursorIndexOfVaulted));
                            }
                            final ArrayList<Reward> _tmpRelicItemsCollection;
                            if (!_cursor.isNull(_cursorIndexOfUid)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUid);
                                _tmpRelicItemsCollection = _collectionSubset.get(_tmpKey_1);
                            } else {
                                _tmpRelicItemsCollection = null;
                            }
                            _item_1 = new Relic2();
                            _item_1.setRelic(_tmpRelic);
                            if (_tmpRelicItemsCollection == null) {
                                _item_1.setRelicItems(new ArrayList<Reward>());
                            } else {
                                _item_1.setRelicItems(_tmpRelicItemsCollection);
                            }
                            _result.add(_item_1);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _stmt.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Returns intact relics in the given tiers, vaulted or not, that drop at least one item listed
    // in Wishlist.
    @Override
    public Object getIntactWishlistRelics(final List<String> tiers,
            final Continuation<? super List<Relic2>> $completion) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Item names are matched to partname with =, so case matters here unless a column declares
        // another collation, unlike the LIKE searches.
        _stringBuilder.append("select distinct r.* from relic r inner join reward w on r.uid=w.relicUID inner join Wishlist s on w.itemname=s.partname where r.state='Intact' and r.tier in (");
        final int _inputSize = tiers.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY case when tier = 'Lith' then 1 when tier = 'Meso' then 2 when tier = 'Neo' then 3 when tier = 'Axi' then 4 else 5 end asc, r.relicname");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : tiers) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Relic2>>() {
            @Override
            @NonNull
            public List<Relic2> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
                    try {
                        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                        final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
                        final int _cursorIndexOfRelicName = CursorUtil.getColumnIndexOrThrow(_cursor, "relicName");
                        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                        final int _cursorIndexOfVaulted = CursorUtil.getColumnIndexOrThrow(_cursor, "vaulted");
                        final ArrayMap<String, ArrayList<Reward>> _collectionSubset = new ArrayMap<String, ArrayList<Reward>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfUid)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfUid);
                                ArrayList<Reward> _tmpRelation = _collectionSubset.get(_tmpKey);
                                if (_tmpRelation == null) {
                                    _tmpRelation = new ArrayList<Reward>();
                                    _collectionSubset.put(_tmpKey, _tmpRelation);
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // The reward lists built here include rewards that are not on the
                        // wishlist; the wishlist join only decides which relics appear.
                        __fetchRelationshipRewardAsappDataReward(_collectionSubset);
                        final List<Relic2> _result = new ArrayList<Relic2>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Relic2 _item_1;
                            final Relic _tmpRelic;
                            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfTier) && _cursor.isNull(_cursorIndexOfRelicName) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfVaulted)) {
                                _tmpRelic = null;
                            } else {
                                _tmpRelic = new Relic();
                                if (_cursor.isNull(_cursorIndexOfUid)) {
                                    _tmpRelic.setUid(null);
                                } else {
                                    _tmpRelic.setUid(_cursor.getString(_cursorIndexOfUid));
                                }
                                if (_cursor.isNull(_cursorIndexOfTier)) {
                                    _tmpRelic.setTier(null);
                                } else {
                                    _tmpRelic.setTier(_cursor.getString(_cursorIndexOfTier));
                                }
                                if (_cursor.isNull(_cursorIndexOfRelicName)) {
                                    _tmpRelic.setRelicName(null);
                                } else {
                                    _tmpRelic.setRelicName(_cursor.getString(_cursorIndexOfRelicName));
                                }
                                if (_cursor.isNull(_cursorIndexOfState)) {
                                    _tmpRelic.setState(null);
                                } else {
                                    _tmpRelic.setState(_cursor.getString(_cursorIndexOfState));
                                }
                                _tmpRelic.setVaulted(_cursor.getInt(_cursorIndexOfVaulted));
                            }
                            final ArrayList<Reward> _tmpRelicItemsCollection;
                            if (!_cursor.isNull(_cursorIndexOfUid)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUid);
                                _tmpRelicItemsCollection = _collectionSubset.get(_tmpKey_1);
                            } else {
                                _tmpRelicItemsCollection = null;
                            }
                            _item_1 = new Relic2();
                            _item_1.setRelic(_tmpRelic);
                            if (_tmpRelicItemsCollection == null) {
                                _item_1.setRelicItems(new ArrayList<Reward>());
                            } else {
                                _item_1.setRelicItems(_tmpRelicItemsCollection);
                            }
                            _result.add(_item_1);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _stmt.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // A wishlist search over intact relics whatever their vaulted value; as in
    // searchWishlistRelics, text slots 1 to 3 come before the tiers.
    @Override
    public Object searchIntactWishlistRelics(final List<String> tiers, final String query,
            final Continuation<? super List<Relic2>> $completion) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select distinct r.* from relic r inner join reward w on r.uid=w.relicUID inner join Wishlist s on w.itemname=s.partname where (lower(w.itemName) like lower(");
        _stringBuilder.append("?");
        _stringBuilder.append(") or r.relicName like ");
        _stringBuilder.append("?");
        _stringBuilder.append(" or r.tier like ");
        _stringBuilder.append("?");
        // The text tests stay parenthesised, so the state and tier filters apply to all three
        // alternatives; the doubled space has no effect on the SQL.
        _stringBuilder.append(") and r.state='Intact'  and r.tier in (");
        final int _inputSize = tiers.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY case when tier = 'Lith' then 1 when tier = 'Meso' then 2 when tier = 'Neo' then 3 when tier = 'Axi' then 4 else 5 end asc, r.relicname");
        final String _sql = _stringBuilder.toString();
        // Two tiers, for example, give 5 arguments: the text at 1 to 3 and the tiers at 4 and 5.
        final int _argCount = 3 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (query == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, query);
        }
        _argIndex = 2;
        if (query == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, query);
        }
        _argIndex = 3;
        if (query == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, query);
        }
        // The tier index restarts at 4 because the three text slots occupy positions 1 to 3.
        _argIndex = 4;
        for (String _item : tiers) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Relic2>>() {
            @Override
            @NonNull
            public List<Relic2> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
                    try {
                        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                        final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
                        final int _cursorIndexOfRelicName = CursorUtil.getColumnIndexOrThrow(_cursor, "relicName");
                        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                        final int _cursorIndexOfVaulted = CursorUtil.getColumnIndexOrThrow(_cursor, "vaulted");
                        final ArrayMap<String, ArrayList<Reward>> _collectionSubset = new ArrayMap<String, ArrayList<Reward>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfUid)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfUid);
                                ArrayList<Reward> _tmpRelation = _collectionSubset.get(_tmpKey);
                                if (_tmpRelation == null) {
                                    _tmpRelation = new ArrayList<Reward>();
                                    _collectionSubset.put(_tmpKey, _tmpRelation);
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // As in the other wishlist reads, each relic's list holds all its rewards,
                        // not only the wishlisted ones.
                        __fetchRelationshipRewardAsappDataReward(_collectionSubset);
                        final List<Relic2> _result = new ArrayList<Relic2>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Relic2 _item_1;
                            final Relic _tmpRelic;
                            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfTier) && _cursor.isNull(_cursorIndexOfRelicName) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfVaulted)) {
                                _tmpRelic = null;
                            } else {
                                _tmpRelic = new Relic();
                                if (_cursor.isNull(_cursorIndexOfUid)) {
                                    _tmpRelic.setUid(null);
                                } else {
                                    _tmpRelic.setUid(_cursor.getString(_cursorIndexOfUid));
                                }
                                if (_cursor.isNull(_cursorIndexOfTier)) {
                                    _tmpRelic.setTier(null);
                                } else {
                                    _tmpRelic.setTier(_cursor.getString(_cursorIndexOfTier));
                                }
                                if (_cursor.isNull(_cursorIndexOfRelicName)) {
                                    _tmpRelic.setRelicName(null);
                                } else {
                                    _tmpRelic.setRelicName(_cursor.getString(_cursorIndexOfRelicName));
                                }
                                if (_cursor.isNull(_cursorIndexOfState)) {
                                    _tmpRelic.setState(null);
                                } else {
                                    _tmpRelic.setState(_cursor.getString(_cursorIndexOfState));
                                }
                                _tmpRelic.setVaulted(_cursor.getInt(_cursorIndexOfVaulted));
                            }
                            final ArrayList<Reward> _tmpRelicItemsCollection;
                            if (!_cursor.isNull(_cursorIndexOfUid)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUid);
                                _tmpRelicItemsCollection = _collectionSubset.get(_tmpKey_1);
                            } else {
                                _tmpRelicItemsCollection = null;
                            }
                            _item_1 = new Relic2();
                            _item_1.setRelic(_tmpRelic);
                            if (_tmpRelicItemsCollection == null) {
                                _item_1.setRelicItems(new ArrayList<Reward>());
                            } else {
                                _item_1.setRelicItems(_tmpRelicItemsCollection);
                            }
                            _result.add(_item_1);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _stmt.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Flags every relic as vaulted in one statement. Afterwards the queries that require vaulted =
    // 0 return nothing until some row is set back to 0, for example by updateVaulted or by
    // inserting it again.
    @Override
    public Object markAllVaulted(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Follows the same acquire, transaction and release order as deleteAll.
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllVaulted.acquire();
                __db.beginTransaction();
                try {
                    // The number of rows changed is discarded; the caller only learns that the
                    // update finished.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfMarkAllVaulted.release(_stmt);
                }
            }
        }, $completion);
    }

    // Returns intact, unvaulted relics in the given tiers that drop at least one item listed in
    // Wishlist.
    @Override
    public Object getAvailableWishlistRelics(final List<String> tiers,
            final Continuation<? super List<Relic2>> $completion) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // DISTINCT keeps a relic with several wishlisted rewards from appearing more than once.
        _stringBuilder.append("select distinct r.* from relic r inner join reward w on r.uid=w.relicUID inner join Wishlist s on w.itemname=s.partname where r.vaulted = 0 and r.state='Intact' and r.tier in (");
        final int _inputSize = tiers.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY case when tier = 'Lith' then 1 when tier = 'Meso' then 2 when tier = 'Neo' then 3 when tier = 'Axi' then 4 else 5 end asc, r.relicname");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : tiers) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Relic2>>() {
            @Override
            @NonNull
            public List<Relic2> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
                    try {
                        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                        final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
                        final int _cursorIndexOfRelicName = CursorUtil.getColumnIndexOrThrow(_cursor, "relicName");
                        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                        final int _cursorIndexOfVaulted = CursorUtil.getColumnIndexOrThrow(_cursor, "vaulted");
                        final ArrayMap<String, ArrayList<Reward>> _collectionSubset = new ArrayMap<String, ArrayList<Reward>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfUid)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfUid);
                                ArrayList<Reward> _tmpRelation = _collectionSubset.get(_tmpKey);
                                if (_tmpRelation == null) {
                                    _tmpRelation = new ArrayList<Reward>();
                                    _collectionSubset.put(_tmpKey, _tmpRelation);
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // Fetches every reward of each listed relic, whether or not it is
                        // wishlisted.
                        __fetchRelationshipRewardAsappDataReward(_collectionSubset);
                        final List<Relic2> _result = new ArrayList<Relic2>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Relic2 _item_1;
                            final Relic _tmpRelic;
                            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfTier) && _cursor.isNull(_cursorIndexOfRelicName) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfVaulted)) {
                                _tmpRelic = null;
                            } else {
                                _tmpRelic = new Relic();
                                if (_cursor.isNull(_cursorIndexOfUid)) {
                                    _tmpRelic.setUid(null);
                                } else {
                                    _tmpRelic.setUid(_cursor.getString(_cursorIndexOfUid));
                                }
                                if (_cursor.isNull(_cursorIndexOfTier)) {
                                    _tmpRelic.setTier(null);
                                } else {
                                    _tmpRelic.setTier(_cursor.getString(_cursorIndexOfTier));
                                }
                                if (_cursor.isNull(_cursorIndexOfRelicName)) {
                                    _tmpRelic.setRelicName(null);
                                } else {
                                    _tmpRelic.setRelicName(_cursor.getString(_cursorIndexOfRelicName));
                                }
                                if (_cursor.isNull(_cursorIndexOfState)) {
                                    _tmpRelic.setState(null);
                                } else {
                                    _tmpRelic.setState(_cursor.getString(_cursorIndexOfState));
                                }
                                _tmpRelic.setVaulted(_cursor.getInt(_cursorIndexOfVaulted));
                            }
                            final ArrayList<Reward> _tmpRelicItemsCollection;
                            if (!_cursor.isNull(_cursorIndexOfUid)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUid);
                                _tmpRelicItemsCollection = _collectionSubset.get(_tmpKey_1);
                            } else {
                                _tmpRelicItemsCollection = null;
                            }
                            _item_1 = new Relic2();
                            _item_1.setRelic(_tmpRelic);
                            if (_tmpRelicItemsCollection == null) {
                                _item_1.setRelicItems(new ArrayList<Reward>());
                            } else {
                                _item_1.setRelicItems(_tmpRelicItemsCollection);
                            }
                            _result.add(_item_1);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _stmt.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Searches intact, unvaulted relics in the given tiers by reward name, relic name or tier; the
    // tiers bind first and the text after them, the reverse of searchWishlistRelics.
    @Override
    public Object searchAvailableRelics(final List<String> tiers, final String query,
            final Continuation<? super List<Relic2>> $completion) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Joins Reward without Wishlist, so any reward name can match; DISTINCT removes the
        // duplicate rows produced by several matching rewards.
        _stringBuilder.append("Select distinct r.* from relic r inner join Reward w on r.uid=w.relicUID where r.state='Intact' and r.vaulted = 0 and r.tier in (");
        final int _inputSize = tiers.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and (lower(w.itemName) like lower(");
        _stringBuilder.append("?");
        _stringBuilder.append(") or r.relicName like ");
        _stringBuilder.append("?");
        _stringBuilder.append(" or r.tier like ");
        _stringBuilder.append("?");
        _stringBuilder.append(") ORDER BY case when tier = 'Lith' then 1 when tier = 'Meso' then 2 when tier = 'Neo' then 3 when tier = 'Axi' then 4 else 5 end asc, r.relicname");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 3 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : tiers) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The index is recomputed from the tier count rather than carried over from the loop, and
        // ends up with the same value. For example, three tiers put the text at 4, 5 and 6.
        _argIndex = 1 + _inputSize;
        if (query == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, query);
        }
        _argIndex = 2 + _inputSize;
        if (query == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, query);
        }
        _argIndex = 3 + _inputSize;
        if (query == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, query);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Relic2>>() {
            @Override
            @NonNull
            public List<Relic2> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
                    try {
                        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                        final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
                        final int _cursorIndexOfRelicName = CursorUtil.getColumnIndexOrThrow(_cursor, "relicName");
                        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                        final int _cursorIndexOfVaulted = CursorUtil.getColumnIndexOrThrow(_cursor, "vaulted");
                        final ArrayMap<String, ArrayList<Reward>> _collectionSubset = new ArrayMap<String, ArrayList<Reward>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfUid)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfUid);
                                ArrayList<Reward> _tmpRelation = _collectionSubset.get(_tmpKey);
                                if (_tmpRelation == null) {
                                    _tmpRelation = new ArrayList<Reward>();
                                    _collectionSubset.put(_tmpKey, _tmpRelation);
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // Fills each relic's list with all its rewards, not only the ones whose
                        // names matched the text.
                        __fetchRelationshipRewardAsappDataReward(_collectionSubset);
                        final List<Relic2> _result = new ArrayList<Relic2>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Relic2 _item_1;
                            final Relic _tmpRelic;
                            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfTier) && _cursor.isNull(_cursorIndexOfRelicName) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfVaulted)) {
                                _tmpRelic = null;
                            } else {
                                _tmpRelic = new Relic();
                                if (_cursor.isNull(_cursorIndexOfUid)) {
                                    _tmpRelic.setUid(null);
                                } else {
                                    _tmpRelic.setUid(_cursor.getString(_cursorIndexOfUid));
                                }
                                if (_cursor.isNull(_cursorIndexOfTier)) {
                                    _tmpRelic.setTier(null);
                                } else {
                                    _tmpRelic.setTier(_cursor.getString(_cursorIndexOfTier));
                                }
                                if (_cursor.isNull(_cursorIndexOfRelicName)) {
                                    _tmpRelic.setRelicName(null);
                                } else {
                                    _tmpRelic.setRelicName(_cursor.getString(_cursorIndexOfRelicName));
                                }
                                if (_cursor.isNull(_cursorIndexOfState)) {
                                    _tmpRelic.setState(null);
                                } else {
                                    _tmpRelic.setState(_cursor.getString(_cursorIndexOfState));
                                }
                                _tmpRelic.setVaulted(_cursor.getInt(_cursorIndexOfVaulted));
                            }
                            final ArrayList<Reward> _tmpRelicItemsCollection;
                            if (!_cursor.isNull(_cursorIndexOfUid)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUid);
                                _tmpRelicItemsCollection = _collectionSubset.get(_tmpKey_1);
                            } else {
                                _tmpRelicItemsCollection = null;
                            }
                            _item_1 = new Relic2();
                            _item_1.setRelic(_tmpRelic);
                            if (_tmpRelicItemsCollection == null) {
                                _item_1.setRelicItems(new ArrayList<Reward>());
                            } else {
                                _item_1.setRelicItems(_tmpRelicItemsCollection);
                            }
                            _result.add(_item_1);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _stmt.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Runs the deleteAllInTransaction body from RelicDao.DefaultImpls, passing this DAO so its
    // calls reach the methods here, all inside one withTransaction block. If the body throws,
    // every write it made is rolled back together.
    @Override
    public Object deleteAllInTransaction(final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(final Continuation<? super Unit> __cont) {
                // The continuation from withTransaction is passed on, not the caller's, so the
                // body runs and suspends within the transaction scope.
                return RelicDao.DefaultImpls.deleteAllInTransaction(RelicDaoImpl.this, __cont);
            }
        }, $completion);
    }

    // This runs the interface's default updateVaultedRelics body inside a single Room transaction.
    @Override
    public Object updateVaultedRelics(final Continuation<? super Unit> $completion) {
        // withTransaction suspends the caller until the body has finished and committed; the DAO
        // calls the body makes join this transaction instead of committing separately.
        return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(final Continuation<? super Unit> __cont) {
                // Passing RelicDaoImpl.this means the body's DAO calls reach the implementations
                // in this class.
                return RelicDao.DefaultImpls.updateVaultedRelics(RelicDaoImpl.this, __cont);
            }
        }, $completion);
    }

    // This sets the vaulted column to the given value on relics matching both tier and name exactly.
    @Override
    public Object updateVaulted(final String tier, final String name, final int vaulted,
            final Continuation<? super Unit> $completion) {
        // Returns Unit whether or not any row matched tier and name.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Bind positions follow the SQL text: vaulted first, then tier, then relicName.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVaulted.acquire();
                int _argIndex = 1;
                // vaulted is stored as given with no range check, so values other than 0 and 1
                // are written unchanged. The other queries test for vaulted = 0, so any nonzero
                // value counts as vaulted there.
                _stmt.bindLong(_argIndex, vaulted);
                _argIndex = 2;
                // A null tier or name binds NULL; tier=NULL is never true, so such a call changes
                // no rows.
                if (tier == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, tier);
                }
                _argIndex = 3;
                if (name == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, name);
                }
                __db.beginTransaction();
                try {
                    // Updates every row with that tier and name; the number of rows changed is
                    // discarded.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateVaulted.release(_stmt);
                }
            }
        }, $completion);
    }
}
