package remote

import app.data.DbVersion

/**
 * The version of the drops data on the server; the hash changes whenever the data does.
 */
data class RemoteVersion(
    val hash: String = "",
    val timestamp: String = "",
    val modified: String = ""
) {

    /**
     * All three fields go into a new DbVersion, so a missing field arrives as an empty string.
     */
    fun toDbVersion(): DbVersion {
        val dbVersion = DbVersion()
        dbVersion.setHash(hash)
        dbVersion.setTimestamp(timestamp)
        dbVersion.setModified(modified)
        return dbVersion
    }
}
