// Stands in for androidx.lifecycle's CreationExtras (an AAR): what a factory is handed along with
// a view model's class.
package androidx.lifecycle.viewmodel

abstract class CreationExtras
