package app.relic.dao

import app.data.DbVersion

/**
 * DAO для работы с версией базы данных.
 */
interface DbVersionDao {

    /**
     * Получить первую запись версии БД.
     *
     * @param continuation Continuation-параметр.
     * @return Объект DbVersion или null.
     */
    suspend fun getLatest(): DbVersion?

    /**
     * Вставить версию БД. При конфликте запись заменяется.
     *
     * @param version      Новая версия БД.
     * @param continuation Continuation-параметр.
     * @return ID вставленной записи.
     */
    suspend fun insert(version: DbVersion): Long

    /**
     * Удалить все записи версии БД.
     *
     * @param continuation Continuation-параметр.
     */
    suspend fun deleteAll()

    /**
     * Сменить знак hash во всех записях версии БД.
     *
     * @param continuation Continuation-параметр.
     */
    suspend fun invalidateAll()
}
