/*
 * Declares the queries over stored rewards: item and part names, reward lists filtered by name,
 * and detail records for each drop, plus a bulk insert and a full delete. RewardDaoImpl implements
 * them.
 */
package app.relic.dao

import app.data.RelicRecord
import app.data.Reward

interface WishlistDao {

    suspend fun getPartNamesForItem(itemName: String?): List<String>

    suspend fun getAllWishlistNames(): List<String>

    suspend fun insertWishlist(reward: List<Reward>): LongArray

    suspend fun deleteAll()

    suspend fun searchWishlist(filter: String?): List<Reward>

    suspend fun searchWishlistDetails(relicName: String?): List<RelicRecord>

    suspend fun getWishlist(): List<Reward>
}
