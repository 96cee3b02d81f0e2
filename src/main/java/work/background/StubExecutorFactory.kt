/*
 * One class serves many unrelated interfaces, and the constructor's kind number picks behaviour
 * only in getValue, which reads a different flag per kind, and toString, which names a runtime for
 * kind 3. It also acts as a DRM object whose session and key calls either throw or do nothing, as
 * a ViewModel factory that builds models by reflection, as a preference summary provider, and as a
 * JavaScript executor factory with sampling-profiler controls. computeSegmentLayouts does not use
 * kind: it turns track groups into fixed or adaptive layouts. The companion holds two shared
 * mutable instances and a line-path helper.
 */
package work.background

import C7.ValueSupplier
import Q6.RunnerCallback
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import android.graphics.Path
import android.media.MediaDrmException
import android.text.TextUtils
import com.facebook.hermes.instrumentation.HermesSamplingProfiler
import com.facebook.hermes.reactexecutor.HermesExecutor
import com.facebook.react.bridge.JavaScriptExecutor
import com.facebook.react.bridge.JavaScriptExecutorFactory
import com.google.android.gms.internal.measurement.FlagSet1
import com.google.android.gms.internal.measurement.FlagSet1Loader
import com.google.android.gms.internal.measurement.FlagSet2
import com.google.android.gms.internal.measurement.FlagSet2Loader
import com.google.android.gms.internal.measurement.FlagSet3
import com.google.android.gms.internal.measurement.FlagSet3Loader
import com.google.android.gms.internal.measurement.FlagSet4
import com.google.android.gms.internal.measurement.FlagSet4Loader
import com.google.android.gms.internal.measurement.FlagSet5
import com.google.android.gms.internal.measurement.FlagSet5Loader
import app.adapter.Callback
import com.nordebex.app.R
import e6.TrackInfo
import e6.SegmentLayout
import e6.FixedLayout
import e6.AdaptiveLayout
import e6.TimePoint
import fa.StorageConstants
import fa.StorageManager
import i6.TimeSource
import j8.SessionListener
import j5.ProvisionResponse
import k5.v_2
import k5.y_2
import k5.PropertyBag
import kotlin.reflect.KClass
import g5.DrmEventListener
import g6.LayoutOptions
import t6.ValueKey
import v6.SamplingControl
import collect.ListBuilder
import collect.ObjectList
import w7.ScoreModel
import w7.ScoreModelBuilder
import w7.ScoreFunction
import o0.ParamsHolder
import java.util.ArrayList
import java.util.Arrays
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap

