/*
 * Acts as a single shared gateway between the app, its JSON data parsers, the remote version API
 * and the app database. The parse methods run a parser on the IO dispatcher and return nested
 * lists. The matching save methods flatten those lists into one list per table, insert them, and
 * post true to an optional LiveData when finished. The query methods use a null argument to mean
 * "list everything" and a non-null one to mean "search". initDatabase must run first, because
 * every other method reads the lateinit database.
 */
package repos

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.core.Logger
import app.data.DbVersion
import app.data.Item
import app.data.ItemValues
import app.data.Mission
import app.data.Planet
import app.data.Relic
import app.data.Relic2
import app.data.RelicEntry
import app.data.RelicItem
import app.data.RelicItemPart
import app.data.RelicRecord
import app.data.Reward
import app.data.WfmItem
import app.data.WfmItemRow
import app.json.AllDataParser
import app.json.MarketDataParser
import com.welberio.warframe_relics.database.AppDatabase
import app.api.ApiClient
import remote.RemoteVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WFRepository {
    /**
     * Replaced by each per-tier relic query with a fresh ArrayList copy of the DAO result, and
     * that same list is returned to the caller.
     */
    private var relicsCache = arrayListOf<Relic2>()

    /**
     * Set only by initDatabase; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var database: AppDatabase

    /**
     * Calling this again simply reassigns database to whatever AppDatabase.getInstance returns.
     */
    fun initDatabase(context: Context) {
        database = AppDatabase.getInstance(context)
    }


    suspend fun getDBVersion(): DbVersion {
        // This is null when the version table has no row.
        var dbVersion = database.dbVersionDao().getLatest()
        // Logging happens before the null check, so an empty table logs "null".
        Logger.logDebug("Local DB", dbVersion.toString())
        // Callers always receive a non-null DbVersion; an empty table yields a new one whose hash
        // is "0".
        if (dbVersion == null) {
            dbVersion = DbVersion()
            dbVersion.setHash("0")
        }
        return dbVersion
    }

    /**
     * A null isFinished skips the completion signal. postValue may be called off the main thread,
     * so the insert can finish on a background coroutine.
     */
    suspend fun saveDBVersion(remoteVersion: RemoteVersion, isFinished: MutableLiveData<Boolean>?) {
        Logger.logDebug(this.javaClass.simpleName, "Save DB version " + remoteVersion)
        database.dbVersionDao().insert(remoteVersion.toDbVersion())
        if (isFinished != null) {
            isFinished.postValue(true)
        }
    }

    suspend fun deleteDBVersion() {
        database.dbVersionDao().invalidateAll()
    }

    /**
     * Each parse method switches to Dispatchers.IO so parsing does not run on the caller's
     * dispatcher, and passes liveData through to the parser unchanged.
     */
    suspend fun parseMissionRewards(context: Context, liveData: MutableLiveData<Boolean>?): ArrayList<Planet> {
        return withContext(Dispatchers.IO) {
            AllDataParser.instance.loadPlanets(context, liveData)
        }
    }

    suspend fun parseOtherMissionRewards(
        context: Context,
        liveData: MutableLiveData<Boolean>?
    ): ArrayList<Mission> {
        return withContext(Dispatchers.IO) {
            AllDataParser.instance.loadBountyRewards(context, liveData)
        }
    }

    suspend fun parseOnlyRelics(context: Context, liveData: MutableLiveData<Boolean>?): ArrayList<Relic> {
        return withContext(Dispatchers.IO) {
            AllDataParser.instance.loadRelics(context, liveData)
        }
    }

    suspend fun parseWFMItemValues(
        context: Context,
        liveData: MutableLiveData<Boolean>?
    ): ArrayList<ItemValues> {
        return withContext(Dispatchers.IO) {
            MarketDataParser.instance.loadMarketValues(context, liveData)
        }
    }

    suspend fun parseWFMItems(context: Context, liveData: MutableLiveData<Boolean>?): ArrayList<WfmItem> {
        return withContext(Dispatchers.IO) {
            MarketDataParser.instance.loadMarketItems(context, liveData)
        }
    }

    /**
     * Walks the planet → mission → reward tree and collects one flat list per level. For example,
     * 2 planets with 3 missions each and 4 rewards per mission give 2, 6 and 24 rows. Unlike the
     * relic and market saves, it posts no completion signal.
     */
    suspend fun saveMissionRewardsInDB(planets: ArrayList<Planet>) {
        Logger.logDebug(this.javaClass.simpleName, "Saving Mission Rewards in DB - Start")
        val pList = arrayListOf<Planet>()
        val mList = arrayListOf<Mission>()
        val rList = arrayListOf<Reward>()
        for (planet in planets) {
            pList.add(planet)
            for (mission in planet.missions) {
                mList.add(mission)
                for (reward in mission.rewards) {
                    rList.add(reward)
                }
            }
        }
        // Planets, missions and rewards are inserted in that order, each as one batch.
        Logger.logDebug(this.javaClass.simpleName, "Inserting planets")
        database.planetDao().insert(pList)
        Logger.logDebug(this.javaClass.simpleName, "Inserting missions")
        database.missionDao().insert(mList)
        Logger.logDebug(this.javaClass.simpleName, "Inserting rewards")
        database.wishlistDao().insertWishlist(rList)
        Logger.logDebug(this.javaClass.simpleName, "Saving Mission Rewards in DB - Done")
    }

    /**
     * Missions are inserted exactly as given. Only their rewards are collected, after being tagged
     * with the parent mission's name.
     */
    suspend fun saveOtherMissionRewardsInDB(missions: ArrayList<Mission>) {
        Logger.logDebug(this.javaClass.simpleName, "Saving Other Mission Rewards in DB - Start")
        val rList = arrayListOf<Reward>()
        for (mission in missions) {
            for (reward in mission.rewards) {
                // Mutates the caller's Reward objects in place before they are inserted.
                reward.missionName = mission.name
                rList.add(reward)
            }
        }
        Logger.logDebug(this.javaClass.simpleName, "Inserting Other missions")
        database.missionDao().insert(missions)
        Logger.logDebug(this.javaClass.simpleName, "Inserting Other Rewards")
        database.wishlistDao().insertWishlist(rList)
        Logger.logDebug(this.javaClass.simpleName, "Saving Other Mission Rewards in DB - Done")
    }

    /**
     * Runs in two phases. First it stores the relics and their rewards. Then it builds one item
     * row per stored reward name, plus part rows for that item. The second phase reads back the
     * rewards table, so it must follow the insert on the line above it.
     */
    suspend fun saveRelicsInDB(relics: ArrayList<Relic>, isFinished: MutableLiveData<Boolean>?) {
        Logger.logDebug(this.javaClass.simpleName, "Saving Relics in DB")
        Logger.logDebug(this.javaClass.simpleName, "Saving Relics and Rewards in DB - Start")
        val rList = arrayListOf<Reward>()
        for (relic in relics) {
            for (reward in relic.rewards) {
                rList.add(reward)
            }
        }
        database.relicDao().insertRelics(relics)
        database.wishlistDao().insertWishlist(rList)
        Logger.logDebug(this.javaClass.simpleName, "Saving Relics and Rewards in DB - Done")
        Logger.logDebug(this.javaClass.simpleName, "Saving Items in DB - Start")
        // Reads the names just inserted together with any rewards already stored by the mission
        // saves.
        val wishlistItemsList = database.wishlistDao().getAllWishlistNames()
        val itemsList = arrayListOf<RelicItem>()
        val partsList = arrayListOf<RelicItemPart>()
        for (name in wishlistItemsList) {
            // replace removes every occurrence of " Blueprint", not only a trailing one. For
            // example, "Foo Prime Blueprint" becomes "Foo Prime", and a name without the word is
            // kept as is.
            val item = name.replace(" Blueprint", "")
            val parent = RelicItem()
            parent.itemName = item
            itemsList.add(parent)
            // Runs one query per name, passing a pattern made of the stripped name and a trailing
            // %, such as "Foo Prime%".
            val partNames = database.wishlistDao().getPartNamesForItem("$item%")
            for (partName in partNames) {
                val part = RelicItemPart()
                part.itemName = item
                part.partName = partName
                partsList.add(part)
            }
        }

        // Items and parts are written only after every name has been processed.
        database.entryDao().insert(itemsList)
        database.relicItemPartDao().insertParts(partsList)
        Logger.logDebug(this.javaClass.simpleName, "Saving Items in DB - Done")
        // The signal is posted only after both phases have completed.
        if (isFinished != null) {
            isFinished.postValue(true)
        }
    }

    suspend fun saveWFMItemValuesInDB(
        items: ArrayList<ItemValues>,
        isFinished: MutableLiveData<Boolean>?
    ) {
        Logger.logDebug(this.javaClass.simpleName, "Saving WFMItemValues in DB")
        Logger.logDebug(this.javaClass.simpleName, "Saving WFMItemValues in DB - Start")
        // Inserts the whole list in one call before signalling completion.
        database.wfmItemValueDao().insert(items)
        Logger.logDebug(this.javaClass.simpleName, "Saving WFMItemValues - Done")
        if (isFinished != null) {
            isFinished.postValue(true)
        }
    }

    suspend fun saveWFMItemsInDB(items: ArrayList<WfmItem>, isFinished: MutableLiveData<Boolean>?) {
        Logger.logDebug(this.javaClass.simpleName, "Saving WFMItems in DB")
        Logger.logDebug(this.javaClass.simpleName, "Saving WFMItems in DB - Start")
        // Market items are stored through rewardService rather than a DAO named after them.
        database.rewardService().insertAll(items)
        Logger.logDebug(this.javaClass.simpleName, "Saving WFMItems - Done")
        if (isFinished != null) {
            isFinished.postValue(true)
        }
    }

    /**
     * A null query means no search; the same pattern is used by the other relic list queries
     * below.
     */
    suspend fun getRelicsListData(
        tiers: List<String>,
        query: String?
    ): List<Relic2> {
        // Only null selects the unfiltered query; an empty string still goes to the search path.
        return if (query != null) {
            database.relicDao().searchIntactWishlistRelics(tiers, query)
        } else {
            database.relicDao().getIntactWishlistRelics(tiers)
        }
    }

    suspend fun getAllRelicsListDataPerTier(
        tiers: List<String>,
        query: String?
    ): List<Relic2> {
        val list = if (query != null) {
            database.relicDao().searchIntactRelics(tiers, query)
        } else {
            database.relicDao().getIntactRelicsByTiers(tiers)
        }
        // Stores a copy rather than the DAO's list, so later changes to relicsCache leave the DAO
        // result untouched.
        relicsCache = ArrayList(list)
        return relicsCache
    }

    suspend fun getAllWishlistRelicsListDataPerTier(
        tiers: List<String>,
        query: String?
    ): List<Relic2> {
        // Uses the same wishlist queries as getRelicsListData, but this version also updates
        // relicsCache.
        val list = if (query != null) {
            database.relicDao().searchIntactWishlistRelics(tiers, query)
        } else {
            database.relicDao().getIntactWishlistRelics(tiers)
        }
        relicsCache = ArrayList(list)
        return relicsCache
    }

    suspend fun getOnlyActiveRelicsListDataPerTier(
        tiers: List<String>,
        query: String?
    ): List<Relic2> {
        // Uses the "available" queries instead of the "intact" queries used by the two methods
        // above.
        val list = if (query != null) {
            database.relicDao().searchAvailableRelics(tiers, query)
        } else {
            database.relicDao().getAvailableRelicsByTiers(tiers)
        }
        relicsCache = ArrayList(list)
        return relicsCache
    }

    suspend fun getOnlyActiveWishlistRelicsListData(
        tiers: List<String>,
        query: String?
    ): List<Relic2> {
        // The search and list paths call differently named DAO methods, searchWishlistRelics and
        // getAvailableWishlistRelics.
        val list = if (query != null) {
            database.relicDao()
                .searchWishlistRelics(tiers, query)
        } else {
            database.relicDao().getAvailableWishlistRelics(tiers)
        }
        relicsCache = ArrayList(list)
        return relicsCache
    }

    /**
     * Runs the version request through the shared API client; any network or parsing exception
     * reaches the caller.
     */
    suspend fun fetchRemoteData(): RemoteVersion {
        return ApiClient.getService().getVersion()
    }

    /**
     * Empties every data table but the market item and value tables, which clearWFMItemsDB empties
     * and the market load refills meanwhile (the Wishlist of checked parts stays too); always returns
     * true once all deletes have run.
     */
    suspend fun clearDB(): Boolean {
        database.missionDao().deleteAll()
        database.dbVersionDao().deleteAll()
        database.planetDao().deleteAll()
        database.wishlistDao().deleteAll()
        database.dbVersionDao().deleteAll()
        database.relicDao().deleteAll()
        database.entryDao().deleteAll()
        database.relicItemPartDao().deleteAll()
        return true
    }

    /**
     * Empties both market tables and always returns true once both deletes have run.
     */
    suspend fun clearWFMItemsDB(): Boolean {
        database.rewardService().deleteAll()
        database.wfmItemValueDao().clear()
        return true
    }

    /**
     * A null name returns getAllList, and any other name goes to findByKey.
     */
    suspend fun getPartsByName(name: String?): List<RelicEntry> {
        return if (name == null) {
            database.entryDao().getAllList()
        } else {
            database.entryDao().findByKey(name)
        }
    }

    suspend fun getRewardsForItem(itemName: String?): List<RelicRecord> {
        // itemName is passed through even when it is null; there is no null branch here, unlike
        // the neighbouring lookups.
        return database.wishlistDao().searchWishlistDetails(itemName)
    }

    /**
     * A null name returns getAll, and any other name goes to findByName.
     */
    suspend fun getItemsByName(name: String?): List<RelicEntry> {
        return if (name == null) {
            database.entryDao().getAll()
        } else {
            database.entryDao().findByName(name)
        }
    }

    /**
     * Reads the rewards table: the full list when itemName is null, otherwise a search on that
     * name.
     */
    suspend fun getMissionRewards(itemName: String?): List<Reward> {
        return if (itemName == null) {
            database.wishlistDao().getWishlist()
        } else {
            database.wishlistDao().searchWishlist(itemName)
        }
    }

    /**
     * Builds an Item that carries only partName and inserts it.
     */
    suspend fun addPart(partName: String?) {
        val item = Item()
        item.partName = partName
        database.itemDao().insert(item)
    }

    /**
     * Deletes using a new Item that sets only partName, so the DAO's delete must match on that
     * field.
     */
    suspend fun removePart(partName: String?) {
        val item = Item()
        item.partName = partName
        database.itemDao().delete(item)
    }

    /**
     * Appends " Set" to the name, so "Foo Prime" is looked up as "Foo Prime Set". The method
     * returns "" rather than null when there is no matching row or the row has no image.
     */
    suspend fun getItemImage(completeName: String): String? {
        val name = "$completeName Set"
        Logger.logDebug(this.javaClass.simpleName, "Get Image for \"$name\"")
        val setItem = database.rewardService().getReward(name)
        var image = ""
        if (setItem != null && setItem.image != null) {
            image = setItem.image.toString()
        }
        return image
    }

    /**
     * Returns whatever count the DAO reports for partName, null included.
     */
    suspend fun getPartCount(partName: String?): Int {
        return database.itemDao().countByPartName(partName)
    }

    suspend fun getWFMItems(name: String?): List<WfmItemRow> {
        // With a null name every market item row is returned; otherwise the DAO searches item
        // names.
        return if (name == null) {
            database.rewardService().getAllRewards()
        } else {
            database.rewardService().searchItemNames(name)
        }
    }

    /**
     * Returns every stored Item row, the same rows that addPart inserts and removePart deletes.
     */
    suspend fun getWishlistParts(): List<Item> {
        return database.itemDao().getAll()
    }

    /**
     * The update runs entirely inside the DAO call, between the start and done log lines.
     */
    suspend fun updateVaultedRelics() {
        Logger.logDebug(this.javaClass.simpleName, "Updating vaulted relics - start")
        database.relicDao().updateVaultedRelics()
        Logger.logDebug(this.javaClass.simpleName, "Updating vaulted relics - done")
    }

}
