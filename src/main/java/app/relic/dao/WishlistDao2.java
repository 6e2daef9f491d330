package app.relic.dao;

import app.data.Item;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Wishlist access keyed by partName; each method is a suspend function.
 */
public interface WishlistDao2 {
    /**
     * The result is the number of wishlist rows whose partName equals the given name.
     */
    Object countByPartName(String partName, Continuation<? super Integer> continuation);

    Object delete(Item item, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<Item>> continuation);

    Object insert(Item item, Continuation<? super Unit> continuation);
}
