// Stands in for androidx.preference's EditTextPreference (an AAR): a setting edited as text.
package androidx.preference

import android.content.Context

class EditTextPreference(context: Context) : Preference(context) {
    /**
     * A bare field; androidx's setText also persists the text and calls notifyChanged.
     */
    var text: String? = null
}
