package app.relic.dao;

import app.data.Planet;

import r7.t_2;
import u7.d_2;

import java.util.List;

/**
 * The planets table is only bulk-inserted or cleared. Conflicting names replace the existing rows.
 */
public interface PlanetDao {

    /**
     * Вставить планеты, заменяя записи при конфликте.
     *
     * @return LongArray ID вставленных записей.
     */
    Object insert(List<Planet> planets, d_2<? super long[]> c);

    /**
     * Удалить все записи Planet.
     */
    Object deleteAll(d_2<? super t_2> c);
}
