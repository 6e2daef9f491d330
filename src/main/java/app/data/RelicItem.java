/*
 * Holds an item name and its list of RelicItemPart objects; the list is final and has no setter,
 * so parts are added or removed only through the list returned by getRelicItemParts, and toString
 * prints every part.
 */
package app.data;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RelicItem {
    private String itemName = "";

    private final ArrayList<RelicItemPart> relicItemParts = new ArrayList<>();

    public final String getItemName() {
        return this.itemName;
    }

    public final ArrayList<RelicItemPart> getRelicItemParts() {
        return this.relicItemParts;
    }

    public final void setItemName(String itemName) {
        Intrinsics.checkNotNullParameter(itemName, "<set-?>");
        this.itemName = itemName;
    }

    public String toString() {
        return "RelicItemv2(itemName='" + this.itemName + "', relicItemParts=" + this.relicItemParts + ")";
    }
}
