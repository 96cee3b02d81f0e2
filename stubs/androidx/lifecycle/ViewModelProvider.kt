// Stands in for androidx.lifecycle's ViewModelProvider (an AAR), reduced to the Factory that makes
// view models from their class, with or without creation extras.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelProvider {
    /**
     * All three create methods are abstract here, while androidx gives each one a default body.
     */
    interface Factory {
        fun <T : ViewModel> create(modelClass: Class<T>): T

        fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T

        fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T
    }
}