class StubExecutorFactory(@JvmField val kind: Int) :
    ValueSupplier, JavaScriptExecutorFactory, RunnerCallback, ViewModelProvider.Factory,
    Preference.SummaryProvider<Preference>, SessionListener, y_2, ParamsHolder, SamplingControl {

    /**
     * Sets kind to 15, so getValue reads the FlagSet5 flag and toString falls back to the default.
     */
    constructor(storageManager: StorageManager) : this(15) {
        val defaultName = StorageConstants.DEFAULT_NAME
        ConcurrentHashMap<Any?, Any?>(3, 1.0f, 2)
    }

    /**
     * Each branch calls its loader's supplier before reading the flag, then casts the raw value;
     * kinds 6 and 8 narrow a Long to Int, which drops high bits for values outside the Int range.
     * Any kind outside 4 to 12, such as 3 or 15, falls to the FlagSet5 boolean.
     */
    override fun getValue(): Any? = when (kind) {
        4 -> { FlagSet1Loader.supplier.get(); FlagSet1.flag.get() as Boolean }
        5 -> { FlagSet2Loader.supplier.get(); FlagSet2.flag.get() as Boolean }
        6 -> { FlagSet3Loader.supplier.get(); (FlagSet3.flag1.get() as Long).toInt() }
        7 -> { FlagSet3Loader.supplier.get(); FlagSet3.flag2.get() as Long }
        8 -> { FlagSet3Loader.supplier.get(); (FlagSet3.flag3.get() as Long).toInt() }
        9 -> { FlagSet3Loader.supplier.get(); FlagSet3.flag4.get() as Long }
        10 -> { FlagSet3Loader.supplier.get(); FlagSet3.flag5.get() as String? }
        11 -> { FlagSet3Loader.supplier.get(); FlagSet3.flag6.get() as Boolean }
        12 -> { FlagSet4Loader.supplier.get(); FlagSet4.flag.get() as Boolean }
        else -> { FlagSet5Loader.supplier.get(); FlagSet5.flag.get() as Boolean }
    }

    // Spreads checkpoints over each group's sorted values on a log scale, then builds one layout per group.
    fun computeSegmentLayouts(
        trackInfos: Array<TrackInfo?>,
        options: LayoutOptions
    ): Array<SegmentLayout?> {
        // One builder slot per input group, aligned by index; groups that are null or have at most
        // one track get a null slot and end with an empty checkpoint list, while the rest start
        // with a TimePoint at 0,0.
        val list = ArrayList<ListBuilder?>()
        for (i in trackInfos.indices) {
            val trackInfo: TrackInfo? = trackInfos[i]
            if (trackInfo == null || trackInfo.tracks.size <= 1) {
                list.add(null)
            } else {
                val listBuilderR: ListBuilder = ListBuilder()
                listBuilderR.add(TimePoint(0L, 0L))
                list.add(listBuilderR)
            }
        }
        val size = trackInfos.size
        // jArr holds, per group, the values of its chosen tracks sorted ascending; null groups get
        // an empty array.
        val jArr = Array(size) { LongArray(0) }
        for (i2 in trackInfos.indices) {
            val trackInfo2 = trackInfos[i2]
            if (trackInfo2 == null) {
                jArr[i2] = LongArray(0)
            } else {
                val iArr: IntArray = trackInfo2.tracks
                jArr[i2] = LongArray(iArr.size)
                for (i3 in iArr.indices) {
                    jArr[i2][i3] =
                        trackInfo2.group.entries[iArr[i3]].value.toLong()
                }
                Arrays.sort(jArr[i2])
            }
        }
        // iArr2 counts how far each group has stepped through its sorted values, and jArr2 holds
        // the value each group currently sits at, starting at its smallest value or 0 when empty.
        val iArr2 = IntArray(size)
        var jArr2 = LongArray(size) {
            if (jArr[it].isEmpty()) 0L else jArr[it][0]
        }
        // Records the starting values before any group takes a step.
        AdaptiveLayout.appendPoints(list, jArr2)
        val scoreFunctionG: ScoreFunction = ScoreFunction.DEFAULT
        val scoreFunctionSA: ScoreModel = ScoreModelBuilder(scoreFunctionG).listValues().build()
        for (i4 in 0 until size) {
            // Only groups with two or more values produce switch points. Values are taken as
            // natural logs (-1 maps to 0), and each midpoint between neighbours is scaled to 0..1
            // over the log range; for example values 100, 400, 1600 give midpoints at 0.25 and
            // 0.75. If all values are equal the range is 0 and each entry gets 1.0.
            if (jArr[i4].size > 1) {
                val dArr = DoubleArray(jArr[i4].size)
                for (i5 in jArr[i4].indices) {
                    dArr[i5] =
                        if (jArr[i4][i5] != -1L) Math.log(jArr[i4][i5].toDouble()) else 0.0
                }
                val dArr2 = dArr[jArr[i4].size - 1] - dArr[0]
                for (i6 in 0 until jArr[i4].size - 1) {
                    val d2 =
                        (dArr[i6] + dArr[i6 + 1]) * 0.5
                    scoreFunctionSA.put(if (dArr2 == 0.0) 1.0 else (d2 - dArr[0]) / dArr2, i4)
                }
            }
        }
        // The model's values are group indices in the order it yields them; each one advances that
        // group to its next sorted value and records a point. A group with n values adds n-1
        // entries, so its counter reaches at most n-1 and the index into jArr stays in range.
        val immutableListV: ObjectList = ObjectList.of(scoreFunctionSA.values())
        for (i7 in 0 until immutableListV.size) {
            val intValue = immutableListV[i7] as Int
            iArr2[intValue] = iArr2[intValue] + 1
            jArr2[intValue] = jArr[intValue][iArr2[intValue]]
            AdaptiveLayout.appendPoints(list, jArr2)
        }
        // A final point doubles the current value of each group with a builder; groups with a null
        // slot keep theirs.
        for (i8 in trackInfos.indices) {
            if (list[i8] != null) {
                jArr2[i8] = jArr2[i8] * 2
            }
        }
        AdaptiveLayout.appendPoints(list, jArr2)
        // Builds one checkpoint list per group, putting the empty list in place of null slots so
        // indices still match trackInfos.
        val checkpointListsBuilder: ListBuilder = ListBuilder()
        for (i9 in list.indices) {
            val builder = list[i9]
            checkpointListsBuilder.add(if (builder == null) ObjectList.EMPTY else builder.build())
        }
        val checkpointLists: ObjectList = checkpointListsBuilder.build()
        val segmentLayoutArr = arrayOfNulls<SegmentLayout>(trackInfos.size)
        // Null groups and groups with no tracks leave a null layout; one track gives a FixedLayout
        // on that track, and more than one gives an AdaptiveLayout fed that group's checkpoint
        // list.
        for (i10 in trackInfos.indices) {
            val trackInfo3 = trackInfos[i10]
            val trackInfoClone: TrackInfo? = trackInfo3
            if (trackInfoClone != null) {
                val iArr3: IntArray = trackInfoClone.tracks
                if (iArr3.isNotEmpty()) {
                    if (iArr3.size == 1) {
                        val iArr4 = intArrayOf(iArr3[0])
                        trackInfoClone.type
                        segmentLayoutArr[i10] = FixedLayout(trackInfoClone.group, iArr4)
                    } else {
                        val checkpoints = checkpointLists[i10] as ObjectList
                        segmentLayoutArr[i10] = AdaptiveLayout(
                            trackInfoClone.group,
                            iArr3,
                            trackInfoClone.type,
                            options,
                            10000,
                            25000L,
                            25000L,
                            1279,
                            719,
                            0.7f,
                            0.75f,
                            checkpoints,
                            TimeSource.DEFAULT
                        )
                    }
                }
            }
        }
        return segmentLayoutArr
    }

    /**
     * None of the DRM methods do work: key, decrypt, provisioning, property, status and restore
     * calls throw IllegalStateException, openSession throws MediaDrmException, and close,
     * listener, release and reset calls return without effect.
     */
    override fun applyKeyResponse(scope: ByteArray, response: ByteArray) {
        throw IllegalStateException()
    }

    /**
     * Needs a no-argument constructor that reflection can call; each of the three reflection
     * failures is rethrown as a RuntimeException naming the class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return try {
            modelClass.getDeclaredConstructor().newInstance()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    /**
     * Each call returns a new executor.
     */
    override fun create(): JavaScriptExecutor = HermesExecutor()

    override fun createKeyRequest(
        scope: ByteArray,
        init: List<*>,
        type: Int,
        optionalParameters: HashMap<*, *>
    ): v_2 {
        throw IllegalStateException()
    }

    /**
     * Delegates to the Class overload with extras, which ignores them and uses the no-argument
     * constructor path.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        create(modelClass.java, extras)

    override fun decryptData(keyId: ByteArray, data: ByteArray): ByteArray {
        throw IllegalStateException()
    }

    override fun getPropertyBag(): PropertyBag {
        throw IllegalStateException()
    }

    /**
     * Assumes the preference is an EditTextPreference; any other type fails the cast. Null or
     * empty text shows the not_set string instead.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        return if (TextUtils.isEmpty(editTextPreference.text)) editTextPreference.context.getString(R.string.not_set) else editTextPreference.text
    }

    override fun getThreadCount(): Int = 1

    override fun closeSession(scope: ByteArray) {}

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        create(modelClass)

    /**
     * Returns a sorted map, so keys put into it must be mutually comparable.
     */
    override fun newMap(): Any = TreeMap<Any?, Any?>()

    @Throws(MediaDrmException::class)
    override fun openSession(): ByteArray {
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }

    override fun parseProvision(response: ByteArray): ProvisionResponse {
        throw IllegalStateException()
    }

    override fun provideListener(sessionId: ByteArray, listener: DrmEventListener) {}

    override fun queryKeyStatus(scope: ByteArray): Map<*, *> {
        throw IllegalStateException()
    }

    override fun release() {}

    override fun removeKeys(scope: ByteArray) {
        throw IllegalStateException()
    }

    override fun reset() {}

    override fun restoreSession(scope: String, response: ByteArray): Boolean {
        throw IllegalStateException()
    }

    /**
     * Resolves no key: every lookup yields null.
     */
    override fun resolveValue(key: ValueKey): Any? = null

    override fun setListener(listener: Callback) {}

    /**
     * Pairs with stopSamplingProfiler, which dumps the trace to the given path before disabling
     * sampling.
     */
    override fun startSamplingProfiler() {
        HermesSamplingProfiler.enable()
    }

    override fun stopSamplingProfiler(str: String) {
        HermesSamplingProfiler.dumpSampledTraceToFile(str)
        HermesSamplingProfiler.disable()
    }

    /**
     * Kind 3 reports the runtime name; other kinds use the default object string.
     */
    override fun toString(): String = when (kind) {
        3 -> "JSIExecutor+HermesRuntime"
        else -> super.toString()
    }

    companion object {
        /**
         * Shared and mutable; both fields are null until assigned.
         */
        @JvmField
        var primary: StubExecutorFactory? = null

        @JvmField
        var secondary: StubExecutorFactory? = null

        /**
         * Builds a single straight segment from the first point to the second.
         */
        @JvmStatic
        fun createLinePath(points: Float, points2: Float, points3: Float, points4: Float): Path {
            val path = Path()
            path.moveTo(points, points2)
            path.lineTo(points3, points4)
            return path
        }
    }
}
