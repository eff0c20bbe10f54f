/*
 * Robolectric tests cover a WebView plugin's Pigeon bridge along with helpers run through the same
 * dispatch classes. The areas checked are WebViewClient events sent to Dart, reply decoding,
 * host-side calls, display listeners, surface swaps, Firebase app creation, Mapbox GeoJSON
 * updates, an SQLite event store and camera capture callbacks. Messages bound for Dart are caught
 * by handlers registered on a DartExecutor, each recording what it gets and replying with a fixed
 * answer. A pass-through codec lets those messages be compared as plain lists. Several paths post
 * work to the main looper, so tests idle it before checking. Objects with no usable constructor
 * are allocated without running one.
 */
package webview.mapbox

import android.content.ContentValues
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.hardware.display.DisplayManager
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Size
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import app.bridge.MultiRoleAdapter
import app.controller.InstanceManager
import app.tasks.DispatchRunnable
import app.tasks.SurfaceHandle
import cc.FirebaseAppRegistry
import cc.FirebaseAppResult
import cc.FirebaseOptionsHolder
import com.mapbox.maps.GeoJSONSourceData
import com.mapbox.maps.MapLoadingError
import com.mapbox.maps.MapLoadingErrorType
import com.mapbox.maps.MapboxStyleManager
import display.DisplayListeners
import eventstore.EventDatabase
import eventstore.StoreConfig
import functions.CallbackFunction
import io.flutter.embedding.engine.dart.DartExecutor
import java.lang.reflect.Proxy
import java.util.concurrent.ExecutionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import reply.ReplyResult
import ui.ViewPresenter

@RunWith(RobolectricTestRunner::class)
class WebViewPluginTest {
    private val context = RuntimeEnvironment.getApplication()
    private val messenger = DartExecutor()
    /**
     * JUnit makes a new test object for each test, so instances held here do not carry over
     * between tests.
     */
    private val instances = InstanceManager(MultiRoleAdapter(6, null))
    /**
     * Both methods hand the message back unchanged, so the handlers see the raw argument list.
     */
    private val codec = object : wb.m_2 {
        override fun a(message: Any?) = message
        override fun b(message: Any?) = message
    }
    /**
     * Every message caught by listen, in arrival order.
     */
    private val sent = ArrayList<Any?>()

