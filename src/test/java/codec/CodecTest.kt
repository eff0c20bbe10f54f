/*
 * Robolectric tests that run DispatchTask with various targets. DispatchTask is built with a
 * number and two objects in either order, and the tests check how encoder callbacks, capture
 * results, observable and live data sources, session registries, web view messages and background
 * work react. Further tests cover playlist moves and codec capability lookup. Every executor
 * passed in runs its work at once. Failures are checked through `expectFailure`, which expects a
 * RuntimeException with an exact message.
 */
package codec

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.net.Uri
import android.net.http.SslCertificate
import android.os.Looper
import android.view.View
import androidx.lifecycle.z_2
import app.bridge.MultiRoleAdapter
import app.controller.InstanceManager
import app.tasks.CaptureFailure
import app.tasks.CapturedImage
import camera.CameraController
import camera.CameraHolder
import camera.CameraStateListener
import camera.DeferrableSurface
import camera.ObservableValue
import camera.SessionRegistry
import common.LiveDataHolder
import concurrent.InstanceCallback
import imagecapture.CaptureOutput
import imagecapture.CaptureSession
import io.flutter.embedding.engine.dart.DartExecutor
import java.io.File
import java.util.concurrent.CountDownLatch
import observable.ObservableSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowLooper
import player.TimelineModel
import webview.WebViewChannel
import webview.mapbox.WebViewInstance

@RunWith(RobolectricTestRunner::class)
class CodecTest {
    private val direct = java.util.concurrent.Executor { it.run() }

    /**
     * Only RuntimeException is caught. The AssertionError that fail() raises when the block
     * returns normally is an Error, so it escapes and fails the test.
     */
    private fun expectFailure(message: String, block: () -> Unit) {
        try {
            block()
            fail()
        } catch (e: RuntimeException) {
            assertEquals(message, e.message)
        }
    }

    @Test
    fun encoderCallbacksFollowTheSessionState() {
        val encoder = FirebaseRequest({ 0L }, direct)
        val request = PendingRequest(encoder)
        // CodecException has no public constructor, so the (int, int, String) one is opened
        // through reflection.
        val codecError = MediaCodec.CodecException::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, String::class.java)
            .apply { isAccessible = true }.newInstance(1, 1, "broken")
        DispatchTask(5, codecError, request).run()
        // Before the encoder reaches STARTED, the error is ignored and errorCode stays -1.
        assertEquals(-1, encoder.errorCode)
        encoder.state = FirebaseRequest.State.STARTED
        DispatchTask(request, codecError, 5).run()
        // Once started, the error code 1 is recorded and the same exception is forwarded to the
        // callback.
        assertEquals(1, encoder.errorCode)
        assertSame(codecError, encoder.callback.error)

        encoder.hasTimeLapse = true
        encoder.settings = Settings(5, 30)
        val format = MediaFormat()
        DispatchTask(6, format, request).run()
        assertSame(format, encoder.callback.outputConfig!!.value)
        // With time lapse on, the output format is given the enable flag 1 and the first Settings
        // value, 5, as its rate.
        assertEquals(listOf(1, 5), listOf(format.getInteger("time-lapse-enable"), format.getInteger("time-lapse-fps")))
        request.codecReset = true
        // After a codec reset, a new output format is dropped and the earlier one stays in place.
        DispatchTask(6, MediaFormat(), request).run()
        assertSame(format, encoder.callback.outputConfig!!.value)

