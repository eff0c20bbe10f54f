/*
 * Packs many unrelated callbacks into one class. The integer kind picks which behavior applies,
 * and target holds the object that behavior works on; most methods cast target to the type they
 * need. The constructors pair a kind with a target: a kind-only instance gets a state holder,
 * cache, sparse array or empty set, while the preference helpers start from a null target. Result
 * callbacks send success and failure to ResultDispatch or FirebaseRequest according to kind.
 * Layout callbacks read child and padding geometry, and updateState applies a versioned store
 * change by compare-and-set. The companion converts JSON to maps and lists, labels network
 * transports and keeps a shared instance that is created lazily.
 */
package platform.compat

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaCodec
import android.net.NetworkCapabilities
import android.os.Build
import android.os.IBinder
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.StatFs
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import app.bridge.MultiRoleAdapter
import app.controller.ResultDispatch
import app.controller.ResultTarget
import app.tasks.CancelledException
import app.tasks.CloseableHandle
import app.tasks.ModeController
import app.tasks.TaskLog
import app.tasks.TaskOutcome
import caching.BoundedCache
import camera.LensFacingFilter
import checks.ArgumentChecks
import clients.RequestData
import codec.FirebaseRequest
import completion.CompletionSource
import decoding.ImageSupportCheck
import errors.UnmatchedCaseException
import extras.ExtraData
import files.ChannelOpener
import futures.FutureListener
import geojson.GeoJsonSourceRequest
import geojson.SourceHandle
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import listview.ChildBoundsCallback
import listview.ListLayout
import listview.ListLayoutParams
import media.MediaConstants
import media.MimeKinds
import media.TrackFormat
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ranges.UriRange
import recording.FileOutputSettings
import remote.RemoteInvocation
import renderer.SupportFlags
import segments.SegmentIndex
import services.BoundClient
import services.ServiceProxy
import state.AtomicState
import storage.StorageSpace
import store.DataState
import store.FinalState
import store.ReadFailedState
import store.StoreState
import store.UninitializedState
import util.DeviceInfo

/**
 * A kind and target that do not match fail with ClassCastException at the first cast of target
 * inside the called method.
 */
class TaggedHandler(@JvmField val kind: Int, @JvmField var target: Any?) : RemoteInvocation, io.flutter.view.p_2, FutureListener, ImageSupportCheck, SegmentIndex, ChannelOpener, ChildBoundsCallback, StorageSpace, io.flutter.plugin.editing.a_2, m0.c_2 {

    /**
     * The flag is ignored and target starts null, which getPreferences relies on to open the
     * preferences lazily.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Kind 2 holds the output settings that getAvailableBytes reads.
     */
    constructor(outputOptions: FileOutputSettings) : this(2, outputOptions)

    constructor(value: Boolean) : this(27, AtomicBoolean(value))

