/*
 * Holds the market values of one item as strings: its id, its ducats, its platinum price and its
 * ducats per platinum, each with a plain getter and setter. Every field starts as an empty string,
 * so a new object reads as empty rather than null. A setter may still store null.
 */
package app.data;

/**
 * Market values of one item (a WFMItemValue row); all values are kept as strings.
 */
public final class ItemValues {
    private String itemID = "";

    private String ducats = "";

    private String plat = "";

    private String ducatsPerPlat = "";

    public final String getDucats() {
        return this.ducats;
    }

    public final String getDucatsPerPlat() {
        return this.ducatsPerPlat;
    }

    public final String getItemID() {
        return this.itemID;
    }

    public final String getPlat() {
        return this.plat;
    }

    public final void setDucats(String ducats) {
        this.ducats = ducats;
    }

    public final void setDucatsPerPlat(String ducatsPerPlat) {
        this.ducatsPerPlat = ducatsPerPlat;
    }

    public final void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public final void setPlat(String plat) {
        this.plat = plat;
    }
}
