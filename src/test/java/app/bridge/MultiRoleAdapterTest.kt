/*
 * Robolectric tests for MultiRoleAdapter, which is built from an integer and a target and plays
 * unrelated roles depending on that target: profile-install results, connectivity replies and
 * event-sink listening, content URIs, image processing, camera feature-group resolution, encoder
 * input buffers, track concatenation, audio sink errors, layout offsets, dial characters and
 * capture-request keys. Tests build short-lived adapters around platform or Robolectric objects.
 * They then check the state of those objects, the log, or replies collected in lists.
 */
package app.bridge

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.profileinstaller.ProfileInstallReceiver
import app.controller.ApiError
import app.controller.DartCall
import app.controller.InstanceManager
import app.controller.ProxyApiChannel
import app.tasks.ImageCapture
import app.tasks.ImageProxy
import app.tasks.RequestedFeatureGroup
import codec.FirebaseRequest
import io.flutter.embedding.engine.dart.DartExecutor
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import platform.compat.TaggedHandler

@RunWith(RobolectricTestRunner::class)
class MultiRoleAdapterTest {
    /**
     * Runs each task on the calling thread, so work handed to the encoder is done before the next
     * assertion.
     */
    private val direct = Executor { it.run() }

    @Test
    fun profileInstallResultSetsTheReceiverResultCode() {
        val receiver = ProfileInstallReceiver()
        // A receiver accepts a result code only while a result is pending, so one is attached
        // first.
        receiver.pendingResult = BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0)
        val error = IOException("disk")
        // The expected outcome of these two calls is result code 7 and two ProfileInstaller log
        // entries: an error carrying the IOException, then a compressed-profile diagnostic.
        MultiRoleAdapter(0, receiver).i(7, error)
        MultiRoleAdapter(0, receiver).h()
        assertEquals(7, receiver.resultCode)
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        assertEquals(Log.ERROR, logs[0].type)
        assertEquals("RESULT_IO_EXCEPTION", logs[0].msg)
        assertEquals(error, logs[0].throwable)
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs[1].msg)
    }

    @Test
    fun connectivityCheckRepliesTheTransportAndTheSinkFollowsListening() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        val adapter = MultiRoleAdapter(0, TaggedHandler(0, manager))
        val replies = ArrayList<Any?>()
        // Each call records what it replies: check answers a one-element list wrapping the
        // transport names, vpn before mobile, and watch answers null.
        adapter.onMethodCall(wb.n_2("check", null), vb.h_2 { replies.add(it) })
        adapter.onMethodCall(wb.n_2("watch", null), vb.h_2 { replies.add(it) })
        assertEquals(listOf(listOf(listOf("vpn", "mobile")), null), replies)

        val receiver = db.d_2()
        val sink = wb.h_2()
        // Separate adapters share one receiver. After onListen its a field holds the sink, and
        // onCancel sets it back to null, so this state lives in the receiver and not in any
        // adapter.
        MultiRoleAdapter(0, receiver).onListen(null, sink)
        assertEquals(sink, receiver.a)
        MultiRoleAdapter(0, receiver).onCancel(null)
        assertNull(receiver.a)
    }

    @Test
    fun contentUriUsesTheMostSpecificRoot() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val adapter = MultiRoleAdapter(0, activity)
        // A file under filesDir maps to the files root, so the URI path becomes
        // /files/img/a%20b.png, with the space percent-encoded.
        val file = File(activity.filesDir, "img/a b.png")
        assertEquals("content://am.mv.driver.files/files/img/a%20b.png",
            adapter.getContentUriForFile(file, "am.mv.driver.files").toString())
        try {
            // A path outside every configured root throws IllegalArgumentException naming that
            // path.
            adapter.getContentUriForFile(File("/etc/hosts"), "am.mv.driver.files")
            fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("Failed to find configured root that contains /etc/hosts", e.message)
        }
    }

    /**
     * Every packet here carries rotation 90, passed twice, and an identity matrix; the size is the
     * image's full size, and only the image, crop and exif vary.
     */
    private fun packet(image: ImageProxy, crop: Rect, exif: k0.g_2? = null) =
        h0.b_2(s0.b_2(image, exif, image.c, Size(image.width, image.height), crop, 90, Matrix(), null), 90)

    private fun jpegImage(bytes: ByteArray) =
        ImageProxy(ImageFormat.JPEG, 1, 1, arrayOf(ImageProxy.Plane(ByteBuffer.wrap(bytes), 0, 0)))

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun processImageEncodesYuvCopiesJpegAndAlwaysCloses() {
        // Each plane is filled with byte 100: 64 bytes at stride 8 for the first plane and 16
        // bytes at stride 4 for each of the other two, that is an 8×8 grid and two 4×4 grids.
        val plane = { size: Int, stride: Int -> ImageProxy.Plane(ByteBuffer.wrap(ByteArray(size) { 100 }), stride, 1) }
        val yuv = ImageProxy(ImageFormat.YUV_420_888, 8, 8, arrayOf(plane(64, 8), plane(16, 4), plane(16, 4)))
        // The crop Rect(2, 2, 6, 8) is 6 − 2 = 4 wide and 8 − 2 = 6 tall, so the result is a 4×6
        // JPEG; 256 is the value of ImageFormat.JPEG.
        val encoded = MultiRoleAdapter(0, null).processImage(packet(yuv, Rect(2, 2, 6, 8))) as s0.b_2
        assertEquals(256, encoded.c)
        assertEquals(Size(4, 6), encoded.d)
        val jpeg = encoded.a as ByteArray
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size, bounds)
        assertEquals(4, bounds.outWidth)
        assertEquals(6, bounds.outHeight)
        // The exif written with the JPEG holds the cropped width 4 and the 90-degree rotation as
        // its orientation.
        assertEquals(4, encoded.b!!.a.a.getAttributeInt(android.media.ExifInterface.TAG_IMAGE_WIDTH, 0))
        assertEquals(android.media.ExifInterface.ORIENTATION_ROTATE_90,
            encoded.b!!.a.a.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, 0))
        assertTrue(yuv.closed)

        val exif = k0.g_2(m2.g_2(jpeg.inputStream()))
        // A broken marker chain before the scan: the data is trimmed to the next start-of-image.
        val bytes = byteArrayOf(-1, -40, 1, 2, 3, -1, -40, -1, -39)
        // With IncorrectJpegMetadataQuirk passed, the copy starts at index 5, where the pair -1,
        // -40 occurs again.
        val copied = MultiRoleAdapter(IncorrectJpegMetadataQuirk())
            .processImage(packet(jpegImage(bytes), Rect(), exif)) as s0.b_2
        assertArrayEquals(byteArrayOf(-1, -40, -1, -39), copied.a as ByteArray)
        // With no second pair after the first, here just a trailing -1, the bytes are kept whole.
        val trailingMarker = byteArrayOf(-1, -40, 1, 2, -1)
        val kept = MultiRoleAdapter(IncorrectJpegMetadataQuirk())
            .processImage(packet(jpegImage(trailingMarker), Rect(), exif)) as s0.b_2
        assertArrayEquals(trailingMarker, kept.a as ByteArray)
        // Built with 25 and another target, the adapter copies the same bytes unchanged.
        val plain = MultiRoleAdapter(25, io.flutter.view.b_2(null)).processImage(packet(jpegImage(bytes), Rect(), exif)) as s0.b_2
        assertArrayEquals(bytes, plain.a as ByteArray)

        // NV21 is neither YUV_420_888 nor JPEG, so it is rejected with its format value 17 in the
        // message, and the image is still closed.
        val other = ImageProxy(ImageFormat.NV21, 1, 1, arrayOf())
        try {
            MultiRoleAdapter(0, null).processImage(packet(other, Rect()))
            fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("Unexpected format: 17", e.message)
        }
        assertTrue(other.closed)
    }

    /**
     * E is a kind with no branch in resolveFeatureGroup, so passing it throws
     * NoWhenBranchMatchedException.
     */
    private enum class Kind { A, B, C, D, E }

    /**
     * A feature of a fixed kind that reports itself supported for any group and camera unless
     * built with supported = false; toString gives its name, so sets read clearly in failures.
     */
    private class Feature(val name: String, val kind: Kind, val supported: Boolean = true) : d0.a_2 {
        override fun a() = kind
        override fun b(group: RequestedFeatureGroup, cameraInfo: i0.f0_2) = supported
        override fun toString() = name
    }

    @Test
    fun featureGroupsResolveIncludeFirstAndLabelByKind() {
        val required = Feature("R", Kind.A)
        val a = Feature("A", Kind.A)
        val b = Feature("B", Kind.B)
        val group = RequestedFeatureGroup(setOf(required), listOf())
        val visited = ArrayList<Set<Any?>>()
        // The camera takes only the candidates without A.
        val cameraInfo = object : i0.f0_2 {
            override fun a(resolved: e0.c_2, group: RequestedFeatureGroup): Boolean {
                visited.add(resolved.a)
                return a !in resolved.a
            }
        }
        // Candidates are tried include-first in list order: A and B together, then A alone, then B
        // alone. The first set the camera accepts, the required feature plus B, is the result, and
        // the required feature is in every set asked about.
        val result = MultiRoleAdapter(0, cameraInfo).resolveFeatureGroupRec(group, arrayListOf(a, b), 0, listOf())
        assertEquals(g0.a_2(e0.c_2(setOf(required, b))), result)
        assertEquals(listOf(setOf(required, a, b), setOf(required, a), setOf(required, b)), visited)
        assertEquals(listOf(required, b), (result as g0.a_2).a.a.toList())
        val unsupported = Feature("U", Kind.A, supported = false)
        assertEquals(g0.b_2.a, MultiRoleAdapter(0, cameraInfo).resolveFeatureGroupRec(RequestedFeatureGroup(setOf(unsupported), listOf()), arrayListOf(), 0, listOf()))

        // The label depends on kind and use cases. Kind A with no use cases gives PREVIEW or
        // VIDEO_CAPTURE, and null once an n0.g_2 is present. Kind D gives IMAGE_CAPTURE with that
        // entry and null with an ImageCapture.
        assertEquals("PREVIEW or VIDEO_CAPTURE", MultiRoleAdapter.resolveFeatureGroup(a, listOf())!!.a)
        assertNull(MultiRoleAdapter.resolveFeatureGroup(a, listOf(n0.g_2())))
        assertEquals("IMAGE_CAPTURE", MultiRoleAdapter.resolveFeatureGroup(Feature("D", Kind.D), listOf(n0.g_2()))!!.a)
        assertNull(MultiRoleAdapter.resolveFeatureGroup(Feature("D", Kind.D), listOf(ImageCapture())))
        try {
            MultiRoleAdapter.resolveFeatureGroup(Feature("E", Kind.E), listOf())
            fail()
        } catch (e: NoWhenBranchMatchedException) {
        }
    }

    @Test
    fun encoderInputBufferIsAcquiredOrFailed() {
        // The lambda supplies 1234 as the timestamp, and direct runs the encoder's work inline.
        val encoder = FirebaseRequest({ 1234L }, direct)
        val buffer = g1.u_2()
        // Afterwards the buffer holds that timestamp, its h flag is set and its d future is done;
        // a second call on the same buffer throws IllegalStateException.
        MultiRoleAdapter(0, encoder).a(buffer)
        assertEquals(1234L, buffer.presentationTimeUs)
        assertTrue(buffer.h)
        assertTrue(buffer.d.isDone)
        try {
            MultiRoleAdapter(0, encoder).a(buffer)
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("The buffer is submitted or canceled.", e.message)
        }
        // Passing an IllegalStateException leaves error code 0 and logs the acquire failure under
        // the Encoder tag.
        MultiRoleAdapter(0, encoder).e(IllegalStateException("no buffer"))
        assertEquals(0, encoder.errorCode)
        assertEquals("Unable to acquire InputBuffer.", ShadowLog.getLogsForTag("Encoder")[0].msg)
        // A buffer whose termination fails with a codec error is reported with code 1.
        val codecError = android.media.MediaCodec.CodecException::class.java
            .getDeclaredConstructor(Int::class.java, Int::class.java, String::class.java)
            .apply { isAccessible = true }.newInstance(1, 1, "codec")
        // CodecException's constructor is not public, hence the reflection above. A buffer whose d
        // future already failed with it gives error code 1 and logs the exception's message.
        MultiRoleAdapter(0, encoder).a(g1.u_2().apply { d.completeExceptionally(codecError) })
        assertEquals(1, encoder.errorCode)
        assertEquals("codec", ShadowLog.getLogsForTag("Encoder")[1].msg)
    }

    @Test
    fun tracksAudioErrorsAndLayoutOffsets() {
        val events = ArrayList<String>()
        val callback = object : l3.x0_2 {
            override fun g(source: l3.z0_2) { events.add("continue") }
            override fun q(period: Any) { events.add("prepared") }
        }
        val first = f3.k_2(l3.g1_2(arrayOf(s2.p0_2("a"), s2.p0_2("b"))))
        val second = f3.k_2(l3.g1_2(arrayOf(s2.p0_2("c"))))
        val period = f3.l_2(callback, listOf(first, second))
        // J is still null after the first concatenateTracks and holds a, b, c in source order
        // after the second.
        MultiRoleAdapter(0, period).concatenateTracks()
        assertNull(period.J)
        MultiRoleAdapter(0, period).concatenateTracks()
        assertEquals(listOf("a", "b", "c"), (0 until period.J!!.a).map { period.J!!.a(it)!!.c })
        MultiRoleAdapter(0, period).g(period)
        assertEquals(listOf("prepared", "continue"), events)

        val received = ArrayList<Any?>()
        val error = Exception("sink")
        // The error goes through a handler on the main looper, so nothing arrives until the looper
        // idles; then the listener gets 6 with the error.
        MultiRoleAdapter(0, b3.q0(b3.m_2(Handler(Looper.getMainLooper())) { kind, value -> received.add(listOf(kind, value)) }))
            .onAudioSinkError(error)
        assertTrue(received.isEmpty())
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(listOf(6, error)), received)

        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context).apply { setPadding(0, 7, 0, 9) }
        val child = View(context)
        val params = g5.u_2(10, 10).apply { topMargin = 4; bottomMargin = 4; a.top = 8; a.bottom = 6 }
        parent.addView(child)
        child.layoutParams = params
        parent.bottom = 1080
        child.layout(0, 100, 10, 300)
        val layout = MultiRoleAdapter(0, g5.t_2(parent))
        // The expected values agree with the child's edges widened by its margins and the extras
        // on params.a: 100 − 4 − 8 = 88 and 300 + 4 + 6 = 310. The parent's values are its bottom
        // less its bottom padding, 1080 − 9 = 1071, and its top padding, 7.
        assertEquals(88, layout.f(child))
        assertEquals(310, layout.p(child))
        assertEquals(1071, layout.m())
        assertEquals(7, layout.j())
        assertEquals(child, layout.o(0))
        assertTrue("0123456789#*".all { MultiRoleAdapter.isDialChar(it.code) })
        assertFalse(MultiRoleAdapter.isDialChar('+'.code))
    }

    @Test
    fun captureRequestKeyIsSentOnceOnItsChannel() {
        val messenger = DartExecutor()
        val sent = ArrayList<Any?>()
        val channel = "dev.flutter.pigeon.camera_android_camerax.CaptureRequestKey.pigeon_newInstance"
        // The handler records each message and answers with a one-element list holding null, which
        // shows up as a success with null.
        messenger.setMessageHandler(channel) { message, reply -> sent.add(message); reply.reply(listOf(null)) }
        val codec = object : wb.m_2 {
            override fun a(message: Any?) = message
            override fun b(message: Any?) = message
        }
        val api = ProxyApiChannel(messenger, InstanceManager(MultiRoleAdapter(6, null)), codec)
        val results = ArrayList<Result<Any?>>()
        val key = android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE
        MultiRoleAdapter(0, api).createCaptureRequestKey(key, DartCall { results.add(it) })
        MultiRoleAdapter(0, api).createCaptureRequestKey(key, DartCall { results.add(it) })
        // Two creates for one key send a single message and deliver a single result, and the key
        // stays registered in the instance manager.
        assertEquals(listOf(listOf(65536L)), sent)
        assertEquals(listOf(Result.success<Any?>(null)), results)
        assertTrue(api.instanceManager.containsInstance(key))

        // Once ignoreCallsToDart is set, a new key gets an ApiError with code ignore-calls-error
        // as its result.
        api.ignoreCallsToDart = true
        MultiRoleAdapter(0, api).createCaptureRequestKey(android.hardware.camera2.CaptureRequest.CONTROL_MODE, DartCall { results.add(it) })
        assertEquals("ignore-calls-error", (results[1].exceptionOrNull() as ApiError).code)
    }
}
