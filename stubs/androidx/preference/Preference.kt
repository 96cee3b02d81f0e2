// Stands in for androidx.preference's Preference (an AAR): a setting, with the context it was made
// in, and its SummaryProvider.
package androidx.preference

import android.content.Context

open class Preference(val context: Context) {
    /** Gives the summary text a setting shows. */
    interface SummaryProvider<T : Preference> {
        fun provideSummary(preference: T): CharSequence?
    }
}
