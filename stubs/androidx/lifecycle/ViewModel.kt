// Stands in for androidx.lifecycle's ViewModel (lifecycle-viewmodel, an AAR): the base of a screen's
// data holders.
package androidx.lifecycle

abstract class ViewModel
