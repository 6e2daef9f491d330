/*
 * Stores a free-text query and a sort method name for item lists; the name starts as
 * "ORDER_BY_DUCATPLAT_ASC" and setOrderByMethod accepts any non-null string without checking it
 * against a known set.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class WfmItemFilter {

    private String queryString = "";

    private String orderByMethod = "ORDER_BY_DUCATPLAT_ASC";

    public final String getOrderByMethod() {
        return this.orderByMethod;
    }

    public final String getQueryString() {
        return this.queryString;
    }

    public final void setOrderByMethod(String orderByMethod) {
        Intrinsics.checkNotNullParameter(orderByMethod, "<set-?>");
        this.orderByMethod = orderByMethod;
    }

    public final void setQueryString(String queryString) {
        Intrinsics.checkNotNullParameter(queryString, "<set-?>");
        this.queryString = queryString;
    }

    public String toString() {
        return "WFMItemFilterData(sorting=" + this.orderByMethod + ", queryString='" + this.queryString + ")";
    }
}
