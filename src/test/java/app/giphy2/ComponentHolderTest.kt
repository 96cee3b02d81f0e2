/*
 * Checks that ComponentHolder keeps the exact component instance it was given.
 */
package app.giphy2

import org.junit.Assert.*
import org.junit.Test

class ComponentHolderTest {
    @Test fun ctor() = object : Component {}.let { assertSame(it, ComponentHolder(it).holder) }
}
