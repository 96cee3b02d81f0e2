package react

/** The React instance manager, which the reacthost package calls InstanceManager. */
typealias ReactInstanceManager = reacthost.InstanceManager
