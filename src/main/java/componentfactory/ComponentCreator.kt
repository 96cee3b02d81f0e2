/*
 * Contract for factories that build one component from a container's contents.
 */
package componentfactory

import components.ComponentContainer

/** Builds one component from the components a container holds. */
interface ComponentCreator {
    fun createComponent(container: ComponentContainer): Any?
}
