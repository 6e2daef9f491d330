/*
 * Bulk-inserts item parts, returning their row ids, and deletes them all.
 */
package app.relic.dao

import app.data.RelicItemPart

interface RelicItemPartDao {
    suspend fun insertParts(parts: List<RelicItemPart>): LongArray

    suspend fun deleteAll()
}
