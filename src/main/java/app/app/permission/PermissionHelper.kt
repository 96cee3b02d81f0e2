/*
 * Holds two untyped slots, `context` and `activity`, and the `mRegistered` flag, and each feature
 * gives them its own meaning. Those features are runtime permission requests, a one-way binder
 * call, a cached delegate, a lock-guarded callback queue, a newest last-known location, receiver
 * removal, constructor equivalence and writing protobuf-style extension entries. Each method casts
 * the slots to the types it needs, so an instance must be set up for exactly the feature that will
 * be called. The record constructor primes the slots only for `writeTo`, while the no-arg
 * constructor leaves them null for the caller to fill.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Parcel
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import binders.BinderProxyBase
import callbacks.PermissionCallback
import calls.RemoteCall
import checking.ConstructorEquivalence
import clients.AnyClient
import compat.PermissionRequester
import compat.RationaleApi31
import compat.RationaleApi32
import compat.RationaleLegacy
import app.compat.ContextPermissions
import descriptors.Callable
import descriptors.TypeParam
import lazyfields.LazyEntryIterator
import matchers.CallablePairMatcher
import overrides.DescriptorEquivalence
import params.RequestParams
import receivers.StateReceiver
import requests.RequestWrapper
import services.ServiceClient
import services.ServiceProxy
import tasks.CompletionSource
import tasks.PendingCallback
import tasks.TaskHandle
import types.ConstructorNode
import wire.ExtendableRecord
import wire.ExtensionField
import wire.FieldKind
import wire.FieldOutput
import wire.FieldTable
import wire.MessageValue
import wire.SortedEntrySet
import wire.ValueKind
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Locale

class PermissionHelper : ConstructorEquivalence {
    companion object {
        /**
         * Passed as the flags argument when the request parameters are flattened into the parcel.
         */
        const val NO_FLAGS = 0
    }

    // Both slots hold different objects depending on which feature uses this instance
    // (context, listener, iterator, lock, queue, entry, receiver or callables).
    @JvmField
    var context: Any? = null

    /**
     * Set by the record constructor to the first pending extension entry, or left null when there
     * is none.
     */
    @JvmField
    var activity: Any? = null

    /**
     * Stores an iterator over the record's sorted extension entries in `context` and the first
     * entry in `activity`, so that `writeTo` can consume them in ascending field order.
     */
    constructor(record: ExtendableRecord) {
        val table = record.extensions
        val lazy = table.hasLazyField
        val fields = table.fields
        val iterator: Iterator<*>
        // With a lazy field present, the sorted iterator becomes the source of a
        // LazyEntryIterator, and that wrapper is what gets stored.
        if (lazy) {
            val source = (fields.entries as SortedEntrySet).iterator()
            val wrapped = LazyEntryIterator()
            iterator = wrapped
            wrapped.source = source
        } else {
            iterator = (fields.entries as SortedEntrySet).iterator()
        }
        context = iterator
        // An empty table leaves `activity` null, so `writeTo` returns at once.
        if (iterator.hasNext()) {
            activity = iterator.next() as Map.Entry<*, *>
        }
        // In `writeTo` this flag selects message-set encoding, so records built here start with it
        // off.
        mRegistered = false
    }

    /**
     * Both slots start null and must be filled before any feature method is called.
     */
    constructor()

    /**
     * Requires `context` to hold a Context, and builds a new English-locale Geocoder on every
     * read.
     */
    val geocoder : Geocoder
        get() = Geocoder(context as Context, Locale.ENGLISH)

    /**
     * Expects an Activity in `activity` and a PermissionCallback in `context`, and accepts either
     * one permission String or a String array.
     */
    fun requestPermissions(obj: Any) {
        val activity = this.activity as Activity?
        val listener = context as PermissionCallback?
        if (obj is String) {
            playRequestPermission(obj, activity, listener)
        } else if (obj is Array<*> && obj.isArrayOf<String>()) {
            @Suppress("UNCHECKED_CAST")
            val permissionsArr = obj as Array<String>
            val realTimeRequestPermissions = ArrayList<String>()

            // Collects each permission that is not yet granted and is also listed in the app
            // manifest.
            for (permission in permissionsArr) {
                val permissionState = ContextPermissions.checkSelfPermission(activity, permission)
                if (permissionState != PackageManager.PERMISSION_GRANTED) {

                    var found = false
                    try {
                        // The manifest lookup failing leaves `found` false, so that permission is
                        // silently left out.
                        val info = activity!!.packageManager.getPackageInfo(
                                activity!!.packageName,
                                PackageManager.GET_PERMISSIONS
                        )
                        val requestedPermissions = info.requestedPermissions
                        if (requestedPermissions != null) {
                            for (p in requestedPermissions) {
                                if (p == permission) {
                                    found = true
                                    break
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // Permissions missing from the manifest are skipped
                    if (found) {
                        realTimeRequestPermissions.add(permission)
                    }
                }
            }

            // When nothing is left to request, `onAllGranted` receives the whole input array,
            // undeclared entries included; for example, `[CAMERA, X]` with CAMERA granted and X
            // undeclared reports both.
            if (realTimeRequestPermissions.isEmpty()) {
                listener!!.onAllGranted(permissionsArr)
            } else {
                // The overlay permission is granted through a settings screen, not the runtime
                // dialog, so it is dropped from the batch; only the single-permission path opens
                // that screen.
                if (realTimeRequestPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                    realTimeRequestPermissions.remove(Manifest.permission.SYSTEM_ALERT_WINDOW)
                }
                // Request code 1 is the same one the single-permission path uses.
                PermissionRequester.request(
                        activity, realTimeRequestPermissions.toTypedArray(), 1
                )
            }
        } else {
            throw IllegalArgumentException(
                    "Permissions can only be " +
                            "one of these types (String) or (String[]). given type is " + obj.javaClass.simpleName
            )
        }
    }

    /**
     * Checks in a fixed order: is the permission declared in the manifest, is it the overlay
     * permission, and otherwise is the runtime permission granted.
     */
    private fun playRequestPermission(permission: String, activity: Activity?, listener: PermissionCallback?) {
        var found = false
        try {
            val info = activity!!.packageManager.getPackageInfo(
                    activity!!.packageName,
                    PackageManager.GET_PERMISSIONS
            )
            val requestedPermissions = info.requestedPermissions
            if (requestedPermissions != null) {
                for (p in requestedPermissions) {
                    if (p == permission) {
                        found = true
                        break
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        if (!found) {
            // An undeclared permission is reported as a one-element array, and no request is made.
            listener!!.onNotDeclared(arrayOf(permission))
        } else if (permission.equals(
                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                        ignoreCase = true
                )
        ) {
            // Opens the overlay settings screen with request code 2 only while drawing over other
            // apps is not yet allowed; any exception is swallowed, and then the listener gets no
            // callback.
            try {
                if (!Settings.canDrawOverlays(activity!!)) {
                    val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity!!.packageName)
                    )
                    activity!!.startActivityForResult(intent, 2)
                } else {
                    listener!!.onGranted(Manifest.permission.SYSTEM_ALERT_WINDOW)
                }
            } catch (ignored: Exception) {
            }
        } else {
            val permissionState = ContextPermissions.checkSelfPermission(activity, permission)
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                // Before API 33 the notification permission never shows a rationale
                val showRequestPermissionRationale =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || !TextUtils.equals(
                                        Manifest.permission.POST_NOTIFICATIONS,
                                        permission
                                )
                        ) {
                            // Picks the rationale helper by API level: 32 and above, exactly 31,
                            // or older; for example, POST_NOTIFICATIONS on API 30 yields false
                            // without asking any helper.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                                RationaleApi32.shouldShow(activity, permission)
                            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
                                RationaleApi31.shouldShow(activity, permission)
                            } else {
                                RationaleLegacy.shouldShow(activity, permission)
                            }
                        } else {
                            false
                        }
                // When `mRegistered` is true, the rationale step is skipped and the system request
                // is made straight away; otherwise showing a rationale ends the call without
                // requesting.
                if (showRequestPermissionRationale && !mRegistered) {
                    listener!!.onShowRationale(permission)
                    return
                }

                PermissionRequester.request(
                        activity, arrayOf(permission), 1
                )
            } else {
                // An already granted permission is reported at once, and no dialog is shown.
                listener!!.onGranted(permission)
            }
        }
    }

    /**
     * Its meaning depends on the feature: rationale bypass, queue drain in progress, location
     * enabled, receiver registered, an equivalence option, or message-set format.
     */
    @JvmField
    var mRegistered: Boolean = false

    /**
     * Needs `activity` to hold a RemoteCall whose payload is a RequestWrapper, and the client to
     * expose a ServiceProxy.
     */
    fun sendRequest(client: AnyClient, completion: CompletionSource) {
        val wrapper = (activity as RemoteCall).payload as RequestWrapper
        val proxy: BinderProxyBase = (client as ServiceClient).getService() as ServiceProxy
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        val params = wrapper.request as RequestParams?
        if (params == null) {
            // A 0 or 1 presence marker comes before the optional parameters, so the receiving side
            // can tell whether a parameter object follows.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            params.writeToParcel(parcel, NO_FLAGS)
        }
        // One-way binder transaction, no reply parcel
        try {
            proxy.remote.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            parcel.recycle()
        }
        // The task completes with null only after `transact` returns; an exception from `transact`
        // propagates after the parcel is recycled and leaves the task unset.
        completion.setResult(null)
    }

    // Lazily creates the delegate and caches it in the second slot
    fun obtainDelegate(): HelperDelegate {
        // The slot must be null or already a HelperDelegate, because any other object fails the
        // cast.
        if ((activity as HelperDelegate?) == null) {
            activity = HelperDelegate(this)
        }
        return activity as HelperDelegate
    }

    /**
     * Uses `context` as the lock and `mRegistered` as a "drain running" flag, so overlapping calls
     * return and only one caller runs callbacks.
     */
    fun drainQueue(task: TaskHandle) {
        synchronized(context!!) {
            // No queue yet, or another drain already running, means there is nothing to do.
            if ((activity as ArrayDeque<*>?) == null || mRegistered) {
                return
            }
            mRegistered = true
        }

        while (true) {
            var goal: PendingCallback? = null
            synchronized(context!!) {
                @Suppress("UNCHECKED_CAST")
                goal = (activity as ArrayDeque<PendingCallback>).poll()
                // The flag is cleared inside the lock when the queue empties, so a later
                // `drainQueue` call can start a new drain.
                if (goal == null) {
                    mRegistered = false
                    return
                }
            }

            // Runs outside the lock, so a callback may call `enqueue`, and that entry is picked up
            // by this same loop.
            goal!!.onComplete(task)
        }
    }

    /**
     * Creates the deque under the same lock the drain uses; it does not start draining by itself.
     */
    fun enqueue(callback: PendingCallback) {
        synchronized(context!!) {
            if ((activity as ArrayDeque<*>?) == null) {
                activity = ArrayDeque<PendingCallback>()
            }
            @Suppress("UNCHECKED_CAST")
            (activity as ArrayDeque<PendingCallback>).add(callback)
        }
    }

    /**
     * Returns null when `mRegistered` is false, when neither location permission is granted, or
     * when no LocationManager or provider list is available.
     */
    fun getLastKnownLocation(): Location? {
        if (!mRegistered) return null

        val context = context as Context
        if (!ContextPermissions.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                && !ContextPermissions.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
        ) return null

        val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null

        var matchingProviders: List<String>? = null
        try {
            // Only enabled providers are listed, and a failure here leaves the list null.
            matchingProviders = locationManager.getProviders(true)
        } catch (ignored: Exception) {
        }

        if (matchingProviders == null) return null

        val locations = ArrayList<Location?>()
        for (provider in matchingProviders) {
            var location: Location? = null
            try {
                // A provider that throws is logged and skipped, so the remaining providers are
                // still consulted.
                location = locationManager.getLastKnownLocation(provider)
            } catch (e: SecurityException) {
                Log.w("A1.x", "Failed to get most recent location")
            } catch (e: Exception) {
                Log.w("A1.x", "Failed to get most recent location")
            }
            if (location != null) {
                locations.add(location)
            }
        }

        // Keeps the location with the largest time, and the first one wins on ties; for times 1000
        // and 3000 the 3000 fix is returned.
        var bestLocation: Location? = null
        var bestTime = -1L
        for (location in locations) {
            if (location!!.time > bestTime) {
                bestTime = location.time
                bestLocation = location
            }
        }

        return bestLocation
    }

    /**
     * The flag guards against unregistering twice, because Android throws IllegalArgumentException
     * for a receiver that is not registered.
     */
    fun unregisterReceiver2() {
        if (mRegistered) {
            (context as Context).unregisterReceiver(activity as StateReceiver)
            mRegistered = false
        }
    }

    /**
     * Both slots must hold Callables, since they are cast before the identity shortcut; two
     * distinct nodes are equivalent only if both declarations are TypeParams that
     * DescriptorEquivalence accepts with the pair matcher.
     */
    override fun isEquivalent(k1: ConstructorNode, k2: ConstructorNode): Boolean {
        val first = context as Callable
        val second = activity as Callable
        if (k1 == k2) return true
        val rawO1 = k1.declaration()
        val rawO2 = k2.declaration()
        return if (rawO1 !is TypeParam || rawO2 !is TypeParam) false else DescriptorEquivalence.areTypeParamsEquivalent(
                rawO1, rawO2, mRegistered,
                CallablePairMatcher(first, 1, second))
    }

    // Writes all pending extension entries whose field number is below fieldNumber
    fun writeTo(fieldNumber: Int, output: FieldOutput) {
        // Consumes entries from `activity`, advancing through the iterator in `context`, and stops
        // at the first entry whose number is at least `fieldNumber`, leaving it pending; with
        // entries 3, 5 and 9, `writeTo(6)` writes 3 and 5 and keeps 9.
        while (true) {
            val next = activity as Map.Entry<*, *>?
            if (next == null || (next.key as ExtensionField).number >= fieldNumber) {
                return
            }
            val key = (activity as Map.Entry<*, *>).key as ExtensionField
            val messageSetFormat = mRegistered
            var packedSize = 0
            // Message-set encoding applies only to singular message extensions, and only when
            // `mRegistered` is true.
            if (messageSetFormat && key.fieldType.javaKind == ValueKind.MESSAGE && !key.repeated) {
                // Message-set item: group 1 holding the type id (2) and the message (3)
                val value = (activity as Map.Entry<*, *>).value as MessageValue
                // Wire type 3 starts a group, 4 ends it, and 0 marks a varint.
                output.writeTag(1, 3)
                output.writeTag(2, 0)
                output.writeVarint(key.number)
                output.writeMessage(3, value)
                output.writeTag(1, 4)
            } else {
                val value = (activity as Map.Entry<*, *>).value
                val kind = key.fieldType
                val repeated = key.repeated
                val number = key.number
                if (repeated) {
                    val list = value as List<*>
                    // A packed list is written as one length-delimited field whose length is the
                    // sum of the element sizes; elements of sizes 1, 2 and 1 give a length of 4.
                    if (key.packed) {
                        output.writeTag(number, 2)
                        for (element in list) {
                            packedSize += FieldTable.elementSize(kind, element)
                        }
                        output.writeVarint(packedSize)
                        for (element in list) {
                            FieldTable.writeElement(output, kind, element)
                        }
                    } else {
                        for (element in list) {
                            // Each group element in an unpacked list is bracketed by its own start
                            // and end tags.
                            if (kind == FieldKind.GROUP) {
                                val group = element as MessageValue
                                output.writeTag(number, 3)
                                group.writeTo(output)
                                output.writeTag(number, 4)
                                continue
                            }
                            output.writeTag(number, kind.wireType)
                            FieldTable.writeElement(output, kind, element)
                        }
                    }
                } else if (kind == FieldKind.GROUP) {
                    val group = value as MessageValue
                    output.writeTag(number, 3)
                    group.writeTo(output)
                    output.writeTag(number, 4)
                } else {
                    // A singular non-group value is written as a tag with the kind's wire type,
                    // followed by the value.
                    output.writeTag(number, kind.wireType)
                    FieldTable.writeElement(output, kind, value)
                }
            }

            // Once the iterator runs out, `activity` is set to null, so this call ends and later
            // calls return at once.
            val iterator = context as Iterator<*>
            if (iterator.hasNext()) {
                activity = iterator.next() as Map.Entry<*, *>
                continue
            }
            activity = null
        }
    }
}
