package app.data;

/**
 * A row of the Wishlist table: the name of a part the user has checked.
 */
public final class Item {
    /**
     * The field starts as an empty string and holds null only if the setter is given null.
     */
    private String partName = "";

    public final String getPartName() {
        return this.partName;
    }

    public final void setPartName(String partName) {
        this.partName = partName;
    }
}
