package app.data;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * The parts list is final and only reachable through the getter, so callers fill it in place
 * instead of replacing it.
 */
public final class RelicItem {
    private String itemName = "";

    private final ArrayList<RelicItemPart> relicItemParts = new ArrayList<>();

    public final String getItemName() {
        return this.itemName;
    }

    public final ArrayList<RelicItemPart> getRelicItemParts() {
        return this.relicItemParts;
    }

    public final void setItemName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.itemName = str;
    }

    public String toString() {
        String str = this.itemName;
        ArrayList<RelicItemPart> arrayList = this.relicItemParts;
        return "RelicItemv2(itemName='" + str + "', relicItemParts=" + arrayList + ")";
    }
}
