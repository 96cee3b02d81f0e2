/*
 * Shared storage constants; because the name is const, it can be used in annotations and when
 * branches.
 */
package fa

object StorageConstants {
    /** The name of the app's default instance. */
    const val DEFAULT_NAME = "[DEFAULT]"
}
