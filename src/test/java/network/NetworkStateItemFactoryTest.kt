/*
 * Building a network-state row from a parent and an item spec returns a holder whose view is not
 * attached to that parent. The holder's retry action starts as the no-op one.
 */
package network

import android.widget.FrameLayout
import items.ItemSpec
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkStateItemFactoryTest {
    @Test fun invoke() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = NetworkStateItemFactory(parent, object : ItemSpec {})
        assertNull(holder.itemView.parent)
        assertSame(NoOpRetryAction, holder.retryAction)
    }
}
