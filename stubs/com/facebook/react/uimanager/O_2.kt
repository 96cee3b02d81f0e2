// Stands in for a shrunk React Native interface that gives a setting's summary text.
package com.facebook.react.uimanager

import androidx.preference.Preference

interface O_2 {
    fun getSummaryText(preference: Preference): CharSequence?
}
