/*
 * Robolectric tests for controller-side message handlers and helpers. They cover the live-data and
 * pending-recording APIs answered through handlers picked by an integer, a registrar's codec and
 * instance manager, native callback results, display orientation, and results handed to an
 * orientation host or lifecycle adapter. Replies are read through the reply helper, and failing
 * API objects show how exceptions are encoded.
 */
package app.controller

import android.app.Activity
import android.view.Surface
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.z_2
import app.bridge.MultiRoleAdapter
import app.event.MapEvent
import app.fragment.HostedFragment
import app.tasks.TaskResult
import io.flutter.embedding.engine.dart.DartExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ControllerTest {
    /**
     * Passes the message and a new v.l2_2(0) to handler.f and returns that object's a field right
     * after, so only answers given during the call are seen.
     */
    private fun reply(handler: wb.b_2, message: Any?) = v.l2_2(0).also { handler.f(message, it) }.a

    @Test
    fun liveDataApiObservesRemovesAndReadsTheValue() {
        val liveData = z_2<Int>()
        val wrapper = LiveDataWrapper(liveData)
        val seen = ArrayList<Int>()
        val observer = object : Observer<Int> { override fun a(value: Int) { seen.add(value) } }
        val api = LiveDataApi()
        // For LiveDataApiHandler, 0 observes, 1 removes the observer and 2 reads the value; the
        // calls that return nothing answer a one-element list holding null.
        assertEquals(listOf(null), reply(LiveDataApiHandler(api, 0), listOf(wrapper, observer)))
        liveData.k(5)
        assertEquals(listOf(null), reply(LiveDataApiHandler(api, 1), listOf(wrapper)))
        liveData.k(6)
        // Only 5 was seen because the observer was removed before 6 was set, yet reading still
        // returns 6.
        assertEquals(listOf(5), seen)
        assertEquals(listOf(6), reply(LiveDataApiHandler(api, 2), listOf(wrapper)))

        val failing = object : LiveDataApi() {
            override fun removeObserver(wrapper: LiveDataWrapper) = throw ApiError("bad", "no", 3)
            override fun observe(wrapper: LiveDataWrapper, observer: Observer<*>) = throw IllegalStateException("off")
        }
        // An ApiError comes back as its code, message and details. Any other exception comes back
        // as its simple class name, its toString, and a string starting with Cause and the stack
        // trace.
        assertEquals(listOf("bad", "no", 3), reply(LiveDataApiHandler(failing, 1), listOf(wrapper)))
        val error = reply(LiveDataApiHandler(failing, 0), listOf(wrapper, observer)) as List<*>
        assertEquals(listOf("IllegalStateException", "java.lang.IllegalStateException: off"), error.take(2))
        assertTrue((error[2] as String).startsWith("Cause: null, Stacktrace: java.lang.IllegalStateException: off"))
    }

    @Test
    fun pendingRecordingApiConfiguresAndStarts() {
        val pending = z0.n_2()
        val api = PendingRecordingApi()
        // With 0 and true, the same pending object is answered and its g flag is set; 1 sets its h
        // flag.
        assertEquals(listOf(pending), reply(VideoRecordingHandler(api, 0), listOf(pending, true)))
        assertTrue(pending.g)
        reply(VideoRecordingHandler(api, 1), listOf(pending))
        assertTrue(pending.h)
        val events = ArrayList<Any?>()
        // With 2, the listener has received start by the time the reply returns, and the answer
        // wraps the same pending object in its a field.
        val started = reply(VideoRecordingHandler(api, 2), listOf(pending, VideoRecordEventListener { events.add(it) })) as List<*>
        assertSame(pending, (started[0] as z0.q_2).a)
        assertEquals(listOf("start"), events)
    }

    @Test
    fun registrarMakesOneCodecAndItsInstanceManager() {
        val messenger = DartExecutor()
        // Every abstract member is filled with one of two API objects only so the registrar can be
        // built; just its codec and instance manager are checked.
        val registrar = object : ProxyApiRegistrar(messenger) {
            override val videoCaptureHandler = LiveDataApi()
            override val videoCaptureApi = PendingRecordingApi()
            override val liveDataHandler = LiveDataApi()
            override val liveDataApi = PendingRecordingApi()
            override val cameraInfoApi = PendingRecordingApi()
            override val recordingHandler = LiveDataApi()
            override val recordingApi = PendingRecordingApi()
            override val observerHandler = LiveDataApi()
            override val pendingApi = PendingRecordingApi()
            override val cameraControlApi = PendingRecordingApi()
            override val processCameraApi = PendingRecordingApi()
            override val previewHandler = LiveDataApi()
            override val surfaceHandler = LiveDataApi()
            override val previewApi = PendingRecordingApi()
            override val imageCaptureApi = PendingRecordingApi()
            override val streamHandler = LiveDataApi()
            override val imageProxyApi = PendingRecordingApi()
            override val cameraApi = PendingRecordingApi()
            override val systemHandler = LiveDataApi()
            override val permissionApi = PendingRecordingApi()
            override val providerApi = PendingRecordingApi()
        }
        assertSame(registrar.getCodec(), registrar.getCodec())
        // The instance manager's finalization listener is an adapter whose target is a delegate
        // holding the same messenger the registrar was given.
        val delegate = (registrar.instanceManager.finalizationListener as MultiRoleAdapter).target as ProxyApiDelegate
        assertSame(messenger, delegate.binaryMessenger)
    }

    @Test
    fun nativeCallbackResultsAreReportedForwardedOrTested() {
        val error = IllegalStateException("lost")
        // Selector 1 logs the result's error under the orientation-change tag and returns null.
        // Selector 2 with no error logs nothing under the observer tag. Selector 4 with true and
        // no error throws NullPointerException.
        assertNull(NativeCallbackHandler(1).invoke(CallbackResult(true, error)))
        assertSame(error, ShadowLog.getLogsForTag("DeviceOrientationManager.onDeviceOrientationChanged")[0].throwable)
        assertNull(NativeCallbackHandler(2).invoke(CallbackResult(false, null)))
        assertTrue(ShadowLog.getLogsForTag("Observer.onChanged").isEmpty())
        try {
            NativeCallbackHandler(4).invoke(CallbackResult(true, null))
            fail()
        } catch (e: NullPointerException) {
        }
        // Other selectors map their input: the tap event becomes ["onTap", 7], the tile region
        // gives its first argument r1, 29 gives true for null, and an unknown -1 gives false.
        assertEquals(listOf("onTap", 7), NativeCallbackHandler(5).invoke(MapEvent("tap", 7)))
        assertEquals("r1", NativeCallbackHandler(26).invoke(com.mapbox.common.TileRegion("r1", 1, 2)))
        assertEquals(true, NativeCallbackHandler(29).invoke(null))
        assertEquals(false, NativeCallbackHandler(-1).invoke(0))
    }

    @Test
    fun displayOrientationAndPostedResults() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = OrientationHost(OrientationHost.Owner(activity, activity))
        // The qualifiers set landscape or portrait, and the shadow sets the default display's
        // rotation, both before each resolver reads them.
        RuntimeEnvironment.setQualifiers("+land")
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_270)
        // Expected: landscape at 270 gives 4, portrait at 180 gives 2, and an owner built with
        // null as its second value gives 1.
        assertEquals(4, DisplayOrientationResolver(host).getDisplayOrientation())
        RuntimeEnvironment.setQualifiers("+port")
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_180)
        assertEquals(2, DisplayOrientationResolver(host).getDisplayOrientation())
        assertEquals(1, DisplayOrientationResolver(OrientationHost(OrientationHost.Owner(activity, null))).getDisplayOrientation())

        val received = ArrayList<Any?>()
        host.listener = OrientationListener { received.add(it) }
        val result = TaskResult(3)
        DeferredResultHandler(host).onResult(result)
        LifecycleCallbackAdapter(0, host).a("seen")
        // Both results are expected at the listener, in call order, once the main looper idles.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(result, "seen"), received)
        // With 1, a fragment built with false and one built with true that has a view raise
        // nothing, while one built with true and no view throws IllegalStateException.
        LifecycleCallbackAdapter(1, HostedFragment(false)).a(object : androidx.lifecycle.q_2 {})
        LifecycleCallbackAdapter(1, HostedFragment(true).apply { view = View(activity) }).a(object : androidx.lifecycle.q_2 {})
        try {
            LifecycleCallbackAdapter(1, HostedFragment(true)).a(object : androidx.lifecycle.q_2 {})
            fail()
        } catch (e: IllegalStateException) {
        }
    }
}