        val output = CodecOutput(3, MediaCodec.BufferInfo())
        DispatchTask(8, encoder.callback, output).run()
        assertEquals(listOf(output), encoder.callback.outputs)
    }

    @Test
    fun capturedResultsReachTheOutputListener() {
        val results = ArrayList<Any?>()
        val listener = CaptureOutput.Listener(File("/photos/a.jpg"), plugin.ResultSink { results.add(it) })
        val task = CaptureTask(CaptureOutput(direct, listener))
        val image = CapturedImage()
        // The capture future is completed first, so the image and saved result below are delivered
        // rather than held back.
        task.captureFuture.set(null)
        DispatchTask(12, CaptureSession(task), image).run()
        DispatchTask(13, CaptureSession(task), SavedResult(Uri.parse("content://a"))).run()
        assertEquals(listOf(image), listener.received)
        assertEquals(listOf("/photos/a.jpg"), results)
        // After the image and the saved result, the listener has the image, the sink has the file
        // path and the completion future is done.
        assertTrue(task.completion.future.isDone)

        val aborted = CaptureTask(CaptureOutput(direct, listener)).apply { aborted = true }
        val dropped = CapturedImage()
        DispatchTask(12, CaptureSession(aborted), dropped).run()
        DispatchTask(15, CaptureSession(aborted), CaptureFailure("x")).run()
        // On an aborted task, a delivered image is closed instead of passed on, and the failure
        // reaches no listener either.
        assertTrue(dropped.closed)
        assertEquals(1, listener.received.size)
        // Building the output with a null listener makes delivery throw with this message.
        expectFailure("One and only one callback is allowed.") { DispatchTask(17, CaptureOutput(direct, null), CaptureFailure("x")).run() }
    }

    @Test
    fun cameraStateAndObservables() {
        val state = z_2<Any?>()
        val listener = CameraStateListener()
        DispatchTask(20, CameraController(state), listener).run()
        state.k("OPEN")
        DispatchTask(19, CameraHolder(CameraController(state)), listener).run()
        state.k("CLOSED")
        // Only OPEN is seen, so running task 19 stops the listener from receiving later states
        // such as CLOSED.
        assertEquals(listOf("OPEN"), listener.states)

        val liveData = z_2<Any?>()
        val empty = InstanceCallback()
        DispatchTask(24, ObservableSource(liveData), empty).run()
        // join wraps the failure in a CompletionException whose message is the cause's toString,
        // which is why the class name appears before the text.
        expectFailure("java.lang.IllegalStateException: Observable has not yet been initialized with a value.") { empty.future.join() }
        liveData.k(ObservableValue(7))
        val value = InstanceCallback()
        DispatchTask(24, ObservableSource(liveData), value).run()
        // Once a value is present, the future completes with its content 7.
        assertEquals(7, value.future.join())

        val holder = LiveDataHolder()
        val seen = CameraStateListener()
        holder.e(seen)
        val source = z_2<Any?>()
        DispatchTask(28, holder, source).run()
        source.k("fed")
        assertEquals(listOf("fed"), seen.states)
        assertEquals(1, holder.sources.size)
        // Adding the same source a second time throws with this message.
        expectFailure("This source was already added with the different observer") { DispatchTask(28, holder, source).run() }
        // A source added before any observer is plugged by the first and unplugged by the last.
        val late = LiveDataHolder()
        val lateSource = z_2<Any?>()
        DispatchTask(28, late, lateSource).run()
        val lateSeen = CameraStateListener()
        late.e(lateSeen)
        // The observer is added twice yet removed once, after which activeCount is 0 and the later
        // value no longer reaches it.
        late.e(lateSeen)
        lateSource.k("plugged")
        late.i(lateSeen)
        lateSource.k("unplugged")
        assertEquals(listOf("plugged"), lateSeen.states)
        assertEquals(0 to "plugged", late.activeCount to late.d())

        val registry = SessionRegistry()
        val camera = CameraHolder(CameraController(state))
        registry.cameras.add(camera)
        val released = InstanceCallback().also { registry.releaseCompleter = it }
        DispatchTask(21, registry, camera).run()
        // Handing the registered camera to the registry completes its release completer.
        assertTrue(released.future.isDone)

        val surface = DeferrableSurface()
        // usedCount is shared across all surfaces, so it is read before termination and compared
        // relative to that reading.
        val used = DeferrableSurface.usedCount.get()
        surface.terminationFuture.complete(null)
        assertEquals(used - 1, DeferrableSurface.usedCount.get())

        val messenger = DartExecutor()
        val posted = ArrayList<Any?>()
        messenger.setMessageHandler("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage") { message, reply -> posted.add(message); reply.reply(listOf(null)) }
        val instances = InstanceManager(MultiRoleAdapter(6, null))
        // The codec object returns each message unchanged in both directions, so the posted
        // payload can be compared directly.
        val channel = WebViewChannel(WebViewChannel.Api(WebViewInstance.Registrar(instances, messenger, object : wb.m_2 {
            override fun a(message: Any?) = message
            override fun b(message: Any?) = message
        })))
        // The channel is not yet registered, so "before" is never posted. After registration, the
        // message goes out as the channel paired with its text.
        DispatchTask(27, channel, "before").run()
        instances.addHostCreatedInstance(channel)
        DispatchTask(27, channel, "hello").run()
        assertEquals(listOf(listOf(channel, "hello")), posted)

        val latch = CountDownLatch(1)
        // The work's exception propagates, but the latch is still counted down.
        expectFailure("work failed") { DispatchTask(99, work.BackgroundTask { throw IllegalStateException("work failed") }, latch).run() }
        assertEquals(0L, latch.count)
    }

    @Test
    fun playlistMoveClampsTheTargetAndTellsTheWorker() {
        val model = TimelineModel(Looper.getMainLooper())
        model.items.addAll(listOf("a", "b", "c", "d", "e"))
        model.worker.items.addAll(model.items)
        model.playerState = model.playerState.copy(itemIndex = 1)
        // Target 9 is clamped to the last index 4, so "b" moves to the end and the current item
        // index follows it from 1 to 4.
        model.moveItem(1, 9)
        assertEquals(listOf("a", "c", "d", "e", "b"), model.items)
        assertEquals(4, model.playerState.itemIndex)
        // The worker's copy is updated by a posted message, so it matches only after the looper
        // runs.
        ShadowLooper.idleMainLooper()
        assertEquals(model.items, model.worker.items)
        // Moving an item onto its own index changes nothing.
        model.moveItem(2, 2)
        assertEquals(listOf("a", "c", "d", "e", "b"), model.items)
        val timeline = model.playerState.timeline
        model.moveItem(0, 4)
        // The timeline taken before the move keeps the old order, which shows a move does not
        // alter an existing timeline.
        assertEquals(listOf("a", "c", "d", "e", "b"), timeline.items)
    }

    @Test
    fun codecCapabilitiesAndOrientations() {
        // The codec info describes one AVC encoder at 640x480 with the surface color format.
        val info = MediaCodecInfoBuilder.newBuilder().setName("test.avc").setIsEncoder(true).setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 640, 480))
                .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)).build()
        ).build()
        // Stubs satisfy the abstract members so that only DisplayInfo's constructor and factory
        // are exercised.
        class Capabilities(info: MediaCodecInfo, mime: String) : DisplayInfo(info, mime) {
            override val minCount = 0
            override val maxCount = 0
            override fun getCurrentIndex() = 0
            override fun toX509Certificate(certificate: SslCertificate) = throw UnsupportedOperationException()
            override fun measureStart(measuredView: View) = 0
            override fun measureEnd(choiceView: View) = 0
            override fun dispatchEvent(seen: Int, engaged: Long, isLastEvent: Boolean) {}
        }
        assertTrue(Capabilities(info, MediaFormat.MIMETYPE_VIDEO_AVC).value is MediaCodecInfo.CodecCapabilities)
        // The info offers no AAC capabilities, so construction throws with the mime type in the
        // message.
        expectFailure("Unable to get CodecCapabilities for mime: audio/mp4a-latm") { Capabilities(info, MediaFormat.MIMETYPE_AUDIO_AAC) }
        assertEquals(1, DisplayInfo.createForOrientation(null, 1).getCurrentIndex())
        // Orientation 1 is accepted and becomes the current index, while 2 throws "invalid
        // orientation".
        expectFailure("invalid orientation") { DisplayInfo.createForOrientation(null, 2) }
    }
}
