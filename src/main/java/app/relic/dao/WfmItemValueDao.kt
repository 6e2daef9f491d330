/*
 * Clears the stored market values and bulk-inserts new ones, returning their row ids.
 */
package app.relic.dao

import app.data.ItemValues

interface WfmItemValueDao {
    suspend fun clear()

    suspend fun insert(list: List<ItemValues>): LongArray
}
