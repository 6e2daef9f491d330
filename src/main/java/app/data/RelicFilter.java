/*
 * Carries the settings of a relic filter: flags, a free-text query and a tier string, all starting
 * false or empty. Nothing here applies them; the class only stores values and renders them in
 * toString.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class RelicFilter {
    private boolean onlyActiveRelics;
    private boolean onlyMissingRelics;
    private boolean onlyOwnedRelics;
    private boolean onlyWishList;

    /**
     * Empty by default; no trimming or case folding is done on the stored value.
     */
    private String queryString = "";

    /**
     * Stored exactly as given; no check ties it to the tier names that Relic recognises.
     */
    private String tier = "";

    public final boolean getOnlyActiveRelics() {
        return this.onlyActiveRelics;
    }

    public final boolean getOnlyWishList() {
        return this.onlyWishList;
    }

    public final String getQueryString() {
        return this.queryString;
    }

    public final String getTier() {
        return this.tier;
    }

    public final void setOnlyActiveRelics(boolean onlyActiveRelics) {
        this.onlyActiveRelics = onlyActiveRelics;
    }

    public final void setOnlyWishList(boolean onlyWishList) {
        this.onlyWishList = onlyWishList;
    }

    public final void setQueryString(String queryString) {
        Intrinsics.checkNotNullParameter(queryString, "<set-?>");
        this.queryString = queryString;
    }

    public final void setTier(String tier) {
        Intrinsics.checkNotNullParameter(tier, "<set-?>");
        this.tier = tier;
    }

    /**
     * Same effect as setTier; the only difference is the parameter name reported when null is
     * passed.
     */
    public final void setTierFilter(String selectTier) {
        Intrinsics.checkNotNullParameter(selectTier, "selectTier");
        this.tier = selectTier;
    }

    public String toString() {
        return "RelicFilterData(onlyActiveRelics=" + this.onlyActiveRelics + ", queryString='" + this.queryString + "', onlyWishList=" + this.onlyWishList + ",onlyOwnedRelics=" + this.onlyOwnedRelics + ", onlyMissingRelics=" + this.onlyMissingRelics + ", tier=" + this.tier + ")";
    }
}
