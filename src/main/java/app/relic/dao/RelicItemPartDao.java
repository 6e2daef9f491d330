package app.relic.dao;

import app.data.RelicItemPart;

import core.Unit;
import coroutines.Continuation;

import java.util.List;

public interface RelicItemPartDao {
    /**
     * Inserts all given parts and returns their row ids.
     */
    Object insertParts(List<RelicItemPart> relicRecords, Continuation<? super long[]> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);
}
