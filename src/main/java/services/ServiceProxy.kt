package services

import android.os.IBinder
import binders.BinderProxyBase

/** The proxy of a bound service's binder interface. */
class ServiceProxy(remote: IBinder, descriptor: String) : BinderProxyBase(remote, descriptor)