    /**
     * Kind 18 starts its AtomicState at UninitializedState.instance for getCurrentState and
     * updateState; any kind not listed gets an empty LinkedHashSet, the set that addLensFacing
     * fills.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            18 -> AtomicState(UninitializedState.instance)
            19 -> BoundedCache(5, 1.0f, false)
            20 -> SparseArray<Any>()
            22 -> SparseIntArray()
            26 -> com.mapbox.maps.n_2(23)
            else -> LinkedHashSet<Any>()
        }
    )

    companion object {
        @JvmField
        var sharedInstance: TaggedHandler? = null

        // Counts the full groups of [groupSize] items within [count] items.
        @JvmStatic
        fun countGroups(count: Int, groupSize: Int): Int {
            var column = 0
            var groups = 0
            for (index in 0 until count) {
                column++
                if (column == groupSize) {
                    groups++
                    column = 0
                } else if (column > groupSize) {
                    groups++
                    column = 1
                }
            }
            return if (column + 1 > groupSize) groups + 1 else groups
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun toList(array: JSONArray): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            for (index in 0 until array.length()) {
                var item = array.get(index)
                if (item is JSONArray) {
                    item = toList(item)
                } else if (item is JSONObject) {
                    item = toMap(item)
                }
                list.add(item)
            }
            return list
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun toMap(json: JSONObject): HashMap<String, Any?> {
            val map = HashMap<String, Any?>()
            val iterator = json.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                var item = json.get(key)
                if (item is JSONArray) {
                    item = toList(item)
                } else if (item is JSONObject) {
                    item = toMap(item)
                }
                map[key] = item
            }
            return map
        }

        @JvmStatic
        fun getConnectionTypes(capabilities: NetworkCapabilities?): ArrayList<String> {
            val list = ArrayList<String>()
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
                ) {
                    list.add("wifi")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    list.add("ethernet")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    list.add("vpn")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    list.add("mobile")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                    list.add("bluetooth")
                }
                // The satellite transport is only checked on API 35 and up.
                if (Build.VERSION.SDK_INT >= 35 && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE)) {
                    list.add("satellite")
                }
                if (list.isEmpty() && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    list.add("other")
                }
                if (list.isEmpty()) {
                    list.add("none")
                }
                return list
            }
            list.add("none")
            return list
        }

        @JvmStatic
        fun getInstance(): TaggedHandler {
            if (sharedInstance == null) {
                sharedInstance = TaggedHandler(14, false)
            }
            return sharedInstance!!
        }
    }

    /**
     * a forwards a success value to handleResult and e forwards a failure to onError.
     */
    override fun a(obj: Any?) = handleResult(obj)

    override fun e(error: Throwable) = onError(error)

    override fun getOffsetAt(start: Long, duration: Long): Long {
        return 0
    }

    override fun onError(error: Throwable) {

        // Kinds 4 and 5 fail the target. Kinds 6 and 7 treat a CancelledException as a null
        // success. Kind 10 closes its handle. Any other kind expects a MultiRoleAdapter that wraps
        // a FirebaseRequest.
        when(kind) {
            4, 5 -> ResultDispatch.fail(error, target as ResultTarget)
            6, 7 -> {
                val channelResult = target as ResultTarget
                if (error is CancelledException) {
                    ResultDispatch.complete(null as Any?, channelResult)
                } else {
                    ResultDispatch.fail(error, channelResult)
                }
            }
            10 -> (target as CloseableHandle).close()
            else -> {
                val firebaseApi = (target as MultiRoleAdapter).target as FirebaseRequest
                // A MediaCodec.CodecException is reported with code 1; any other error is reported
                // with code 0.
                if (error is MediaCodec.CodecException) {
                    firebaseApi.reportError(1, error.message, error)
                } else {
                    firebaseApi.reportError(0, error.message, error)
                }

            }
        }
    }

    override fun handleResult(value: Any?) {
        // Kinds 4 and 5 discard the value and complete with null. Kind 7 widens an Int to Long,
        // e.g. 3 becomes 3L. Kinds other than 4 to 7 ignore the result.
        when(kind) {
            4,5 -> {
                ResultDispatch.complete(null as Any?, target as ResultTarget)
            }
            6 -> ResultDispatch.complete(value as TaskOutcome?, target as ResultTarget)
            7 -> ResultDispatch.complete((value as Int).toLong(), target as ResultTarget)
            else ->  {}
        }
    }

