package app.relic.dao

import app.data.RelicEntry
import app.data.RelicItem

/**
 * DAO для работы с реликвиями.
 * Содержит методы вставки, выборки и удаления предметов.
 */
interface EntryDao {

    /**
     * Returns every relic entry asynchronously through the continuation.
     */
    suspend fun getAll(): List<RelicEntry>

    /**
     * Also returns a list of every relic entry; nothing shown here separates it from getAll.
     */
    suspend fun getAllList(): List<RelicEntry>

    /**
     * Вставить список предметов реликвий.
     *
     * @param items Список предметов реликвий.
     * @return ID вставленных записей.
     */
    suspend fun insert(items: List<RelicItem>): LongArray

    /**
     * Удалить все записи предметов реликвий.
     */
    suspend fun deleteAll()

    /**
     * Найти предметы реликвий по имени.
     *
     * @param itemName Имя предмета.
     * @return Список сущностей RelicEntry.
     */
    suspend fun findByName(itemName: String?): List<RelicEntry>

    /**
     * Найти предметы реликвий по ключу.
     *
     * @param key Ключ реликвии.
     * @return Список сущностей RelicEntry.
     */
    suspend fun findByKey(key: String?): List<RelicEntry>
}