    /**
     * Registers a handler on the WebViewClient channel for the given method. The handler records
     * the incoming message and replies with answer.
     */
    private fun listen(method: String, answer: Any?) = messenger.setMessageHandler("dev.flutter.pigeon.webview_flutter_android.WebViewClient.$method") { message, reply ->
        sent.add(message)
        reply.reply(answer)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> blank(type: Class<T>): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type) as T
    }

    @Test
    fun clientEventsReachDartOnlyForHeldInstances() {
        val client = WebViewInstance(WebViewInstance.Api(WebViewInstance.Registrar(instances, messenger, codec)))
        val view = WebView(context)
        val (dontResend, resend) = Message.obtain() to Message.obtain()
        for (method in listOf("onFormResubmission", "onReceivedSslError", "onReceivedRequestError", "onReceivedHttpError", "doUpdateVisitedHistory")) {
            listen(method, listOf(null))
        }
        // The client is not yet in the instance manager, so nothing is sent even after the looper
        // runs.
        client.onFormResubmission(view, dontResend, resend)
        ShadowLooper.idleMainLooper()
        assertTrue(sent.isEmpty())
        instances.addHostCreatedInstance(client)
        val (sslHandler, sslError) = blank(SslErrorHandler::class.java) to SslError(SslError.SSL_UNTRUSTED, null as SslCertificate?, "https://a.am")
        // The proxy answers equals by identity and returns null for every other method, which is
        // what the list comparison below needs.
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { proxy, method, args ->
            if (method.name == "equals") proxy === args[0] else null
        } as WebResourceRequest
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "host"
        }
        val response = WebResourceResponse("text/html", "utf-8", null)
        // Once the client is held, each event is posted rather than sent at once, so sent stays
        // empty until the main looper is idled.
        client.onFormResubmission(view, dontResend, resend)
        client.onReceivedSslError(view, sslHandler, sslError)
        client.onReceivedError(view, request, error)
        client.onReceivedHttpError(view, request, response)
        client.doUpdateVisitedHistory(view, "https://a.am", true)
        assertTrue(sent.isEmpty())
        ShadowLooper.idleMainLooper()
        // Each message lists the client and the view, followed by the callback's own arguments in
        // order.
        assertEquals(listOf(listOf(client, view, dontResend, resend), listOf(client, view, sslHandler, sslError), listOf(client, view, request, error),
            listOf(client, view, request, response), listOf(client, view, "https://a.am", true)), sent)

        val callback = CallbackFunction(4)
        // A three-element reply becomes a failed Result built from its first element. A reply that
        // is not a list becomes a "channel-error" failure. A one-element list holding null
        // succeeds.
        VoidReply(0, callback).c(listOf("bad", "no", null))
        assertEquals("bad", ((callback.result as Result<*>).exceptionOrNull() as ic.a_2).r)
        ChannelReply(2, callback).c("not a list")
        assertEquals("channel-error", ((callback.result as Result<*>).exceptionOrNull() as ic.a_2).r)
        ChannelReply(2, callback).c(listOf(null))
        assertTrue((callback.result as Result<*>).isSuccess)
    }

    @Test
    fun hostCallsStoreValuesAndDecodeReplies() {
        val client = ic.u0_2(null)
        val reply = v.l2_2(0)
        // With the object from ic.u0_2 and true, the handler replies [null]. A plain WebViewClient
        // makes it reply with a list that starts with "IllegalStateException".
        WebClientHandler(3).f(listOf(client, true), reply)
        assertEquals(listOf(null), reply.a)
        assertTrue(client.b)
        WebClientHandler(3).f(listOf(WebViewClient(), true), reply)
        assertEquals("IllegalStateException", (reply.a as List<*>)[0])

        // The id 7 in the call becomes the key under which a WebStorage is held. The private
        // instances map is read by reflection to confirm it.
        PigeonHandler(1, ic.k_2(c1.k_2(instances))).f(listOf(7L), reply)
        assertEquals(listOf(null), reply.a)
        val held = InstanceManager::class.java.getDeclaredField("instances").apply { isAccessible = true }.get(instances) as Map<*, *>
        assertTrue(held[7L] is WebStorage)
        // An error reply list is logged as "code: message" under the WebStorage tag. A non-list
        // reply is logged as a channel-error under the WebViewClient tag.
        PigeonHandler(0, ic.e_2(messenger)).c(listOf("code", "message", null))
        PigeonHandler(3, bc.v_2(messenger)).c(42)
        assertEquals("code: message", ShadowLog.getLogsForTag("WebStorage")[0].msg)
        assertTrue(ShadowLog.getLogsForTag("WebViewClient")[0].msg.startsWith("channel-error"))
    }

    @Test
    fun helpersWrapValuesSwapListenersAndInstallSurfaces() {
        val callback = CallbackFunction(0)
        // Whether the second argument is 0 or 1, the received value ends up in a ReplyResult on
        // the callback.
        ReplyCallback(callback, 0).onReceiveValue(true)
        assertEquals(ReplyResult(true), callback.result)
        ReplyCallback(callback, 1).onReceiveValue("text")
        assertEquals(ReplyResult("text"), callback.result)

        val manager = context.getSystemService(DisplayManager::class.java)!!
        // Listeners present before observeDisplays are removed from the later snapshot, so only
        // the one it added remains.
        val before = DisplayListeners.getDisplayListeners(manager)
        val observer = DisplayChannel(pigeon.InstanceHandle(context), 0).observeDisplays()
        val added = DisplayListeners.getDisplayListeners(manager).apply { removeAll(before) }
        assertEquals(1, added.size)
        // The added listener is a DisplayListenerCallback whose listeners list holds the observer.
        assertEquals(listOf(observer), (added[0] as DisplayListenerCallback).listeners)
        // The display change is delivered only after the main looper runs, and the observer then
        // records display id 0.
        ShadowDisplayManager.changeDisplay(0, "w400dp")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(0), observer.changes)

        val presenter = ViewPresenter()
        val old = SurfaceHandle().also { presenter.currentSurface = it }
        val surface = SurfaceHandle()
        // Running the task closes the surface being shown, shows the new one and makes the
        // presenter visible.
        WebViewCallbackTask(presenter, surface, render.SurfaceConfig(4, 3, 1), true, 1).run()
        assertTrue(old.isClosed)
        assertSame(surface, presenter.shown)
        assertTrue(presenter.isVisible)

        val request = app.tasks.SurfaceRequest(Size(4, 3))
        // The release listener installed on the request holds the same surface as the request.
        WebClientHandler(0).a(request)
        assertSame(request.surface, (request.releaseListener as n0.d_2).surface)
        val id3 = WebClientHandler(0)
        assertTrue(id3.e(3, 67, 79, 77, 77) && id3.e(2, 77, 76, 76, 0) && !id3.e(3, 77, 76, 76, 0))
    }

    @Test
    fun firebaseAppStartsWithItsOptions() {
        // customDatabaseUrl ends up recorded under the app name in
        // FirebaseAppRegistry.databaseUrls.
        val options = FirebaseOptionsHolder("key", "1:app", "sender", "project").apply { customDatabaseUrl = "https://db" }
        val task = u7.j()
        // The task completes with an app named after the name passed in, "second".
        DispatchRunnable(FirebaseAppRegistry(context), options, "second", task, 1).run()
        assertEquals("second", (task.a.get() as FirebaseAppResult).name)
        assertEquals("https://db", FirebaseAppRegistry.databaseUrls["second"])
        // A null API key and an empty application id each fail the task with their own message.
        // The message surfaces as the cause of the ExecutionException thrown by get.
        for ((missing, message) in listOf(FirebaseOptionsHolder(null, "1:app", null, null) to "ApiKey must be set.",
            FirebaseOptionsHolder("key", "", null, null) to "ApplicationId must be set.")) {
            val failed = u7.j()
            DispatchRunnable(FirebaseAppRegistry(context), missing, "third", failed, 1).run()
            try {
                failed.a.get()
            } catch (e: ExecutionException) {
                assertEquals(message, e.cause!!.message)
            }
        }
    }

    @Test
    fun geoJsonDataIsSetOrItsFailureReported() {
        val errors = ArrayList<MapLoadingError>()
        // The style is built with the source "roads", and every MapLoadingError it reports is
        // collected in errors.
        val style = MapboxStyleManager({ errors.add(it) }, "roads")
        val results = ArrayList<Any?>()
        // Setting data on that source stores the data id and data under the source id and reports
        // a non-error result.
        DispatchRunnable(geojson.GeoJsonSourceRequest("roads"), l3.StyleSourceHost(style),
            l3.StyleDataRequest("d1", GeoJSONSourceData("{}")), l3.StyleResultCallback { results.add(it.isError) }, 7).run()
        assertEquals(listOf(false), results)
        assertEquals("d1" to GeoJSONSourceData("{}"), style.sources["roads"])

        // The handler is built lazily for the main looper. The error for "rivers", which the style
        // lacks, appears only after that looper is idled.
        val holder = t9.GeoJsonSourceHolder("rivers", lazy { Handler(Looper.getMainLooper()) })
        DispatchRunnable(style, holder, "d2", GeoJSONSourceData("[]"), 8).run()
        ShadowLooper.idleMainLooper()
        assertEquals(MapLoadingErrorType.SOURCE, errors[0].type)
        assertEquals("rivers", errors[0].sourceId)
        // The message is JSON holding the data id and the reason.
        assertEquals("""{"dataId":"d2","message":"setStyleGeoJSONSourceData error: Source rivers is not in style"}""", errors[0].message)
    }

    @Test
    fun eventStoreUpkeepRunsOnSqlite() {
        // The clock always reads 1,000,000 ms, so every age the store computes is fixed.
        val store = EventDatabase(context, "events.db", { 1_000_000L }, StoreConfig(10, 600_000L))
        // Rows get ids 1 to 5 in insert order, so rows 4 and 5 are the ones stamped 400,000 and
        // 900,000.
        for ((time, transport) in listOf(100L to "a", 200L to "a", 300L to "b", 400_000L to "a", 900_000L to "b")) {
            store.database().insert("events", null, ContentValues().apply {
                put("backend_name", "cct"); put("priority", 0); put("transport_name", transport)
                put("timestamp_ms", time); put("payload", byteArrayOf(1))
            })
        }
        // Four drops for transport "a" are recorded as CACHE_FULL before upkeep runs.
        store.recordDropped(4, reporting.DropReason.CACHE_FULL, "a")
        // Three rows are removed: those stamped 100, 200 and 300, all below 1,000,000 − 600,000 =
        // 400,000. The row stamped exactly 400,000 stays.
        assertEquals(3, PigeonHandler(16, store).e())
        val metrics = PigeonHandler(15, store).e() as n6.a_2
        // Removed rows are counted as MESSAGE_TOO_OLD per transport, two for "a" and one for "b",
        // alongside the earlier CACHE_FULL count. The window runs from 0 to the clock's 1,000,000.
        assertEquals(setOf("a" to listOf(reporting.DropReason.CACHE_FULL to 4L, reporting.DropReason.MESSAGE_TOO_OLD to 2L),
            "b" to listOf(reporting.DropReason.MESSAGE_TOO_OLD to 1L)), metrics.b.toSet())
        assertEquals(0L to 1_000_000L, metrics.a)

        val uploader = l8.h_2()
        // Only the two remaining rows, ids 4 and 5, reach the uploader, each paired with 1.
        PigeonHandler(0, w8.t_2().apply { s_2 = store; t = uploader }).e()
        assertEquals(listOf(4L to 1, 5L to 1), uploader.uploaded.map { it.first.id to it.second })

        // Clearing empties the log_event_dropped table and moves the window start up to the
        // current clock time.
        PigeonHandler(17, q6.f_2(store)).e()
        assertEquals(0L, android.database.DatabaseUtils.queryNumEntries(store.database(), "log_event_dropped"))
        assertEquals(1_000_000L to 1_000_000L, (PigeonHandler(15, store).e() as n6.a_2).a)
    }

    @Test
    fun captureCallbacksReachTheHolder() {
        val calls = ArrayList<String>()
        val holder = v.CaptureCallbackHolder(object : CameraCaptureSession.CaptureCallback() {
            override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) { calls.add("completed") }
            override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest, partial: android.hardware.camera2.CaptureResult) { calls.add("progressed") }
            override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: android.hardware.camera2.CaptureFailure) { calls.add("failed") }
        })
        // CameraCaptureSession is abstract, so its implementation class is allocated without a
        // constructor.
        val session = blank(Class.forName("android.hardware.camera2.impl.CameraCaptureSessionImpl")) as CameraCaptureSession
        val request = blank(CaptureRequest::class.java)
        // The last argument selects the callback: 10 gives completed, 11 progressed and 12 failed,
        // in that order.
        DispatchRunnable(holder, session, request, blank(TotalCaptureResult::class.java), 10).run()
        DispatchRunnable(holder, session, request, blank(TotalCaptureResult::class.java), 11).run()
        DispatchRunnable(holder, session, request, blank(android.hardware.camera2.CaptureFailure::class.java), 12).run()
        assertEquals(listOf("completed", "progressed", "failed"), calls)
    }
}
