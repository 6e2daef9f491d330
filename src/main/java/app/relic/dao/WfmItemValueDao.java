package app.relic.dao;

import app.data.ItemValues;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Write operations for the WFMItemValue table; both are suspend functions exposed as
 * Continuation-taking methods.
 */
public interface WfmItemValueDao {
    Object clear(Continuation<? super Unit> continuation);

    Object insert(List<ItemValues> list, Continuation<? super long[]> continuation);
}
