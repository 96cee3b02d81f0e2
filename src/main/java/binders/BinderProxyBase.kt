package binders

import android.os.IBinder

/** The client side of a binder interface: the remote object and the interface descriptor it checks. */
open class BinderProxyBase(val remote: IBinder, val descriptor: String)
