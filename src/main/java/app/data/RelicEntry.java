/*
 * Pairs an optional RelicItem, which may stay null since setItem has no check, with a non-null
 * list of RelicItemPart objects; filter returns true for every entry whatever its contents.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RelicEntry {

    private RelicItem item;

    private List<RelicItemPart> itemParts = new ArrayList<>();

    public final boolean filter() {
        return true;
    }

    public final RelicItem getItem() {
        return this.item;
    }

    public final List<RelicItemPart> getItemParts() {
        return this.itemParts;
    }

    public final void setItem(RelicItem relicItem) {
        this.item = relicItem;
    }

    public final void setItemParts(List<RelicItemPart> itemParts) {
        Intrinsics.checkNotNullParameter(itemParts, "<set-?>");
        this.itemParts = itemParts;
    }
}
