package app.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Filter state for the relic list; the owned and missing flags have no accessors here and show up
 * only in toString.
 */
public final class RelicFilter {
    private boolean onlyActiveRelics;
    private boolean onlyMissingRelics;
    private boolean onlyOwnedRelics;
    private boolean onlyWishList;

    private String queryString = "";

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

    public final void setOnlyActiveRelics(boolean z) {
        this.onlyActiveRelics = z;
    }

    public final void setOnlyWishList(boolean z) {
        this.onlyWishList = z;
    }

    public final void setQueryString(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.queryString = str;
    }

    public final void setTier(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.tier = str;
    }

    /**
     * Does the same as setTier, but a null argument is reported under the name "selectTier".
     */
    public final void setTierFilter(String str) {
        Intrinsics.checkNotNullParameter(str, "selectTier");
        this.tier = str;
    }

    public String toString() {
        boolean z = this.onlyActiveRelics;
        String str = this.queryString;
        boolean z2 = this.onlyWishList;
        boolean z3 = this.onlyOwnedRelics;
        boolean z4 = this.onlyMissingRelics;
        String str2 = this.tier;
        // No space follows the comma before onlyOwnedRelics; keep this in mind if anything matches
        // on this text.
        return "RelicFilterData(onlyActiveRelics=" + z + ", queryString='" + str + "', onlyWishList=" + z2 + ",onlyOwnedRelics=" + z3 + ", onlyMissingRelics=" + z4 + ", tier=" + str2 + ")";
    }
}
