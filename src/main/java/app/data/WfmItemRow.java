/*
 * Pairs a WfmItem with an ItemValues object and supplies eight comparators for sorting rows by
 * name, ducats, plat or ducats per plat in either direction, each also reachable through
 * Companion. The value comparators read the row's own itemValues, not the ItemValues inside the
 * WfmItem, so the row's values must be filled for sorting to use them.
 */
package app.data;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WfmItemRow {

    public static final Companion Companion = new Companion(null);

    /**
     * Natural String order of item names, which is case-sensitive: "Zeta" sorts before "alpha"
     * because uppercase letters come first.
     */
    public static final Comparator<WfmItemRow> COMPARE_BY_ALPHA_ASC = Comparator.comparing((wfmItemRow) -> wfmItemRow.getItem().getItemName());

    // The *_ASC value comparators put the highest value first; the *_DSC ones the lowest.
    public static final Comparator<WfmItemRow> COMPARE_BY_DUCAT_ASC = (lhs, rhs) -> Double.compare(Double.parseDouble(rhs.getItemValues().getDucats()), Double.parseDouble(lhs.getItemValues().getDucats()));

    /**
     * Each value comparator parses the getter's string with parseDouble, so non-numeric text
     * throws NumberFormatException mid-sort; with plat "45" and "100", compare(100, 45) is
     * positive and the 100 row comes first.
     */
    public static final Comparator<WfmItemRow> COMPARE_BY_PLAT_ASC = (lhs, rhs) -> Double.compare(Double.parseDouble(rhs.getItemValues().getPlat()), Double.parseDouble(lhs.getItemValues().getPlat()));

    public static final Comparator<WfmItemRow> COMPARE_BY_DUCATPLAT_ASC = (lhs, rhs) -> Double.compare(Double.parseDouble(rhs.getItemValues().getDucatsPerPlat()), Double.parseDouble(lhs.getItemValues().getDucatsPerPlat()));

    /**
     * Reverses the natural String order, so "alpha" comes before "Zeta".
     */
    public static final Comparator<WfmItemRow> COMPARE_BY_ALPHA_DSC = Comparator.comparing((wfmItemRow) -> wfmItemRow.getItem().getItemName(), Comparator.reverseOrder());

    /**
     * Arguments in lhs, rhs order give ascending values: ducats "45" sorts before "100".
     */
    public static final Comparator<WfmItemRow> COMPARE_BY_DUCAT_DSC = (lhs, rhs) -> Double.compare(Double.parseDouble(lhs.getItemValues().getDucats()), Double.parseDouble(rhs.getItemValues().getDucats()));

    public static final Comparator<WfmItemRow> COMPARE_BY_PLAT_DSC = (lhs, rhs) -> Double.compare(Double.parseDouble(lhs.getItemValues().getPlat()), Double.parseDouble(rhs.getItemValues().getPlat()));

    public static final Comparator<WfmItemRow> COMPARE_BY_DUCATPLAT_DSC = (lhs, rhs) -> Double.compare(Double.parseDouble(lhs.getItemValues().getDucatsPerPlat()), Double.parseDouble(rhs.getItemValues().getDucatsPerPlat()));

    /**
     * Fresh instances by default and null-checked setters, so getItem and getItemValues never
     * return null and the comparators can dereference them.
     */
    private WfmItem item = new WfmItem();

    private ItemValues itemValues = new ItemValues();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Comparator<WfmItemRow> getCOMPARE_BY_ALPHA_ASC() {
            return WfmItemRow.COMPARE_BY_ALPHA_ASC;
        }

        public final Comparator<WfmItemRow> getCOMPARE_BY_ALPHA_DSC() {
            return WfmItemRow.COMPARE_BY_ALPHA_DSC;
        }

        public final Comparator<WfmItemRow> getCOMPARE_BY_DUCATPLAT_ASC() {
            return WfmItemRow.COMPARE_BY_DUCATPLAT_ASC;
        }

        public final Comparator<WfmItemRow> getCOMPARE_BY_DUCATPLAT_DSC() {
            return WfmItemRow.COMPARE_BY_DUCATPLAT_DSC;
        }

        public final Comparator<WfmItemRow> getCOMPARE_BY_DUCAT_ASC() {
            return WfmItemRow.COMPARE_BY_DUCAT_ASC;
        }

        public final Comparator<WfmItemRow> getCOMPARE_BY_DUCAT_DSC() {
            return WfmItemRow.COMPARE_BY_DUCAT_DSC;
        }

        public final Comparator<WfmItemRow> getCOMPARE_BY_PLAT_ASC() {
            return WfmItemRow.COMPARE_BY_PLAT_ASC;
        }

        public final Comparator<WfmItemRow> getCOMPARE_BY_PLAT_DSC() {
            return WfmItemRow.COMPARE_BY_PLAT_DSC;
        }
    }

    /**
     * Returns true for every row whatever its values.
     */
    public final boolean filter() {
        return true;
    }

    public final WfmItem getItem() {
        return this.item;
    }

    public final ItemValues getItemValues() {
        return this.itemValues;
    }

    public final void setItem(WfmItem wfmItem) {
        Intrinsics.checkNotNullParameter(wfmItem, "<set-?>");
        this.item = wfmItem;
    }

    public final void setItemValues(ItemValues itemValues) {
        Intrinsics.checkNotNullParameter(itemValues, "<set-?>");
        this.itemValues = itemValues;
    }
}
