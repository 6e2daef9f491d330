/*
 * Builds and opens the app's SQLite database, and hands out one data-access object per DAO
 * interface. The open helper built in createOpenHelper creates all ten tables and their indices on
 * first use. On later opens it checks each stored table against the expected columns, keys and
 * indices, and on open it stores the database handle and starts invalidation tracking. The DAO
 * accessors create their implementation lazily on first call and return that same instance
 * afterwards, using the same double-checked lock on this object. createInvalidationTracker and
 * getRequiredTypeConverters list the tables and DAO interfaces, so a new table or DAO must be
 * added to those lists too.
 */
package com.welberio.warframe_relics.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.relic.dao.DbVersionDao;
import app.relic.dao.DbVersionDaoImpl;
import app.relic.dao.EntryDao;
import app.relic.dao.MissionDao;
import app.relic.dao.MissionDaoImpl;
import app.relic.dao.PlanetDao;
import app.relic.dao.PlanetDaoImpl;
import app.relic.dao.RelicDao;
import app.relic.dao.RelicDaoImpl;
import app.relic.dao.RelicItemDaoImpl;
import app.relic.dao.RelicItemPartDao;
import app.relic.dao.RelicItemPartDaoImpl;
import app.relic.dao.RewardDaoImpl;
import app.relic.dao.RewardService;
import app.relic.dao.WfmItemDao_Impl;
import app.relic.dao.WfmItemValueDao;
import app.relic.dao.WfmItemValueDao_Impl;
import app.relic.dao.WishlistDao;
import app.relic.dao.WishlistDao2;
import app.relic.dao.WishlistDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Holds the MissionDao returned by missionDao().
   */
  private volatile MissionDao _missionDao;

  /**
   * Holds the PlanetDao returned by planetDao().
   */
  private volatile PlanetDao _planetDao;

  /**
   * Holds the WishlistDao returned by wishlistDao(), built as RewardDaoImpl.
   */
  private volatile WishlistDao _wishlistDao;

  /**
   * Holds the DbVersionDao returned by dbVersionDao(). It stays null until the first call, and
   * volatile makes a value written under the lock visible to threads that read it without the
   * lock.
   */
  private volatile DbVersionDao _dbVersionDao;

  /**
   * Holds the RelicDao returned by relicDao().
   */
  private volatile RelicDao _relicDao;

  /**
   * Holds the EntryDao returned by entryDao(), built as RelicItemDaoImpl.
   */
  private volatile EntryDao _entryDao;

  /**
   * Holds the RelicItemPartDao returned by relicItemPartDao().
   */
  private volatile RelicItemPartDao _relicItemPartDao;

  /**
   * Holds the WishlistDao2 returned by itemDao(), built as WishlistDao_Impl.
   */
  private volatile WishlistDao2 _itemDao;

  /**
   * Holds the RewardService returned by rewardService(), built as WfmItemDao_Impl.
   */
  private volatile RewardService _rewardService;

  /**
   * Holds the WfmItemValueDao returned by wfmItemValueDao().
   */
  private volatile WfmItemValueDao _wfmItemValueDao;

  /**
   * Returns the DbVersionDao, creating a DbVersionDaoImpl bound to this database on the first
   * call; every later call returns the same instance.
   */
  @Override
  public DbVersionDao dbVersionDao() {
    // Fast path without a lock: once the field is set it is never reset in this class, so a
    // non-null read can be returned directly.
    if (_dbVersionDao != null) {
      return _dbVersionDao;
    } else {
      // Locks on the database object itself, which the other DAO accessors also use, so only one
      // accessor builds a DAO at a time.
      synchronized(this) {
        // Checks again under the lock because another thread may have created the DAO between the
        // unlocked check and acquiring the lock; without this, two instances could be built and
        // one overwritten.
        if(_dbVersionDao == null) {
          _dbVersionDao = new DbVersionDaoImpl(this);
        }
        // Returns from inside the lock so the caller sees the instance that was stored, whether
        // this thread or an earlier one created it.
        return _dbVersionDao;
      }
    }
  }

  /**
   * Lazily creates a MissionDaoImpl on first use and caches it in _missionDao, with the same
   * check, lock and re-check as dbVersionDao().
   */
  @Override
  public MissionDao missionDao() {
    if (_missionDao != null) {
      return _missionDao;
    } else {
      synchronized(this) {
        if(_missionDao == null) {
          _missionDao = new MissionDaoImpl(this);
        }
        return _missionDao;
      }
    }
  }

  /**
   * Returns the single cached PlanetDao, building a PlanetDaoImpl under the database lock the
   * first time.
   */
  @Override
  public PlanetDao planetDao() {
    if (_planetDao != null) {
      return _planetDao;
    } else {
      synchronized(this) {
        if(_planetDao == null) {
          _planetDao = new PlanetDaoImpl(this);
        }
        return _planetDao;
      }
    }
  }

  /**
   * Returns the single cached RelicDao, constructing a RelicDaoImpl for this database on the first
   * call only.
   */
  @Override
  public RelicDao relicDao() {
    if (_relicDao != null) {
      return _relicDao;
    } else {
      synchronized(this) {
        if(_relicDao == null) {
          _relicDao = new RelicDaoImpl(this);
        }
        return _relicDao;
      }
    }
  }

  /**
   * Returns the EntryDao, whose implementation class here is RelicItemDaoImpl; it is created once
   * and cached in _entryDao.
   */
  @Override
  public EntryDao entryDao() {
    if (_entryDao != null) {
      return _entryDao;
    } else {
      synchronized(this) {
        if(_entryDao == null) {
          _entryDao = new RelicItemDaoImpl(this);
        }
        return _entryDao;
      }
    }
  }

  /**
   * Returns the single cached RelicItemPartDao, built under the database lock on its first
   * request.
   */
  @Override
  public RelicItemPartDao relicItemPartDao() {
    if (_relicItemPartDao != null) {
      return _relicItemPartDao;
    } else {
      synchronized(this) {
        if(_relicItemPartDao == null) {
          _relicItemPartDao = new RelicItemPartDaoImpl(this);
        }
        return _relicItemPartDao;
      }
    }
  }

  /**
   * Returns the WishlistDao cached in _wishlistDao; the instance built on first call is a
   * RewardDaoImpl.
   */
  @Override
  public WishlistDao wishlistDao() {
    if (_wishlistDao != null) {
      return _wishlistDao;
    } else {
      synchronized(this) {
        if(_wishlistDao == null) {
          _wishlistDao = new RewardDaoImpl(this);
        }
        return _wishlistDao;
      }
    }
  }

  /**
   * Returns the RewardService cached in _rewardService, built as WfmItemDao_Impl on the first call
   * and reused afterwards.
   */
  @Override
  public RewardService rewardService() {
    if (_rewardService != null) {
      return _rewardService;
    } else {
      synchronized(this) {
        if(_rewardService == null) {
          _rewardService = new WfmItemDao_Impl(this);
        }
        return _rewardService;
      }
    }
  }

  /**
   * Returns the single cached WfmItemValueDao, creating a WfmItemValueDao_Impl on the first call.
   */
  @Override
  public WfmItemValueDao wfmItemValueDao() {
    if (_wfmItemValueDao != null) {
      return _wfmItemValueDao;
    } else {
      synchronized(this) {
        if(_wfmItemValueDao == null) {
          _wfmItemValueDao = new WfmItemValueDao_Impl(this);
        }
        return _wfmItemValueDao;
      }
    }
  }

  /**
   * Returns the WishlistDao2 cached in _itemDao; the method name and field name differ from the
   * type, but the same lazy-creation pattern applies.
   */
  @Override
  public WishlistDao2 itemDao() {
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        if(_itemDao == null) {
          _itemDao = new WishlistDao_Impl(this);
        }
        return _itemDao;
      }
    }
  }

  // Invalidation tracker over all tables of this database
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here is a full-text-search table with shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views, so no view maps onto underlying tables.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These ten names must match the tables created below; writes to them mark them invalidated so
    // observers of queries on those tables are notified, and a table left out of this list would
    // not trigger updates.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DBVersion","Wishlist","Mission","Reward","Planet","Relic","RelicItem","RelicItemPart","WFMItem","WFMItemValue");
  }

  // Open helper for schema version 15
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate version 15 is the schema version, and the two strings are the identity hashes of
    // this schema and of an earlier form of it. The open helper compares them with the hash stored
    // in room_master_table to decide whether the file matches this schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(15) {
      // Creates all tables and indices
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // DBVersion is keyed on hash alone, so storing a second row with the same hash collides
        // with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBVersion` (`hash` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `modified` TEXT NOT NULL, PRIMARY KEY(`hash`))");
        // Wishlist holds one partName per row; the primary key makes each name appear at most
        // once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Wishlist` (`partName` TEXT NOT NULL, PRIMARY KEY(`partName`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Wishlist_partName` ON `Wishlist` (`partName`)");
        // Mission uses all four columns as its key, so the same name can appear once per distinct
        // combination of gamemode, event flag and planetName.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Mission` (`name` TEXT NOT NULL, `gamemode` TEXT NOT NULL, `event` INTEGER NOT NULL, `planetName` TEXT NOT NULL, PRIMARY KEY(`name`, `gamemode`, `event`, `planetName`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Mission_name` ON `Mission` (`name`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Mission_planetName` ON `Mission` (`planetName`)");
        // The Reward key spans six columns and leaves out itemName. Two rows that differ only in
        // itemName therefore collide on the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Reward` (`uid` TEXT NOT NULL, `itemName` TEXT NOT NULL, `rarity` TEXT NOT NULL, `chance` TEXT NOT NULL, `rotation` TEXT NOT NULL, `missionName` TEXT NOT NULL, `relicUID` TEXT NOT NULL, PRIMARY KEY(`uid`, `relicUID`, `rarity`, `chance`, `rotation`, `missionName`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Reward_uid` ON `Reward` (`uid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Reward_missionName` ON `Reward` (`missionName`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Reward_relicUID` ON `Reward` (`relicUID`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Planet` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Planet_name` ON `Planet` (`name`)");
        // Relic is keyed on uid, tier, relicName and state; vaulted is an ordinary INTEGER column
        // outside the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Relic` (`uid` TEXT NOT NULL, `tier` TEXT NOT NULL, `relicName` TEXT NOT NULL, `state` TEXT NOT NULL, `vaulted` INTEGER NOT NULL, PRIMARY KEY(`uid`, `tier`, `relicName`, `state`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Relic_uid` ON `Relic` (`uid`)");
        // Composite index in relicName, tier, state order, which serves lookups filtering on
        // relicName first.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Relic_relicName_tier_state` ON `Relic` (`relicName`, `tier`, `state`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RelicItem` (`itemName` TEXT NOT NULL, PRIMARY KEY(`itemName`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_RelicItem_itemName` ON `RelicItem` (`itemName`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RelicItemPart` (`partName` TEXT NOT NULL, `itemName` TEXT NOT NULL, PRIMARY KEY(`partName`, `itemName`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_RelicItemPart_partName` ON `RelicItemPart` (`partName`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_RelicItemPart_itemName` ON `RelicItemPart` (`itemName`)");
        // WFMItem is keyed on id only; itemName is indexed separately for lookups by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WFMItem` (`id` TEXT NOT NULL, `itemName` TEXT NOT NULL, `thumb` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WFMItem_itemName` ON `WFMItem` (`itemName`)");
        // WFMItemValue stores ducats_per_platinum, ducats and plat as TEXT rather than numbers,
        // and onValidateSchema expects exactly those types.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WFMItemValue` (`itemID` TEXT NOT NULL, `ducats_per_platinum` TEXT NOT NULL, `ducats` TEXT NOT NULL, `plat` TEXT NOT NULL, PRIMARY KEY(`itemID`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WFMItemValue_itemID` ON `WFMItemValue` (`itemID`)");
        // room_master_table stores the schema identity hash that the open helper reads on later
        // opens to decide whether the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Uses the fixed row id 42 with INSERT OR REPLACE, so running creation again overwrites
        // the single row instead of adding another.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '001ed83f719f6ed9b91e8ba08b19f29e')");
      }

      // Drops all tables and notifies the registered callbacks
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Removes every entity table and leaves room_master_table in place. This is the path taken
        // when the database is reset instead of migrated, so all stored rows are lost.
        db.execSQL("DROP TABLE IF EXISTS `DBVersion`");
        db.execSQL("DROP TABLE IF EXISTS `Wishlist`");
        db.execSQL("DROP TABLE IF EXISTS `Mission`");
        db.execSQL("DROP TABLE IF EXISTS `Reward`");
        db.execSQL("DROP TABLE IF EXISTS `Planet`");
        db.execSQL("DROP TABLE IF EXISTS `Relic`");
        db.execSQL("DROP TABLE IF EXISTS `RelicItem`");
        db.execSQL("DROP TABLE IF EXISTS `RelicItemPart`");
        db.execSQL("DROP TABLE IF EXISTS `WFMItem`");
        db.execSQL("DROP TABLE IF EXISTS `WFMItemValue`");
        // mCallbacks is null when no database callbacks were registered, so the loop is skipped in
        // that case.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // Reads the size once and indexes the list directly, so each callback is notified in
          // registration order.
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Database created: notifies the registered callbacks
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Called after createAllTables on a brand-new database, so callbacks see the full schema
        // already in place.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Database opened: stores it, starts invalidation tracking and notifies the callbacks
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stores the handle before starting invalidation tracking and before callbacks run, so the
        // tracker and any callback that queries through this database can use it.
        AppDatabase_Impl.this.mDatabase = db;
        // Sets up invalidation tracking on the opened database; this must happen on open so writes
        // to the tables listed in createInvalidationTracker are noticed.
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // No cleanup is needed after a migration, since onPreMigrate only drops triggers and this
      // schema defines no full-text tables.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Runs before migrations so that no full-text-search sync triggers are left in place while
      // migrations change tables.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the expected schema of every table with the one found in the database
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each block below builds the expected TableInfo for one table. The third argument marks
        // NOT NULL, and the fourth is the column's 1-based position in the primary key, with 0
        // meaning not part of the key. Here hash is 1 and the other two are 0, matching PRIMARY
        // KEY(`hash`).
        final HashMap<String, TableInfo.Column> _columnsDBVersion = new HashMap<String, TableInfo.Column>(3);
        _columnsDBVersion.put("hash", new TableInfo.Column("hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBVersion.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBVersion.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBVersion = new TableInfo("DBVersion", _columnsDBVersion, _foreignKeysDBVersion, _indicesDBVersion);
        // Reads the table's actual columns, keys and indices from the open database for
        // comparison.
        final TableInfo _existingDBVersion = TableInfo.read(db, "DBVersion");
        // Returns at the first table that differs, with the expected and found descriptions in the
        // message, so later tables are not checked in that run.
        if (!_infoDBVersion.equals(_existingDBVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "DBVersion(com.welberio.warframe_relics.database.entities.DBVersion).\n"
                  + " Expected:\n" + _infoDBVersion + "\n"
                  + " Found:\n" + _existingDBVersion);
        }
        // The single index on partName must be listed here with the same name, uniqueness flag and
        // columns as the CREATE INDEX statement, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsWishlist = new HashMap<String, TableInfo.Column>(1);
        _columnsWishlist.put("partName", new TableInfo.Column("partName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWishlist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWishlist = new HashSet<TableInfo.Index>(1);
        _indicesWishlist.add(new TableInfo.Index("index_Wishlist_partName", false, Arrays.asList("partName")));
        final TableInfo _infoWishlist = new TableInfo("Wishlist", _columnsWishlist, _foreignKeysWishlist, _indicesWishlist);
        final TableInfo _existingWishlist = TableInfo.read(db, "Wishlist");
        if (!_infoWishlist.equals(_existingWishlist)) {
          return new RoomOpenHelper.ValidationResult(false, "Wishlist(com.welberio.warframe_relics.database.entities.Wishlist).\n"
                  + " Expected:\n" + _infoWishlist + "\n"
                  + " Found:\n" + _existingWishlist);
        }
        // Key positions 1 to 4 follow the PRIMARY KEY column order name, gamemode, event,
        // planetName; event is declared INTEGER, unlike the TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsMission = new HashMap<String, TableInfo.Column>(4);
        _columnsMission.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMission.put("gamemode", new TableInfo.Column("gamemode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMission.put("event", new TableInfo.Column("event", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMission.put("planetName", new TableInfo.Column("planetName", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMission = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMission = new HashSet<TableInfo.Index>(2);
        _indicesMission.add(new TableInfo.Index("index_Mission_name", false, Arrays.asList("name")));
        _indicesMission.add(new TableInfo.Index("index_Mission_planetName", false, Arrays.asList("planetName")));
        final TableInfo _infoMission = new TableInfo("Mission", _columnsMission, _foreignKeysMission, _indicesMission);
        final TableInfo _existingMission = TableInfo.read(db, "Mission");
        if (!_infoMission.equals(_existingMission)) {
          return new RoomOpenHelper.ValidationResult(false, "Mission(com.welberio.warframe_relics.database.entities.Mission).\n"
                  + " Expected:\n" + _infoMission + "\n"
                  + " Found:\n" + _existingMission);
        }
        // Key positions must follow the PRIMARY KEY order in the CREATE statement. uid is 1,
        // relicUID 2, rarity 3, chance 4, rotation 5 and missionName 6, while itemName is 0
        // because it is not in the key.
        final HashMap<String, TableInfo.Column> _columnsReward = new HashMap<String, TableInfo.Column>(7);
        _columnsReward.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReward.put("itemName", new TableInfo.Column("itemName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReward.put("rarity", new TableInfo.Column("rarity", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReward.put("chance", new TableInfo.Column("chance", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReward.put("rotation", new TableInfo.Column("rotation", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReward.put("missionName", new TableInfo.Column("missionName", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReward.put("relicUID", new TableInfo.Column("relicUID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReward = new HashSet<TableInfo.ForeignKey>(0);
        // Three single-column, non-unique indices, matching the three CREATE INDEX statements for
        // Reward.
        final HashSet<TableInfo.Index> _indicesReward = new HashSet<TableInfo.Index>(3);
        _indicesReward.add(new TableInfo.Index("index_Reward_uid", false, Arrays.asList("uid")));
        _indicesReward.add(new TableInfo.Index("index_Reward_missionName", false, Arrays.asList("missionName")));
        _indicesReward.add(new TableInfo.Index("index_Reward_relicUID", false, Arrays.asList("relicUID")));
        final TableInfo _infoReward = new TableInfo("Reward", _columnsReward, _foreignKeysReward, _indicesReward);
        final TableInfo _existingReward = TableInfo.read(db, "Reward");
        if (!_infoReward.equals(_existingReward)) {
          return new RoomOpenHelper.ValidationResult(false, "Reward(com.welberio.warframe_relics.database.entities.Reward).\n"
                  + " Expected:\n" + _infoReward + "\n"
                  + " Found:\n" + _existingReward);
        }
        final HashMap<String, TableInfo.Column> _columnsPlanet = new HashMap<String, TableInfo.Column>(1);
        _columnsPlanet.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanet = new HashSet<TableInfo.Index>(1);
        _indicesPlanet.add(new TableInfo.Index("index_Planet_name", false, Arrays.asList("name")));
        final TableInfo _infoPlanet = new TableInfo("Planet", _columnsPlanet, _foreignKeysPlanet, _indicesPlanet);
        final TableInfo _existingPlanet = TableInfo.read(db, "Planet");
        if (!_infoPlanet.equals(_existingPlanet)) {
          return new RoomOpenHelper.ValidationResult(false, "Planet(com.welberio.warframe_relics.database.entities.Planet).\n"
                  + " Expected:\n" + _infoPlanet + "\n"
                  + " Found:\n" + _existingPlanet);
        }
        // Relic has uid 1, tier 2, relicName 3 and state 4 as key positions, with vaulted at 0
        // because it is outside the key.
        final HashMap<String, TableInfo.Column> _columnsRelic = new HashMap<String, TableInfo.Column>(5);
        _columnsRelic.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelic.put("tier", new TableInfo.Column("tier", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelic.put("relicName", new TableInfo.Column("relicName", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelic.put("state", new TableInfo.Column("state", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelic.put("vaulted", new TableInfo.Column("vaulted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRelic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRelic = new HashSet<TableInfo.Index>(2);
        _indicesRelic.add(new TableInfo.Index("index_Relic_uid", false, Arrays.asList("uid")));
        // The column list order relicName, tier, state must match the created index exactly for
        // the index to compare equal.
        _indicesRelic.add(new TableInfo.Index("index_Relic_relicName_tier_state", false, Arrays.asList("relicName", "tier", "state")));
        final TableInfo _infoRelic = new TableInfo("Relic", _columnsRelic, _foreignKeysRelic, _indicesRelic);
        final TableInfo _existingRelic = TableInfo.read(db, "Relic");
        if (!_infoRelic.equals(_existingRelic)) {
          return new RoomOpenHelper.ValidationResult(false, "Relic(com.welberio.warframe_relics.database.entities.Relic).\n"
                  + " Expected:\n" + _infoRelic + "\n"
                  + " Found:\n" + _existingRelic);
        }
        final HashMap<String, TableInfo.Column> _columnsRelicItem = new HashMap<String, TableInfo.Column>(1);
        _columnsRelicItem.put("itemName", new TableInfo.Column("itemName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRelicItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRelicItem = new HashSet<TableInfo.Index>(1);
        _indicesRelicItem.add(new TableInfo.Index("index_RelicItem_itemName", false, Arrays.asList("itemName")));
        final TableInfo _infoRelicItem = new TableInfo("RelicItem", _columnsRelicItem, _foreignKeysRelicItem, _indicesRelicItem);
        final TableInfo _existingRelicItem = TableInfo.read(db, "RelicItem");
        if (!_infoRelicItem.equals(_existingRelicItem)) {
          return new RoomOpenHelper.ValidationResult(false, "RelicItem(com.welberio.warframe_relics.database.entities.RelicItem).\n"
                  + " Expected:\n" + _infoRelicItem + "\n"
                  + " Found:\n" + _existingRelicItem);
        }
        // partName is key position 1 and itemName position 2, as in PRIMARY KEY(`partName`,
        // `itemName`).
        final HashMap<String, TableInfo.Column> _columnsRelicItemPart = new HashMap<String, TableInfo.Column>(2);
        _columnsRelicItemPart.put("partName", new TableInfo.Column("partName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelicItemPart.put("itemName", new TableInfo.Column("itemName", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRelicItemPart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRelicItemPart = new HashSet<TableInfo.Index>(2);
        _indicesRelicItemPart.add(new TableInfo.Index("index_RelicItemPart_partName", false, Arrays.asList("partName")));
        _indicesRelicItemPart.add(new TableInfo.Index("index_RelicItemPart_itemName", false, Arrays.asList("itemName")));
        final TableInfo _infoRelicItemPart = new TableInfo("RelicItemPart", _columnsRelicItemPart, _foreignKeysRelicItemPart, _indicesRelicItemPart);
        final TableInfo _existingRelicItemPart = TableInfo.read(db, "RelicItemPart");
        if (!_infoRelicItemPart.equals(_existingRelicItemPart)) {
          return new RoomOpenHelper.ValidationResult(false, "RelicItemPart(com.welberio.warframe_relics.database.entities.RelicItemPart).\n"
                  + " Expected:\n" + _infoRelicItemPart + "\n"
                  + " Found:\n" + _existingRelicItemPart);
        }
        // Only id is in the key; itemName and thumb are required TEXT columns with position 0.
        final HashMap<String, TableInfo.Column> _columnsWFMItem = new HashMap<String, TableInfo.Column>(3);
        _columnsWFMItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWFMItem.put("itemName", new TableInfo.Column("itemName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWFMItem.put("thumb", new TableInfo.Column("thumb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWFMItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWFMItem = new HashSet<TableInfo.Index>(1);
        _indicesWFMItem.add(new TableInfo.Index("index_WFMItem_itemName", false, Arrays.asList("itemName")));
        final TableInfo _infoWFMItem = new TableInfo("WFMItem", _columnsWFMItem, _foreignKeysWFMItem, _indicesWFMItem);
        final TableInfo _existingWFMItem = TableInfo.read(db, "WFMItem");
        if (!_infoWFMItem.equals(_existingWFMItem)) {
          return new RoomOpenHelper.ValidationResult(false, "WFMItem(com.welberio.warframe_relics.database.entities.WFMItem).\n"
                  + " Expected:\n" + _infoWFMItem + "\n"
                  + " Found:\n" + _existingWFMItem);
        }
        // itemID is the only key column, and the three value columns are NOT NULL TEXT outside the
        // key.
        final HashMap<String, TableInfo.Column> _columnsWFMItemValue = new HashMap<String, TableInfo.Column>(4);
        _columnsWFMItemValue.put("itemID", new TableInfo.Column("itemID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWFMItemValue.put("ducats_per_platinum", new TableInfo.Column("ducats_per_platinum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWFMItemValue.put("ducats", new TableInfo.Column("ducats", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWFMItemValue.put("plat", new TableInfo.Column("plat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWFMItemValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWFMItemValue = new HashSet<TableInfo.Index>(1);
        _indicesWFMItemValue.add(new TableInfo.Index("index_WFMItemValue_itemID", false, Arrays.asList("itemID")));
        final TableInfo _infoWFMItemValue = new TableInfo("WFMItemValue", _columnsWFMItemValue, _foreignKeysWFMItemValue, _indicesWFMItemValue);
        final TableInfo _existingWFMItemValue = TableInfo.read(db, "WFMItemValue");
        if (!_infoWFMItemValue.equals(_existingWFMItemValue)) {
          return new RoomOpenHelper.ValidationResult(false, "WFMItemValue(com.welberio.warframe_relics.database.entities.WFMItemValue).\n"
                  + " Expected:\n" + _infoWFMItemValue + "\n"
                  + " Found:\n" + _existingWFMItemValue);
        }
        // Reached only when all ten tables matched their expected schema.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "001ed83f719f6ed9b91e8ba08b19f29e", "cd110bfb1b218b5fc844f02cdd183dd5");
    // Builds the SQLite configuration with the context and database name from the Room
    // configuration, and registers the open helper above as its callback so creation, opening and
    // validation go through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The helper factory comes from the configuration, so the concrete SQLite implementation is
    // chosen by whoever built the configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Type converters required by each DAO
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares. The keys must
    // be the interface types that the accessor methods return, not the implementation classes.
    final HashMap<Class<?>, List<Class<?>>> _converters = new HashMap<Class<?>, List<Class<?>>>();
    _converters.put(MissionDao.class, MissionDaoImpl.getRequiredConverters());
    _converters.put(PlanetDao.class, PlanetDaoImpl.getRequiredConverters());
    // Keyed by WishlistDao while the list comes from RewardDaoImpl, matching the class that
    // wishlistDao() instantiates.
    _converters.put(WishlistDao.class, RewardDaoImpl.getRequiredConverters());
    _converters.put(DbVersionDao.class, DbVersionDaoImpl.getRequiredConverters());
    _converters.put(RelicDao.class, RelicDaoImpl.getRequiredConverters());
    _converters.put(EntryDao.class, RelicItemDaoImpl.getRequiredConverters());
    _converters.put(RelicItemPartDao.class, RelicItemPartDaoImpl.getRequiredConverters());
    // Keyed by WishlistDao2, the return type of itemDao(), with the list taken from
    // WishlistDao_Impl, which that method builds.
    _converters.put(WishlistDao2.class, WishlistDao_Impl.getRequiredConverters());
    // Keyed by RewardService with converters from WfmItemDao_Impl, the class that rewardService()
    // creates.
    _converters.put(RewardService.class, WfmItemDao_Impl.getRequiredConverters());
    _converters.put(WfmItemValueDao.class, WfmItemValueDao_Impl.getRequiredConverters());
    return _converters;
  }
}
