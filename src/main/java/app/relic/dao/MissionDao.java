package app.relic.dao;

import app.data.Mission;

import r7.t_2;
import u7.d_2;

import java.util.List;

/**
 * The missions table is written as a whole. There is no single-row delete or any query here.
 */
public interface MissionDao {

    /**
     * Вставить миссии, заменяя записи при конфликте.
     *
     * @return LongArray ID вставленных записей.
     */
    Object insert(List<Mission> missions, d_2<? super long[]> c);

    /**
     * Удалить все записи  Mission.
     */
    Object deleteAll(d_2<? super t_2> c);
}
