package app.relic.dao;

import app.data.RelicRecord;
import app.data.Reward;

import core.Unit;
import coroutines.Continuation;

import java.util.List;

public interface WishlistDao {

    Object getPartNamesForItem(String itemName, Continuation<? super List<String>> continuation);

    Object getAllWishlistNames(Continuation<? super List<String>> continuation);

    Object insertWishlist(List<Reward> reward, Continuation<? super long[]> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    /**
     * The filter is matched against the wishlist entries.
     */
    Object searchWishlist(String filter, Continuation<? super List<Reward>> continuation);

    /**
     * Looks up relic records by relic name.
     */
    Object searchWishlistDetails(String relicName, Continuation<? super List<RelicRecord>> continuation);

    Object getWishlist(Continuation<? super List<Reward>> continuation);
}
