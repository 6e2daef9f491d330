/*
 * Holds three string values of a database version record and prints them through toString; nothing
 * here reads or compares them, so any ordering or validity rule for the values lives with the
 * callers.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Plain holder for a database version record; every field starts non-null and each setter rejects
 * null through Intrinsics.checkNotNullParameter.
 */
public final class DbVersion {
    /**
     * Starts as "0" rather than empty, so a fresh record already carries a non-empty hash before
     * anything is loaded.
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

    public final void setHash(String hash) {
        Intrinsics.checkNotNullParameter(hash, "<set-?>");
        this.hash = hash;
    }

    public final void setModified(String modified) {
        Intrinsics.checkNotNullParameter(modified, "<set-?>");
        this.modified = modified;
    }

    public final void setTimestamp(String timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "<set-?>");
        this.timestamp = timestamp;
    }

    public String toString() {
        return "DBVersion(hash=" + this.hash + ", timestamp=" + this.timestamp + ", modified=" + this.modified + ")";
    }
}
