/*
 * Robolectric tests cover helpers reached through TaggedHandler and CompatUtils: JSON conversion,
 * stored push-message lookup, network type naming, a state store and method-channel result
 * routing. They also cover camera, media, binder and list-layout helpers, plus photo-picker and
 * window utilities. TaggedHandler is built with an integer, sometimes with a target object, and
 * each test uses the integers whose behaviour it checks, so one class is exercised through many
 * paths. Android state is created directly through Robolectric activities, shared preferences,
 * shadow network capabilities or real views. The effect is then read back from that state.
 */
package platform.compat

import am.mv.driver.MainActivity
import android.app.Activity
import android.content.Context
import android.media.MediaCodec
import android.net.NetworkCapabilities
import android.os.Binder
import android.os.Parcel
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import app.bridge.MultiRoleAdapter
import app.controller.ResultTarget
import app.tasks.CancelledException
import app.tasks.CloseableHandle
import app.tasks.ModeController
import camera.capture.CaptureRequest
import codec.FirebaseRequest
import io.flutter.plugin.common.MethodChannel
import listview.ListLayout
import listview.ListLayoutParams
import media.TrackFormat
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import photopicker.ImageAndVideoType
import photopicker.ImageType
import photopicker.PhotoPickerContract
import photopicker.PickerOptions
import photopicker.VideoType
import services.BoundClient
import services.ServiceProxy
import store.DataState
import store.FinalState
import store.ReadFailedState

@RunWith(RobolectricTestRunner::class)
class CompatTest {
    @Test
    fun jsonBecomesMapsAndLists() {
        // Nested JSON arrays become ArrayList and objects become HashMap at every depth. A JSON
        // null is kept as JSONObject.NULL rather than Kotlin null.
        val map = TaggedHandler.toMap(JSONObject("""{"a":[1,{"b":null}],"c":{"d":"e"}}"""))
        assertEquals(hashMapOf("a" to arrayListOf(1, hashMapOf("b" to JSONObject.NULL)), "c" to hashMapOf("d" to "e")), map)
        assertTrue(map["a"] is ArrayList<*> && (map["a"] as List<*>)[1] is HashMap<*, *>)
    }

