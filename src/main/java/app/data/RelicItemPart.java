/*
 * Pairs a part name with the name of the item it belongs to; both start empty and the setters
 * refuse null, so the getters never return null, and toString quotes both values.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class RelicItemPart {
    private String partName = "";

    private String itemName = "";

    public final String getItemName() {
        return this.itemName;
    }

    public final String getPartName() {
        return this.partName;
    }

    public final void setItemName(String itemName) {
        Intrinsics.checkNotNullParameter(itemName, "<set-?>");
        this.itemName = itemName;
    }

    public final void setPartName(String partName) {
        Intrinsics.checkNotNullParameter(partName, "<set-?>");
        this.partName = partName;
    }

    public String toString() {
        return "RelicItemPartv2(partName='" + this.partName + "', itemName='" + this.itemName + "')";
    }
}
