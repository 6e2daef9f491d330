package app.relic.dao;

import app.data.RelicEntry;
import app.data.RelicItem;

import r7.t_2;
import u7.d_2;

import java.util.List;

/**
 * DAO для работы с реликвиями.
 * Содержит методы вставки, выборки и удаления предметов.
 */
public interface EntryDao {

    /**
     * Returns every relic entry asynchronously through the continuation.
     */
    Object getAll(d_2<? super List<RelicEntry>> c);

    /**
     * Also returns a list of every relic entry; nothing shown here separates it from getAll.
     */
    Object getAllList(d_2<? super List<RelicEntry>> c);

    /**
     * Вставить список предметов реликвий.
     *
     * @param items Список предметов реликвий.
     * @return ID вставленных записей.
     */
    Object insert(List<RelicItem> items, d_2<? super long[]> c);

    /**
     * Удалить все записи предметов реликвий.
     */
    Object deleteAll(d_2<? super t_2> c);

    /**
     * Найти предметы реликвий по имени.
     *
     * @param itemName Имя предмета.
     * @return Список сущностей RelicEntry.
     */
    Object findByName(String itemName, d_2<? super List<RelicEntry>> c);

    /**
     * Найти предметы реликвий по ключу.
     *
     * @param key Ключ реликвии.
     * @return Список сущностей RelicEntry.
     */
    Object findByKey(String key, d_2<? super List<RelicEntry>> c);
}
