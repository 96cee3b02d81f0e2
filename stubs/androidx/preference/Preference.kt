// Stands in for androidx.preference's Preference (an AAR): a setting, with the context it was made
// in.
package androidx.preference

import android.content.Context

open class Preference(val context: Context)
