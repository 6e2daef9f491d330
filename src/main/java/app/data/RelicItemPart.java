package app.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * A single part name tied to the item it belongs to; both fields default to empty and the setters
 * reject null.
 */
public final class RelicItemPart {
    private String partName = "";

    private String itemName = "";

    public final String getItemName() {
        return this.itemName;
    }

    public final String getPartName() {
        return this.partName;
    }

    public final void setItemName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.itemName = str;
    }

    public final void setPartName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.partName = str;
    }

    public String toString() {
        String str = this.partName;
        String str2 = this.itemName;
        return "RelicItemPartv2(partName='" + str + "', itemName='" + str2 + "')";
    }
}
