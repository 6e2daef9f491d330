package config

/**
 * Holds the package name the app runs under, set once at start.
 */
object PackageConfig {
    /**
     * This stays empty until init runs, and only init can change it.
     */
    var packageName: String = ""
        private set

    fun init(packageName: String) {
        this.packageName = packageName
    }
}
