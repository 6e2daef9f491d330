/*
 * Holds an item's id, name and thumbnail path plus its own ItemValues, and builds an image URL
 * from the API client's base URL. The ItemValues here are a separate object from the one
 * WfmItemRow keeps beside its WfmItem.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class WfmItem {

    private String id = "";

    private String itemName = "";

    private String thumb = "";

    private final ItemValues itemValues = new ItemValues();

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        // Joins base URL, "static/assets/" and thumb with no separator handling; an empty thumb
        // yields just the asset directory path.
        return app.api.ApiClient.Companion.getBaseUrl() + "static/assets/" + this.thumb;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final ItemValues getItemValues() {
        return this.itemValues;
    }

    public final String getThumb() {
        return this.thumb;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setItemName(String itemName) {
        Intrinsics.checkNotNullParameter(itemName, "<set-?>");
        this.itemName = itemName;
    }

    public final void setThumb(String thumb) {
        Intrinsics.checkNotNullParameter(thumb, "<set-?>");
        this.thumb = thumb;
    }

    public String toString() {
        return "WFMItem(itemName='" + this.itemName + "', id=" + this.id + ")";
    }
}
