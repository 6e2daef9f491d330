package app.relic.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.core.Logger
import app.data.Relic
import app.data.Relic2

@Dao
interface RelicDao {

    /**
     * Insert all the relics
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRelics(relics: List<Relic>): LongArray

    /**
     * Get all the relics by their name.
     */
    @Transaction
    @Query("SELECT * FROM Relic WHERE relicName IN (:relicNames)")
    suspend fun getIntactRelicsByTiers(tiers: List<String>): MutableList<Relic2>

    /**
     * Search relics and items.
     *
     * @return [List]<[Relic2]>
     */
    @Transaction
    @Query("SELECT * FROM Relic WHERE relicName IN (:relicName)")
    suspend fun getIntactWishlistRelics(tiers: List<String>): MutableList<Relic2>

    /**
     * Search relics.
     *
     * @return a [List] of relics.
     */
    @Transaction
    @Query("SELECT * FROM Relic WHERE relicName IN (:name) AND itemName LIKE :rarity")
    suspend fun searchIntactRelics(tiers: List<String>, query: String): MutableList<Relic2>

    /**
     * Get the unvaulted relics.
     *
     * @param name the unvaulted relics that have one of the names [name]
     * @return [List]<[Relic2]>
     */
    @Transaction
    @Query("SELECT * FROM Relic WHERE relicName IN (:name) AND vaulted = 0")
    suspend fun getAvailableRelicsByTiers(tiers: List<String>): MutableList<Relic2>

    /**
     * Get the vaulted relics by name.
     *
     * @param name the vaulted relics that have one of the names [name]
     * @return [List]<[Relic2]>
     */
    @Query("SELECT * FROM Relic WHERE relicName IN (:name) AND vaulted = 1")
    suspend fun getAvailableWishlistRelics(tiers: List<String>): MutableList<Relic2>

    /**
     * Clear vaulted relics.
     *
     */
    @Query("UPDATE Relic SET vaulted = 0")
    suspend fun markAllVaulted()

    /**
     * Search relics by rarity.
     *
     * @return [List]<[Relic2]>
     */
    @Transaction
    @Query("SELECT * FROM Relic WHERE (vaulted = 1 OR vaulted = 0) AND relicItemName IN (:r) AND itemName LIKE '%' || :name || '%' AND rarity LIKE '%' || :name || '%'")
    suspend fun searchAvailableRelics(tiers: List<String>, query: String): MutableList<Relic2>

    /**
     * Search relics by part.
     *
     * @return [List]<[Relic2]>
     */
    @Transaction
    @Query("SELECT * FROM Relic WHERE (vaulted = 1 OR vaulted = 0) AND relicItemName IN (:r) AND itemName LIKE '%' || :name || '%' AND itemName LIKE '%' || :name || '%'")
    suspend fun searchIntactWishlistRelics(tiers: List<String>, query: String): MutableList<Relic2>

    /**
     * Search relics by vaulted state.
     *
     * @return [List]<[Relic2]>
     */
    @Transaction
    @Query("SELECT * FROM Relic WHERE (vaulted = 1 AND vaulted <> 0) AND relicName IN (:r) AND relicItemName LIKE '%' || :name || '%' AND itemName LIKE '%' || :name || '%'")
    suspend fun searchWishlistRelics(tiers: List<String>, query: String): MutableList<Relic2>

    /**
     * Set the vaulted state of the relic with [name] and [part].
     *
     * @param name the name of the relic.
     */
    @Query("UPDATE Relic SET vaulted = :state WHERE relicName = :name AND relicItemName = :part")
    suspend fun updateVaulted(tier: String, name: String, vaulted: Int)

    /**
     * Keeps the text before the first space of each name, or the whole name if it has no space.
     * For example, "Lith A1" and "Lith B2" both give one "Lith".
     */
    @Query("SELECT DISTINCT CASE WHEN relicName LIKE '% %' THEN SUBSTR(relicName, 1, INSTR(relicName, ' ') - 1) ELSE relicName END FROM (SELECT DISTINCT relicName FROM RELIC)")
    suspend fun getRewardItemNames(): MutableList<String>

    /**
     * The reset and the per-name updates commit together, so a reader never sees only the cleared
     * flags.
     */
    @Transaction
    suspend fun updateVaultedRelics() {
        Logger.apply {
            logDebug("RelicDao", "Update all")
            // Every row's vaulted flag is reset before any per-name update runs.
            markAllVaulted()
            getRewardItemNames().asIterable().apply {
                forEach {
                    val tier = it.split(" ")[0]
                    val relicName = it.split(" ")[1]
                    updateVaulted(tier, relicName, 0)
                    Logger.logDebug("RelicDao", "Update $tier $relicName to unvaulted")
                }
            }
        }
    }

    @Query("DELETE FROM Relic")
    suspend fun deleteAll()

    /**
     * Deletes every relic in one transaction.
     */
    @Transaction
    suspend fun deleteAllInTransaction() {
        deleteAll()
    }
}