    override fun getScale(duration: Long): Long {
        return 1
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun getStartOffset(view: View): Int {
        // Outer left edge including decoration and margin, e.g. left 100, inset 8 and margin 4
        // give 88; getEndOffset adds the right inset and margin the same way.
        val layoutParams = view.getLayoutParams() as ListLayoutParams
        return view.getLeft() - layoutParams.decorInsets.left - layoutParams.leftMargin
    }

    /**
     * The index is ignored; every index gets the same UriRange.
     */
    override fun getSource(index: Long): UriRange {
        return target as UriRange
    }

    override fun getEndOffset(view: View): Int {
        val layoutParams = view.getLayoutParams() as ListLayoutParams

        return view.getRight() + layoutParams.decorInsets.right + layoutParams.rightMargin
    }

    override fun clampLength(start: Long, duration: Long): Long {
        return duration
    }

    override fun getCount(): Int {
        // Returns the layout's start padding; getRemaining pairs with it as width minus end
        // padding, e.g. 1080 minus 16 gives 1064.
        val listLayout = target as ListLayout
        return listLayout.getStartPadding()
    }

    override fun getStart(start: Long, duration: Long): Long {
        return 0
    }

    override fun getRatio(duration: Long, duration2: Long): Long {
        return 1
    }

    override fun getSentinel(start: Long, duration: Long): Long {
        // One above Long.MIN_VALUE.
        return -9223372036854775807L
    }


    fun getExtras(): ExtraData? {
        return null
    }

    override fun getChildAt(index: Int): View {
        return (target as ListLayout).getChildAt(index)
    }

    override fun accept(client: Any?, completion: Any?) {
        val serviceClient = client as BoundClient
        val transactKey = completion as CompletionSource
        val proxy = serviceClient.getService() as ServiceProxy
        val request = target as RequestData?
        val data = Parcel.obtain()
        // The interface token comes first, then a 1 or 0 that tells the receiver whether a request
        // parcel follows.
        data.writeInterfaceToken(proxy.descriptor)
        if (request == null) {
            data.writeInt(0)
        } else {
            data.writeInt(1)
            request.writeToParcel(data, 0)
        }
        try {
            // Code 1, one-way, so no reply parcel is passed and the call does not wait for the
            // remote side.
            proxy.remote.transact(1, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            // Runs even if transact throws, so the parcel always goes back to the pool.
            data.recycle()
        }

        // Completes right after sending, with null, because the one-way call yields no reply to
        // wait for.
        transactKey.setResult(null)
    }

    override fun getOffset(): Long {
        return 0
    }

    fun getInner(): SourceHandle {
        return target as SourceHandle
    }

    @Suppress("UNCHECKED_CAST")
    fun addLensFacing(lensFacing: Int) {
        // A lens facing of -1 is rejected before anything is added; target must be the
        // LinkedHashSet from the kind-only constructor.
        ArgumentChecks.check("The specified lens facing is invalid.", lensFacing != -1)
        val filters = target as LinkedHashSet<LensFacingFilter>
        filters.add(LensFacingFilter(lensFacing))
    }

    fun getMessageMap(key: String): HashMap<String, Any>? {
        // Wraps the stored JSON under message after adding a to entry set to key, e.g. {"a":1}
        // stored under k gives {message={a=1, to=k}}. A missing key returns null, and malformed
        // JSON prints the stack trace and also returns null.
        val lastUsageReport = getPreferences().getString(key, null)
        return if (lastUsageReport != null) {
            try {
                val messageMap = HashMap<String, Any>(1)
                val map = toMap(JSONObject(lastUsageReport))
                map["to"] = key
                messageMap["message"] = map
                messageMap
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        } else null

    }

    fun onEventReceived(event: GeoJsonSourceRequest) {
    }

    fun onSubscribe(request: GeoJsonSourceRequest) {
    }

    fun getUuid(): UUID {
        return MediaConstants.defaultUuid
    }

    fun getPreferences(): SharedPreferences {
        if (target == null) {
            // Opens the private preferences file once and keeps it in target; later calls reuse
            // it, and a non-null target of another type fails the cast below.
            target = android.support.v4.media.session.b_2.a_3.getSharedPreferences(
                    "io.flutter.plugins.firebase.messaging",
                    Context.MODE_PRIVATE
            );
        }
        return target as SharedPreferences;
    }

    fun isSupported(value: String?): Boolean {
        return false
    }

    fun getVariant(): Int {
        return 1
    }

    fun getImageSupport(image: TrackFormat): Int {

        val mime = image.mimeType
        // A missing or non-image MIME type yields all-zero flags.
        if (mime == null || !MimeKinds.isImage(mime)) return SupportFlags.create(0, 0, 0, 0)

        val sdkInt = DeviceInfo.sdkInt
        // AVIF on API 34 and up, HEIC or HEIF on API 26 and up, and JPEG, WebP, BMP or PNG on any
        // API get 4. Other images, and AVIF or HEIF below their API level, fall through to 1; e.g.
        // image/avif on API 33 gives 1.
        when (mime) {
            "image/avif" ->
                if (sdkInt >= 34) {
                    return SupportFlags.create(4, 0, 0, 0)
                }

            "image/heic", "image/heif" ->
                if (sdkInt >= 26) {
                    return SupportFlags.create(4, 0, 0, 0)
                }

            "image/jpeg", "image/webp", "image/bmp", "image/png" ->
                return SupportFlags.create(4, 0, 0, 0)
        }

        return SupportFlags.create(1, 0, 0, 0)
    }

    fun removeNotification(id: String) {
        // Removes the entry stored under id, then drops "id," from the comma-separated
        // notification_ids list, e.g. "a,b,c," with id b becomes "a,c,".
        getPreferences().edit().remove(id).apply();
        val string = getPreferences().getString("notification_ids", "");
        if (!string.isNullOrEmpty()) {
            getPreferences().edit().putString("notification_ids", string.replace("$id,", "")).apply();
        }
    }

    override fun getPosition(index: Long): Long {
        return 0
    }

    fun getAvailableBytes(): Long {
        // A null or wrong target throws AssertionError, which is an Error and is not caught below;
        // a missing parent directory throws NullPointerException, which is caught and also falls
        // back.
        val outputOptions = target as FileOutputSettings?

        return try {
            if (outputOptions !is FileOutputSettings) {
                throw AssertionError("Unknown OutputOptions: $outputOptions")
            }
            // Calculate the available bytes on the location where the file will be saved
            val path = outputOptions.options.file.parentFile!!.path

            StatFs(path).availableBytes
        } catch (e: RuntimeException) {
            TaskLog.warn(
                "OutputStorageImpl",
                "Fail to access the available bytes.",
                e
            )
            // Fall back to Long.MAX_VALUE if the available bytes can't be read.
            Long.MAX_VALUE
        }
    }

    fun getCurrentState(): StoreState {
        // Kind 18 starts at UninitializedState.instance until updateState replaces it.
        return (target as AtomicState).get() as StoreState
    }

    fun flushPending() {
        val controller = target as ModeController
        // Locking on pendingMode keeps the read-and-clear and applyMode together, and
        // getAndSet(null) consumes the pending mode so a repeated call finds null and does
        // nothing.
        synchronized(controller.pendingMode) {
            val pendingMode = controller.pendingMode.getAndSet(null) as Int?
            if (pendingMode != null) {
                // The mode is applied only when the pending mode differs from the current one.
                if (pendingMode != controller.getMode()) {
                    controller.applyMode()
                }
                return
            }
        }
    }

    override fun getRemaining(): Int {
        val listLayout = target as ListLayout
        return listLayout.width - listLayout.getEndPadding()
    }

    @Throws(IOException::class)
    override fun openChannel(): FileChannel {

        val fd = target as ParcelFileDescriptor
        // A stat size of -1 means the descriptor is not a regular file; it is closed before
        // throwing so it does not stay open.
        if (fd.statSize == -1L) {
            fd.close()
            throw IllegalArgumentException("Not a file: $fd")
        }

        // Closing the returned channel's stream also closes the descriptor.
        return ParcelFileDescriptor.AutoCloseInputStream(fd).channel
    }


    fun updateState(newState: StoreState) {
        val atomicReference = (target as AtomicState)

        // Retries until compareAndSet succeeds against the value that was read, so a concurrent
        // change causes a recompute from the new current state.
        do {
            val value = atomicReference.get()
            val current = value as StoreState?
            val updated: StoreState = if (current is ReadFailedState || value == UninitializedState.instance) {
                newState
            } else if (current is DataState) {
                if (newState.version > current.version) newState else current
            } else if (current is FinalState) {
                current
            } else {
                throw UnmatchedCaseException()
            }
        } while (!atomicReference.compareAndSet(value, updated))

    }

}
