package support

import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.bridge.JavaScriptExecutorFactory

/** What a new React context is made from: the JS executor's factory and the bundle's loader. */
class InitParams(@JvmField val factory: JavaScriptExecutorFactory, @JvmField val loader: JSBundleLoader)
