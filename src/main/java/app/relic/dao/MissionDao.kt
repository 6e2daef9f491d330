package app.relic.dao

import app.data.Mission

/**
 * The missions table is written as a whole. There is no single-row delete or any query here.
 */
interface MissionDao {

    /**
     * Вставить миссии, заменяя записи при конфликте.
     *
     * @return LongArray ID вставленных записей.
     */
    suspend fun insert(missions: List<Mission>): LongArray

    /**
     * Удалить все записи  Mission.
     */
    suspend fun deleteAll()
}
