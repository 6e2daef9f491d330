package app.relic.dao;

import app.data.DbVersion;

import r7.t_2;
import u7.d_2;

/**
 * DAO для работы с версией базы данных.
 */
public interface DbVersionDao {

    /**
     * Получить первую запись версии БД.
     *
     * @param continuation Continuation-параметр.
     * @return Объект DbVersion или null.
     */
    Object getLatest(d_2<? super DbVersion> continuation);

    /**
     * Вставить версию БД. При конфликте запись заменяется.
     *
     * @param version      Новая версия БД.
     * @param continuation Continuation-параметр.
     * @return ID вставленной записи.
     */
    Object insert(DbVersion version, d_2<? super Long> continuation);

    /**
     * Удалить все записи версии БД.
     *
     * @param continuation Continuation-параметр.
     */
    Object deleteAll(d_2<? super t_2> continuation);

    /**
     * Сменить знак hash во всех записях версии БД.
     *
     * @param continuation Continuation-параметр.
     */
    Object invalidateAll(d_2<? super t_2> continuation);
}
