/*
 * Abstracts how a database is opened: a factory turns a configuration of file name and schema
 * callback into a helper that hands out a writable database.
 */
package db

import android.database.sqlite.SQLiteDatabase

/** An open helper of one SQLite database. */
interface OpenHelper {
    fun getWritableDatabase(): SQLiteDatabase
}

/** What a database is opened with: its file name and its schema callback. */
class OpenHelperConfiguration(@JvmField val name: String?, @JvmField val callback: Any)

/** Makes the open helper for a configuration. */
interface OpenHelperFactory {
    fun create(configuration: OpenHelperConfiguration): OpenHelper
}
