package com.welberio.warframe_relics.database;

import androidx.room.k0_2;

import d1.g_2;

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

/**
 * Each DAO getter lazily creates its implementation once using double-checked locking; the fields
 * are volatile so a thread that sees a non-null reference also sees a fully built object.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Field names and getter names do not follow the types they hold; this field stores the
   * MissionDao returned by wishlistDao().
   */
  private volatile MissionDao wishlistDao;

  /**
   * Holds the PlanetDao returned by missionDao().
   */
  private volatile PlanetDao missionDao;

  /**
   * Holds the WishlistDao returned by relicItemDao(), built as RewardDaoImpl.
   */
  private volatile WishlistDao relicItemDao;

  private volatile DbVersionDao dbVersionDao;

  /**
   * Holds the RelicDao returned by rewardDao().
   */
  private volatile RelicDao rewardDao;

  /**
   * Holds the EntryDao returned by planetDao(), built as RelicItemDaoImpl.
   */
  private volatile EntryDao planetDao;

  /**
   * Holds the RelicItemPartDao returned by relicDao().
   */
  private volatile RelicItemPartDao relicDao;

  /**
   * Holds the WishlistDao2 returned by wfmItemValueDao(), built as WishlistDao_Impl.
   */
  private volatile WishlistDao2 wfmItemValueDao;

  /**
   * Holds the RewardService returned by relicItemPartDao(), built as WfmItemDao_Impl.
   */
  private volatile RewardService relicItemPartDao;

  /**
   * Holds the WfmItemValueDao returned by wfmItemDao().
   */
  private volatile WfmItemValueDao wfmItemDao;

  @Override
  public DbVersionDao dbVersionDao() {
    // The unsynchronized read avoids taking the lock once the instance exists.
    if (dbVersionDao != null) {
      return dbVersionDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the instance
        // between the first check and acquiring the lock.
        if(dbVersionDao == null) {
          dbVersionDao = new DbVersionDaoImpl(this);
        }
        return dbVersionDao;
      }
    }
  }

  @Override
  public MissionDao wishlistDao() {
    if (wishlistDao != null) {
      return wishlistDao;
    } else {
      synchronized(this) {
        if(wishlistDao == null) {
          wishlistDao = new MissionDaoImpl(this);
        }
        return wishlistDao;
      }
    }
  }

  @Override
  public PlanetDao missionDao() {
    if (missionDao != null) {
      return missionDao;
    } else {
      synchronized(this) {
        if(missionDao == null) {
          missionDao = new PlanetDaoImpl(this);
        }
        return missionDao;
      }
    }
  }

  @Override
  public RelicDao rewardDao() {
    if (rewardDao != null) {
      return rewardDao;
    } else {
      synchronized(this) {
        if(rewardDao == null) {
          rewardDao = new RelicDaoImpl(this);
        }
        return rewardDao;
      }
    }
  }

  @Override
  public EntryDao planetDao() {
    if (planetDao != null) {
      return planetDao;
    } else {
      synchronized(this) {
        if(planetDao == null) {
          planetDao = new RelicItemDaoImpl(this);
        }
        return planetDao;
      }
    }
  }

  @Override
  public RelicItemPartDao relicDao() {
    if (relicDao != null) {
      return relicDao;
    } else {
      synchronized(this) {
        if(relicDao == null) {
          relicDao = new RelicItemPartDaoImpl(this);
        }
        return relicDao;
      }
    }
  }

  @Override
  public WishlistDao relicItemDao() {
    if (relicItemDao != null) {
      return relicItemDao;
    } else {
      synchronized(this) {
        if(relicItemDao == null) {
          relicItemDao = new RewardDaoImpl(this);
        }
        return relicItemDao;
      }
    }
  }

  @Override
  public RewardService relicItemPartDao() {
    if (relicItemPartDao != null) {
      return relicItemPartDao;
    } else {
      synchronized(this) {
        if(relicItemPartDao == null) {
          relicItemPartDao = new WfmItemDao_Impl(this);
        }
        return relicItemPartDao;
      }
    }
  }

  @Override
  public WfmItemValueDao wfmItemDao() {
    if (wfmItemDao != null) {
      return wfmItemDao;
    } else {
      synchronized(this) {
        if(wfmItemDao == null) {
          wfmItemDao = new WfmItemValueDao_Impl(this);
        }
        return wfmItemDao;
      }
    }
  }

  @Override
  public WishlistDao2 wfmItemValueDao() {
    if (wfmItemValueDao != null) {
      return wfmItemValueDao;
    } else {
      synchronized(this) {
        if(wfmItemValueDao == null) {
          wfmItemValueDao = new WishlistDao_Impl(this);
        }
        return wfmItemValueDao;
      }
    }
  }

  // Invalidation tracker over all tables of this database
  @Override
  protected androidx.room.p_2 g() {
    // No shadow tables and no views exist in this schema, so both maps start empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names listed here must cover every table created below; a table left out would not
    // trigger invalidation for observers when it changes.
    return new androidx.room.p_2(this, _shadowTablesMap, _viewTables, "DBVersion","Wishlist","Mission","Reward","Planet","Relic","RelicItem","RelicItemPart","WFMItem","WFMItemValue");
  }

  // Open helper for schema version 15
  @Override
  protected e1.c_2 h(androidx.room.j_2 config) {
    // Schema version 15 and the two hash strings passed with this callback must match the hash
    // written into room_master_table by the create step; any change to a table or index statement
    // without updating them makes the open-time identity check fail.
    final k0_2 _openCallback = new k0_2(config, new k0_2.a_2(15) {
      // Creates all tables and indices
      @Override
      public void a(final e1.b_2 db) {
        db.w("CREATE TABLE IF NOT EXISTS `DBVersion` (`hash` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `modified` TEXT NOT NULL, PRIMARY KEY(`hash`))");
        db.w("CREATE TABLE IF NOT EXISTS `Wishlist` (`partName` TEXT NOT NULL, PRIMARY KEY(`partName`))");
        // An index on a single-column primary key duplicates the key's own index; it must still be
        // created because the validation step expects it by name.
        db.w("CREATE INDEX IF NOT EXISTS `index_Wishlist_partName` ON `Wishlist` (`partName`)");
        db.w("CREATE TABLE IF NOT EXISTS `Mission` (`name` TEXT NOT NULL, `gamemode` TEXT NOT NULL, `event` INTEGER NOT NULL, `planetName` TEXT NOT NULL, PRIMARY KEY(`name`, `gamemode`, `event`, `planetName`))");
        db.w("CREATE INDEX IF NOT EXISTS `index_Mission_name` ON `Mission` (`name`)");
        db.w("CREATE INDEX IF NOT EXISTS `index_Mission_planetName` ON `Mission` (`planetName`)");
        db.w("CREATE TABLE IF NOT EXISTS `Reward` (`uid` TEXT NOT NULL, `itemName` TEXT NOT NULL, `rarity` TEXT NOT NULL, `chance` TEXT NOT NULL, `rotation` TEXT NOT NULL, `missionName` TEXT NOT NULL, `relicUID` TEXT NOT NULL, PRIMARY KEY(`uid`, `relicUID`, `rarity`, `chance`, `rotation`, `missionName`))");
        db.w("CREATE INDEX IF NOT EXISTS `index_Reward_uid` ON `Reward` (`uid`)");
        db.w("CREATE INDEX IF NOT EXISTS `index_Reward_missionName` ON `Reward` (`missionName`)");
        db.w("CREATE INDEX IF NOT EXISTS `index_Reward_relicUID` ON `Reward` (`relicUID`)");
        db.w("CREATE TABLE IF NOT EXISTS `Planet` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        db.w("CREATE INDEX IF NOT EXISTS `index_Planet_name` ON `Planet` (`name`)");
        db.w("CREATE TABLE IF NOT EXISTS `Relic` (`uid` TEXT NOT NULL, `tier` TEXT NOT NULL, `relicName` TEXT NOT NULL, `state` TEXT NOT NULL, `vaulted` INTEGER NOT NULL, PRIMARY KEY(`uid`, `tier`, `relicName`, `state`))");
        db.w("CREATE INDEX IF NOT EXISTS `index_Relic_uid` ON `Relic` (`uid`)");
        db.w("CREATE INDEX IF NOT EXISTS `index_Relic_relicName_tier_state` ON `Relic` (`relicName`, `tier`, `state`)");
        db.w("CREATE TABLE IF NOT EXISTS `RelicItem` (`itemName` TEXT NOT NULL, PRIMARY KEY(`itemName`))");
        db.w("CREATE INDEX IF NOT EXISTS `index_RelicItem_itemName` ON `RelicItem` (`itemName`)");
        db.w("CREATE TABLE IF NOT EXISTS `RelicItemPart` (`partName` TEXT NOT NULL, `itemName` TEXT NOT NULL, PRIMARY KEY(`partName`, `itemName`))");
        db.w("CREATE INDEX IF NOT EXISTS `index_RelicItemPart_partName` ON `RelicItemPart` (`partName`)");
        db.w("CREATE INDEX IF NOT EXISTS `index_RelicItemPart_itemName` ON `RelicItemPart` (`itemName`)");
        db.w("CREATE TABLE IF NOT EXISTS `WFMItem` (`id` TEXT NOT NULL, `itemName` TEXT NOT NULL, `thumb` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.w("CREATE INDEX IF NOT EXISTS `index_WFMItem_itemName` ON `WFMItem` (`itemName`)");
        db.w("CREATE TABLE IF NOT EXISTS `WFMItemValue` (`itemID` TEXT NOT NULL, `ducats_per_platinum` TEXT NOT NULL, `ducats` TEXT NOT NULL, `plat` TEXT NOT NULL, PRIMARY KEY(`itemID`))");
        db.w("CREATE INDEX IF NOT EXISTS `index_WFMItemValue_itemID` ON `WFMItemValue` (`itemID`)");
        db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash for this schema; INSERT OR REPLACE keeps a single row,
        // so re-running creation overwrites it instead of adding a duplicate.
        db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '001ed83f719f6ed9b91e8ba08b19f29e')");
      }

      // Drops all tables and notifies the registered callbacks
      @Override
      public void b(final e1.b_2 db) {
        // Every table created in the create step is dropped here, in the same order, so a
        // destructive rebuild leaves no stale table behind.
        db.w("DROP TABLE IF EXISTS `DBVersion`");
        db.w("DROP TABLE IF EXISTS `Wishlist`");
        db.w("DROP TABLE IF EXISTS `Mission`");
        db.w("DROP TABLE IF EXISTS `Reward`");
        db.w("DROP TABLE IF EXISTS `Planet`");
        db.w("DROP TABLE IF EXISTS `Relic`");
        db.w("DROP TABLE IF EXISTS `RelicItem`");
        db.w("DROP TABLE IF EXISTS `RelicItemPart`");
        db.w("DROP TABLE IF EXISTS `WFMItem`");
        db.w("DROP TABLE IF EXISTS `WFMItemValue`");
        // The callback list may be null when none were registered, so each notification loop
        // checks before iterating.
        if (AppDatabase_Impl.this.h != null) {
          final int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      // Database created: notifies the registered callbacks
      @Override
      protected void c(final e1.b_2 db) {
        if (AppDatabase_Impl.this.h != null) {
          final int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      // Database opened: stores it, starts invalidation tracking and notifies the callbacks
      @Override
      public void d(final e1.b_2 db) {
        // The open database is stored before invalidation tracking starts, since tracking runs
        // against this handle.
        AppDatabase_Impl.this.a = db;
        AppDatabase_Impl.this.u(db);
        if (AppDatabase_Impl.this.h != null) {
          final int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(final e1.b_2 db) {
      }

      @Override
      public void f(final e1.b_2 db) {
        // Runs before migrations.
        d1.c_2.b(db);
      }

      // Compares the expected schema of every table with the one found in the database
      @Override
      protected k0_2.b_2 g(final e1.b_2 db) {
        final HashMap<String, g_2.a_2> _columnsDBVersion = new HashMap<String, g_2.a_2>(3);
        _columnsDBVersion.put("hash", new g_2.a_2("hash", "TEXT", true, 1, null, 1));
        _columnsDBVersion.put("timestamp", new g_2.a_2("timestamp", "TEXT", true, 0, null, 1));
        _columnsDBVersion.put("modified", new g_2.a_2("modified", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysDBVersion = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesDBVersion = new HashSet<g_2.d_2>(0);
        final g_2 _infoDBVersion = new g_2("DBVersion", _columnsDBVersion, _foreignKeysDBVersion, _indicesDBVersion);
        final g_2 _existingDBVersion = g_2.a(db, "DBVersion");
        if (!_infoDBVersion.equals(_existingDBVersion)) {
          return new k0_2.b_2(false, "DBVersion(com.welberio.warframe_relics.database.entities.DBVersion).\n"
                  + " Expected:\n" + _infoDBVersion + "\n"
                  + " Found:\n" + _existingDBVersion);
        }
        final HashMap<String, g_2.a_2> _columnsWishlist = new HashMap<String, g_2.a_2>(1);
        _columnsWishlist.put("partName", new g_2.a_2("partName", "TEXT", true, 1, null, 1));
        final HashSet<g_2.b_2> _foreignKeysWishlist = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesWishlist = new HashSet<g_2.d_2>(1);
        _indicesWishlist.add(new g_2.d_2("index_Wishlist_partName", false, Arrays.asList("partName")));
        final g_2 _infoWishlist = new g_2("Wishlist", _columnsWishlist, _foreignKeysWishlist, _indicesWishlist);
        final g_2 _existingWishlist = g_2.a(db, "Wishlist");
        if (!_infoWishlist.equals(_existingWishlist)) {
          return new k0_2.b_2(false, "Wishlist(com.welberio.warframe_relics.database.entities.Wishlist).\n"
                  + " Expected:\n" + _infoWishlist + "\n"
                  + " Found:\n" + _existingWishlist);
        }
        // Mission's key spans all four columns in declared order, so the positions run 1 to 4 with
        // none at 0.
        final HashMap<String, g_2.a_2> _columnsMission = new HashMap<String, g_2.a_2>(4);
        _columnsMission.put("name", new g_2.a_2("name", "TEXT", true, 1, null, 1));
        _columnsMission.put("gamemode", new g_2.a_2("gamemode", "TEXT", true, 2, null, 1));
        _columnsMission.put("event", new g_2.a_2("event", "INTEGER", true, 3, null, 1));
        _columnsMission.put("planetName", new g_2.a_2("planetName", "TEXT", true, 4, null, 1));
        final HashSet<g_2.b_2> _foreignKeysMission = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesMission = new HashSet<g_2.d_2>(2);
        _indicesMission.add(new g_2.d_2("index_Mission_name", false, Arrays.asList("name")));
        _indicesMission.add(new g_2.d_2("index_Mission_planetName", false, Arrays.asList("planetName")));
        final g_2 _infoMission = new g_2("Mission", _columnsMission, _foreignKeysMission, _indicesMission);
        final g_2 _existingMission = g_2.a(db, "Mission");
        if (!_infoMission.equals(_existingMission)) {
          return new k0_2.b_2(false, "Mission(com.welberio.warframe_relics.database.entities.Mission).\n"
                  + " Expected:\n" + _infoMission + "\n"
                  + " Found:\n" + _existingMission);
        }
        // The integer after the nullability flag is the column's position in the primary key, 0
        // meaning not part of it; Reward's key order is uid 1, relicUID 2, rarity 3, chance 4,
        // rotation 5, missionName 6, matching the PRIMARY KEY clause rather than column order, and
        // itemName is 0.
        final HashMap<String, g_2.a_2> _columnsReward = new HashMap<String, g_2.a_2>(7);
        _columnsReward.put("uid", new g_2.a_2("uid", "TEXT", true, 1, null, 1));
        _columnsReward.put("itemName", new g_2.a_2("itemName", "TEXT", true, 0, null, 1));
        _columnsReward.put("rarity", new g_2.a_2("rarity", "TEXT", true, 3, null, 1));
        _columnsReward.put("chance", new g_2.a_2("chance", "TEXT", true, 4, null, 1));
        _columnsReward.put("rotation", new g_2.a_2("rotation", "TEXT", true, 5, null, 1));
        _columnsReward.put("missionName", new g_2.a_2("missionName", "TEXT", true, 6, null, 1));
        _columnsReward.put("relicUID", new g_2.a_2("relicUID", "TEXT", true, 2, null, 1));
        final HashSet<g_2.b_2> _foreignKeysReward = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesReward = new HashSet<g_2.d_2>(3);
        _indicesReward.add(new g_2.d_2("index_Reward_uid", false, Arrays.asList("uid")));
        _indicesReward.add(new g_2.d_2("index_Reward_missionName", false, Arrays.asList("missionName")));
        _indicesReward.add(new g_2.d_2("index_Reward_relicUID", false, Arrays.asList("relicUID")));
        final g_2 _infoReward = new g_2("Reward", _columnsReward, _foreignKeysReward, _indicesReward);
        final g_2 _existingReward = g_2.a(db, "Reward");
        if (!_infoReward.equals(_existingReward)) {
          return new k0_2.b_2(false, "Reward(com.welberio.warframe_relics.database.entities.Reward).\n"
                  + " Expected:\n" + _infoReward + "\n"
                  + " Found:\n" + _existingReward);
        }
        final HashMap<String, g_2.a_2> _columnsPlanet = new HashMap<String, g_2.a_2>(1);
        _columnsPlanet.put("name", new g_2.a_2("name", "TEXT", true, 1, null, 1));
        final HashSet<g_2.b_2> _foreignKeysPlanet = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesPlanet = new HashSet<g_2.d_2>(1);
        _indicesPlanet.add(new g_2.d_2("index_Planet_name", false, Arrays.asList("name")));
        final g_2 _infoPlanet = new g_2("Planet", _columnsPlanet, _foreignKeysPlanet, _indicesPlanet);
        final g_2 _existingPlanet = g_2.a(db, "Planet");
        if (!_infoPlanet.equals(_existingPlanet)) {
          return new k0_2.b_2(false, "Planet(com.welberio.warframe_relics.database.entities.Planet).\n"
                  + " Expected:\n" + _infoPlanet + "\n"
                  + " Found:\n" + _existingPlanet);
        }
        // Relic's key covers uid, tier, relicName and state at positions 1 to 4; vaulted sits
        // outside the key with position 0.
        final HashMap<String, g_2.a_2> _columnsRelic = new HashMap<String, g_2.a_2>(5);
        _columnsRelic.put("uid", new g_2.a_2("uid", "TEXT", true, 1, null, 1));
        _columnsRelic.put("tier", new g_2.a_2("tier", "TEXT", true, 2, null, 1));
        _columnsRelic.put("relicName", new g_2.a_2("relicName", "TEXT", true, 3, null, 1));
        _columnsRelic.put("state", new g_2.a_2("state", "TEXT", true, 4, null, 1));
        _columnsRelic.put("vaulted", new g_2.a_2("vaulted", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysRelic = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesRelic = new HashSet<g_2.d_2>(2);
        _indicesRelic.add(new g_2.d_2("index_Relic_uid", false, Arrays.asList("uid")));
        _indicesRelic.add(new g_2.d_2("index_Relic_relicName_tier_state", false, Arrays.asList("relicName", "tier", "state")));
        final g_2 _infoRelic = new g_2("Relic", _columnsRelic, _foreignKeysRelic, _indicesRelic);
        final g_2 _existingRelic = g_2.a(db, "Relic");
        if (!_infoRelic.equals(_existingRelic)) {
          return new k0_2.b_2(false, "Relic(com.welberio.warframe_relics.database.entities.Relic).\n"
                  + " Expected:\n" + _infoRelic + "\n"
                  + " Found:\n" + _existingRelic);
        }
        final HashMap<String, g_2.a_2> _columnsRelicItem = new HashMap<String, g_2.a_2>(1);
        _columnsRelicItem.put("itemName", new g_2.a_2("itemName", "TEXT", true, 1, null, 1));
        final HashSet<g_2.b_2> _foreignKeysRelicItem = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesRelicItem = new HashSet<g_2.d_2>(1);
        _indicesRelicItem.add(new g_2.d_2("index_RelicItem_itemName", false, Arrays.asList("itemName")));
        final g_2 _infoRelicItem = new g_2("RelicItem", _columnsRelicItem, _foreignKeysRelicItem, _indicesRelicItem);
        final g_2 _existingRelicItem = g_2.a(db, "RelicItem");
        if (!_infoRelicItem.equals(_existingRelicItem)) {
          return new k0_2.b_2(false, "RelicItem(com.welberio.warframe_relics.database.entities.RelicItem).\n"
                  + " Expected:\n" + _infoRelicItem + "\n"
                  + " Found:\n" + _existingRelicItem);
        }
        final HashMap<String, g_2.a_2> _columnsRelicItemPart = new HashMap<String, g_2.a_2>(2);
        _columnsRelicItemPart.put("partName", new g_2.a_2("partName", "TEXT", true, 1, null, 1));
        _columnsRelicItemPart.put("itemName", new g_2.a_2("itemName", "TEXT", true, 2, null, 1));
        final HashSet<g_2.b_2> _foreignKeysRelicItemPart = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesRelicItemPart = new HashSet<g_2.d_2>(2);
        _indicesRelicItemPart.add(new g_2.d_2("index_RelicItemPart_partName", false, Arrays.asList("partName")));
        _indicesRelicItemPart.add(new g_2.d_2("index_RelicItemPart_itemName", false, Arrays.asList("itemName")));
        final g_2 _infoRelicItemPart = new g_2("RelicItemPart", _columnsRelicItemPart, _foreignKeysRelicItemPart, _indicesRelicItemPart);
        final g_2 _existingRelicItemPart = g_2.a(db, "RelicItemPart");
        if (!_infoRelicItemPart.equals(_existingRelicItemPart)) {
          return new k0_2.b_2(false, "RelicItemPart(com.welberio.warframe_relics.database.entities.RelicItemPart).\n"
                  + " Expected:\n" + _infoRelicItemPart + "\n"
                  + " Found:\n" + _existingRelicItemPart);
        }
        // Only id is in WFMItem's key; itemName and thumb carry position 0.
        final HashMap<String, g_2.a_2> _columnsWFMItem = new HashMap<String, g_2.a_2>(3);
        _columnsWFMItem.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsWFMItem.put("itemName", new g_2.a_2("itemName", "TEXT", true, 0, null, 1));
        _columnsWFMItem.put("thumb", new g_2.a_2("thumb", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysWFMItem = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesWFMItem = new HashSet<g_2.d_2>(1);
        _indicesWFMItem.add(new g_2.d_2("index_WFMItem_itemName", false, Arrays.asList("itemName")));
        final g_2 _infoWFMItem = new g_2("WFMItem", _columnsWFMItem, _foreignKeysWFMItem, _indicesWFMItem);
        final g_2 _existingWFMItem = g_2.a(db, "WFMItem");
        if (!_infoWFMItem.equals(_existingWFMItem)) {
          return new k0_2.b_2(false, "WFMItem(com.welberio.warframe_relics.database.entities.WFMItem).\n"
                  + " Expected:\n" + _infoWFMItem + "\n"
                  + " Found:\n" + _existingWFMItem);
        }
        final HashMap<String, g_2.a_2> _columnsWFMItemValue = new HashMap<String, g_2.a_2>(4);
        // ducats_per_platinum, ducats and plat are stored as TEXT, so the check expects TEXT here
        // even though they read as numbers.
        _columnsWFMItemValue.put("itemID", new g_2.a_2("itemID", "TEXT", true, 1, null, 1));
        _columnsWFMItemValue.put("ducats_per_platinum", new g_2.a_2("ducats_per_platinum", "TEXT", true, 0, null, 1));
        _columnsWFMItemValue.put("ducats", new g_2.a_2("ducats", "TEXT", true, 0, null, 1));
        _columnsWFMItemValue.put("plat", new g_2.a_2("plat", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysWFMItemValue = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesWFMItemValue = new HashSet<g_2.d_2>(1);
        _indicesWFMItemValue.add(new g_2.d_2("index_WFMItemValue_itemID", false, Arrays.asList("itemID")));
        final g_2 _infoWFMItemValue = new g_2("WFMItemValue", _columnsWFMItemValue, _foreignKeysWFMItemValue, _indicesWFMItemValue);
        final g_2 _existingWFMItemValue = g_2.a(db, "WFMItemValue");
        if (!_infoWFMItemValue.equals(_existingWFMItemValue)) {
          return new k0_2.b_2(false, "WFMItemValue(com.welberio.warframe_relics.database.entities.WFMItemValue).\n"
                  + " Expected:\n" + _infoWFMItemValue + "\n"
                  + " Found:\n" + _existingWFMItemValue);
        }
        // Reached only when all ten tables match their expected columns, foreign keys and indices.
        return new k0_2.b_2(true, null);
      }
    }, "001ed83f719f6ed9b91e8ba08b19f29e", "cd110bfb1b218b5fc844f02cdd183dd5");
    // The helper is built from the configured context and name with the open callback above, so
    // schema creation, validation and opening all go through that callback.
    final e1.c_2.b_2 _sqliteConfig = e1.c_2.b_2.a(config.b)
        .c(config.c)
        .b(_openCallback)
        .a();
    final e1.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  // Type converters required by each DAO
  @Override
  protected Map<Class<?>, List<Class<?>>> n() {
    // Keys are the DAO interface types returned by the getters above, each mapped to the converter
    // list of the implementation class actually built for it.
    final HashMap<Class<?>, List<Class<?>>> _converters = new HashMap<Class<?>, List<Class<?>>>();
    _converters.put(MissionDao.class, MissionDaoImpl.getRequiredConverters());
    _converters.put(PlanetDao.class, PlanetDaoImpl.getRequiredConverters());
    _converters.put(WishlistDao.class, RewardDaoImpl.getRequiredConverters());
    _converters.put(DbVersionDao.class, DbVersionDaoImpl.getRequiredConverters());
    // RelicDaoImpl supplies its converter list through emptyConverterList rather than
    // getRequiredConverters.
    _converters.put(RelicDao.class, RelicDaoImpl.emptyConverterList());
    _converters.put(EntryDao.class, RelicItemDaoImpl.getRequiredConverters());
    _converters.put(RelicItemPartDao.class, RelicItemPartDaoImpl.getRequiredConverters());
    _converters.put(WishlistDao2.class, WishlistDao_Impl.getRequiredConverters());
    _converters.put(RewardService.class, WfmItemDao_Impl.getRequiredConverters());
    _converters.put(WfmItemValueDao.class, WfmItemValueDao_Impl.getRequiredConverters());
    return _converters;
  }
}