    @Test
    fun storedMessagesAreReadAndRemoved() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val preferences = activity.getSharedPreferences("io.flutter.plugins.firebase.messaging", Context.MODE_PRIVATE)
        // commit writes synchronously, so the entries exist before the store reads them. "bad"
        // holds unparsable JSON, and the id list keeps its trailing comma.
        preferences.edit().putString("m1", """{"data":{"x":1},"to":"old"}""").putString("bad", "{")
            .putString("notification_ids", "m1,m2,").commit()
        val store = TaggedHandler.getInstance()
        // The stored "to" value "old" is replaced by the lookup key "m1", and the whole message is
        // nested under "message".
        assertEquals(hashMapOf("message" to hashMapOf("data" to hashMapOf("x" to 1), "to" to "m1")), store.getMessageMap("m1"))
        // Unparsable JSON and a missing key both give null rather than an exception.
        assertNull(store.getMessageMap("bad"))
        assertNull(store.getMessageMap("none"))
        // Removal deletes the message entry and cuts "m1," out of the id list, leaving "m2,".
        store.removeNotification("m1")
        assertNull(preferences.getString("m1", null))
        assertEquals("m2,", preferences.getString("notification_ids", null))
    }

    /**
     * Builds shadow capabilities with the internet capability only when asked, plus each transport
     * given.
     */
    private fun capabilities(internet: Boolean, vararg transports: Int) = ShadowNetworkCapabilities.newInstance().also {
        if (internet) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        transports.forEach { transport -> shadowOf(it).addTransportType(transport) }
    }

    @Test
    fun connectionTypesAndGroupCounts() {
        // Order is fixed with wifi before vpn, and the Wi-Fi Aware transport is reported as wifi.
        assertEquals(listOf("wifi", "vpn"), TaggedHandler.getConnectionTypes(capabilities(true, NetworkCapabilities.TRANSPORT_VPN, NetworkCapabilities.TRANSPORT_WIFI_AWARE)))
        assertEquals(listOf("satellite"), TaggedHandler.getConnectionTypes(capabilities(true, NetworkCapabilities.TRANSPORT_SATELLITE)))
        // Internet with no listed transport reports "other". Without the internet capability the
        // result is "none", even when a Wi-Fi transport is present.
        assertEquals(listOf("other"), TaggedHandler.getConnectionTypes(capabilities(true)))
        assertEquals(listOf("none"), TaggedHandler.getConnectionTypes(capabilities(false, NetworkCapabilities.TRANSPORT_WIFI)))
        // countGroups is pinned at two points: 7 and 3 give 2, and 3 and 0 give 4.
        assertEquals(2, TaggedHandler.countGroups(7, 3))
        assertEquals(4, TaggedHandler.countGroups(3, 0))
    }

    @Test
    fun storeStateYieldsByItsKind() {
        val store = TaggedHandler(18)
        val first = DataState("a", 3)
        // A later DataState does not replace the first one, so getCurrentState still returns the
        // object stored first.
        store.updateState(first)
        store.updateState(DataState("b", 3))
        assertSame(first, store.getCurrentState())
        val final = FinalState(null)
        // FinalState does replace the data and then blocks further updates, a new DataState
        // included.
        store.updateState(final)
        store.updateState(DataState("c", 9))
        assertSame(final, store.getCurrentState())
        // Unlike FinalState, a ReadFailedState is replaced by the next DataState.
        val failed = TaggedHandler(18).apply { updateState(ReadFailedState(Exception())) }
        failed.updateState(first)
        assertSame(first, failed.getCurrentState())
    }

    @Test
    fun resultsAndErrorsAnswerByKind() {
        val answers = ArrayList<Any?>()
        // success records the result and error records only the message, so each answer adds
        // exactly one list entry.
        val target = ResultTarget(object : MethodChannel.Result {
            override fun success(result: Any?) { answers.add(result) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers.add(errorMessage) }
            override fun notImplemented() {}
        })
        // Expected entries in order: the result sent through handler 4 records null, and 5 and 7
        // pass the exception message. A CancelledException under 6 records null. Handler 7 widens
        // the Int 5 to the Long 5L.
        TaggedHandler(4, target).handleResult("dropped")
        TaggedHandler(5, target).onError(Exception("e5"))
        TaggedHandler(6, target).onError(CancelledException("c"))
        TaggedHandler(7, target).onError(Exception("e7"))
        TaggedHandler(7, target).handleResult(5)
        assertEquals(listOf(null, "e5", null, "e7", 5L), answers)
        val handle = CloseableHandle()
        // This variant closes its handle when given an error.
        TaggedHandler(10, handle).onError(Exception())
        assertTrue(handle.closed)

        // The second lambda runs whatever it is given on the spot.
        val encoder = FirebaseRequest({ 0L }, { it.run() })
        // A plain exception leaves errorCode at 0, while the MediaCodec.CodecException below sets
        // it to 1.
        TaggedHandler(3, MultiRoleAdapter(0, encoder)).onError(Exception("other"))
        assertEquals(0, encoder.errorCode)
        // CodecException has no public constructor, so the test opens its (int, int, String)
        // constructor by reflection.
        val codecError = MediaCodec.CodecException::class.java
            .getDeclaredConstructor(Int::class.java, Int::class.java, String::class.java)
            .apply { isAccessible = true }.newInstance(1, 1, "codec")
        TaggedHandler(3, MultiRoleAdapter(0, encoder)).onError(codecError)
        assertEquals(1, encoder.errorCode)
    }

    @Test
    fun helpersComputeTheirValues() {
        val handler = TaggedHandler(0)
        // AVIF and GIF formats give distinct non-zero values, and a video MIME type gives 0.
        assertEquals(4, handler.getImageSupport(TrackFormat("image/avif")))
        assertEquals(1, handler.getImageSupport(TrackFormat("image/gif")))
        assertEquals(0, handler.getImageSupport(TrackFormat("video/mp4")))
        // A negative lens facing must throw IllegalArgumentException with this exact message.
        // Reaching the AssertionError means nothing was thrown.
        try {
            handler.addLensFacing(-1)
            throw AssertionError()
        } catch (e: IllegalArgumentException) {
            assertEquals("The specified lens facing is invalid.", e.message)
        }
        // A valid value is wrapped in a LensFacingFilter and added to the handler's target set.
        handler.addLensFacing(1)
        assertEquals(setOf(camera.LensFacingFilter(1)), handler.target)
        // File output reports Long.MAX_VALUE as its available bytes.
        assertEquals(Long.MAX_VALUE, TaggedHandler(recording.FileOutputSettings(recording.FileOutputSettings.Options(java.io.File("x")))).getAvailableBytes())

        val calls = ArrayList<Any?>()
        val binder = object : Binder() {
            // enforceInterface fails the transaction unless the "svc" token was written first, so
            // this also checks that ServiceProxy writes it.
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("svc")
                calls.addAll(listOf(code, flags, data.readInt(), data.readString(), reply))
                return true
            }
        }
        val completion = completion.CompletionSource()
        TaggedHandler(0, clients.RequestData("req")).accept(BoundClient(ServiceProxy(binder, "svc")), completion)
        // Flags 1 equals IBinder.FLAG_ONEWAY, which matches the null reply parcel. The request
        // string follows the int in the data.
        assertEquals(listOf(1, 1, 1, "req", null), calls)
        assertTrue(completion.complete)

        // A mode requested while another is set is applied by flushPending, which also clears the
        // pending slot.
        val modes = ModeController(1).apply { requestMode(2) }
        TaggedHandler(0, modes).flushPending()
        assertEquals(2, modes.getMode())
        assertNull(modes.pendingMode.get())

        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // Start padding 5, end padding 7 and a 100-pixel width feed the values checked below.
        val group = FrameLayout(activity).apply { setPaddingRelative(5, 0, 7, 0); right = 100 }
        val child = View(activity)
        group.addView(child)
        child.layoutParams = ListLayoutParams(10, 10).apply { leftMargin = 2; rightMargin = 3; decorInsets.left = 4; decorInsets.right = 6 }
        child.layout(20, 0, 40, 10)
        val list = TaggedHandler(0, ListLayout(group))
        // Expected values follow from the layout: 20 − 2 − 4 = 14 for the start and 40 + 3 + 6 =
        // 49 for the end. The 5 is the start padding, and 93 is 100 − 7.
        assertEquals(listOf(14, 49, 5, 93), listOf(list.getStartOffset(child), list.getEndOffset(child), list.getCount(), list.getRemaining()))
    }

    @Test
    fun photoPickerIntentAndWindowHelpers() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = PhotoPickerContract().createIntent(activity, CaptureRequest(VideoType, PickerOptions()))
        assertEquals("android.provider.action.PICK_IMAGES", intent.action)
        assertEquals("video/*", intent.type)
        assertEquals(1, intent.getIntExtra("android.provider.extra.PICK_IMAGES_LAUNCH_TAB", 0))
        assertEquals("image/*", CompatUtils.toMimeType(ImageType))
        // The mixed image-and-video type has no single MIME type and maps to null.
        assertNull(CompatUtils.toMimeType(ImageAndVideoType))

        // Enabling edge-to-edge sets SYSTEM_UI_FLAG_LAYOUT_STABLE and stops the decor fitting
        // system windows. Disabling reverses both.
        CompatUtils.setEdgeToEdge(activity.window, true)
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE, activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        assertFalse(activity.window.decorFitsSystemWindows())
        CompatUtils.setEdgeToEdge(activity.window, false)
        assertEquals(0, activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        assertTrue(activity.window.decorFitsSystemWindows())
        val node = AccessibilityNodeInfo()
        // The state description set on the node reads back unchanged.
        CompatUtils.setStateDescriptionOf(node, "on")
        assertEquals("on", CompatUtils.getStateDescriptionOf(node))
    }
}
