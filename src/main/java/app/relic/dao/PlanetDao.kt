package app.relic.dao

import app.data.Planet

/**
 * The planets table is only bulk-inserted or cleared. Conflicting names replace the existing rows.
 */
interface PlanetDao {

    /**
     * Вставить планеты, заменяя записи при конфликте.
     *
     * @return LongArray ID вставленных записей.
     */
    suspend fun insert(planets: List<Planet>): LongArray

    /**
     * Удалить все записи Planet.
     */
    suspend fun deleteAll()
}
