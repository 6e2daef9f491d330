package app.relic.dao

import app.data.WfmItem
import app.data.WfmItemRow

/**
 * Market items (WFMItem) with their values; implemented by WfmItemDao_Impl.
 */
interface RewardService {
    suspend fun deleteAll()

    suspend fun insertAll(list: List<WfmItem>): LongArray

    suspend fun searchItemNames(name: String?): List<WfmItemRow>

    /**
     * The result is nullable, so callers must handle null.
     */
    suspend fun getReward(name: String?): WfmItem?

    suspend fun getAllRewards(): List<WfmItemRow>
}
