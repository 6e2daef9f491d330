/*
 * Adds and deletes wishlist items, lists them all, and counts them by part name.
 */
package app.relic.dao

import app.data.Item

interface WishlistDao2 {
    suspend fun countByPartName(partName: String?): Int

    suspend fun delete(item: Item)

    suspend fun getAll(): List<Item>

    suspend fun insert(item: Item)
}
