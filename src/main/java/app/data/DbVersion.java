package app.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Plain holder for a database version record; every field starts non-null and each setter rejects
 * null through Intrinsics.checkNotNullParameter.
 */
public final class DbVersion {
    /**
     * Starts as "0" rather than empty, so an unset hash still prints and compares as a concrete
     * value.
     */
    private String hash = "0";

    private String timestamp = "";

    private String modified = "";

    public final String getHash() {
        return this.hash;
    }

    public final String getModified() {
        return this.modified;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final void setHash(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.hash = str;
    }

    public final void setModified(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.modified = str;
    }

    public final void setTimestamp(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.timestamp = str;
    }

    public String toString() {
        String hash = this.hash;
        String str = this.timestamp;
        String str2 = this.modified;
        return "DBVersion(hash=" + hash + ", timestamp=" + str + ", modified=" + str2 + ")";
    }
}
