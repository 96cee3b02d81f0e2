/*
 * Base for schema callbacks: subclasses must create the schema, while upgrades do nothing unless
 * overridden.
 */
package dbcallback

import android.database.sqlite.SQLiteDatabase

/** Creates and upgrades a database's schema, which is at [version]. */
abstract class OpenHelperCallback(@JvmField val version: Int) {
    abstract fun onCreate(db: SQLiteDatabase)

    open fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
