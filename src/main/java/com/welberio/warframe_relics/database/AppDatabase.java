/*
 * Room database with one abstract accessor per DAO, covering drops, relics, market values and the
 * wishlist. It also keeps one lazily built instance shared by the whole process. getInstance opens
 * wf_relics.db on the application context, so the static field holds no activity.
 */
package com.welberio.warframe_relics.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.relic.dao.DbVersionDao;
import app.relic.dao.EntryDao;
import app.relic.dao.MissionDao;
import app.relic.dao.PlanetDao;
import app.relic.dao.RelicDao;
import app.relic.dao.RelicItemPartDao;
import app.relic.dao.RewardService;
import app.relic.dao.WfmItemValueDao;
import app.relic.dao.WishlistDao;
import app.relic.dao.WishlistDao2;

/**
 * The app's one database (schema version 15); Room builds it from AppDatabase_Impl.
 */
public abstract class AppDatabase extends RoomDatabase {
  private static volatile AppDatabase instance;

  public abstract DbVersionDao dbVersionDao();

  public abstract MissionDao missionDao();

  public abstract PlanetDao planetDao();

  public abstract WishlistDao wishlistDao();

  public abstract RelicDao relicDao();

  public abstract EntryDao entryDao();

  public abstract RelicItemPartDao relicItemPartDao();

  public abstract RewardService rewardService();

  public abstract WfmItemValueDao wfmItemValueDao();

  public abstract WishlistDao2 itemDao();

  public static AppDatabase getInstance(Context context) {
    // The unlocked check skips locking once the instance exists. The second check, inside the
    // lock, stops two threads that both saw null from building two databases. volatile makes the
    // finished instance visible to other threads.
    if (instance == null) {
      synchronized (AppDatabase.class) {
        if (instance == null) {
          instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "wf_relics.db").build();
        }
      }
    }
    return instance;
  }

  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    beginTransaction();
    try {
      for (String table : new String[] {"DBVersion", "Wishlist", "Mission", "Reward", "Planet", "Relic", "RelicItem", "RelicItemPart", "WFMItem", "WFMItemValue"}) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      // The transaction is marked successful only after every DELETE has run. If one throws,
      // endTransaction rolls all of them back and every row stays.
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }
}
