/*
 * Robolectric tests that call TaskAdapter and related classes against an SQLite-backed event
 * store, track selection parameters, capture futures, completers, options and callback targets.
 * The tests construct TaskAdapter with different leading integers, and each test shows the
 * behavior expected for that integer with the objects passed in. JUnit makes a new test instance
 * for every test, so each test gets its own `store`, whose clock always reads 0 and whose rows are
 * written raw through `insert`. Asynchronous results are checked through `failure`, and every
 * executor here runs its work on the calling thread unless it posts to the main looper.
 */
package camera.capture

import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import app.controller.ControlResult
import app.controller.ControlState
import app.tasks.CameraBootstrap
import app.tasks.FocusAction
import app.tasks.OutputSurfaceRequest
import app.tasks.ProcessorSurface
import app.tasks.RenderSettings
import app.tasks.TransformationInfo
import camera.control.CaptureRequestOptionsBuilder
import cameracore.CaptureConfig
import cameracore.CaptureHost
import cameracore.SurfaceClosedException
import com.mapbox.bindgen.Expected
import com.mapbox.maps.StyleLoaded
import com.mapbox.maps.StylePackLoadProgress
import com.mapbox.maps.mapbox_maps.offline.OfflineController
import config.ConfigOption
import config.MutableOptions
import config.OptionPriority
import delivery.DeliveryContext
import eventstore.EventDatabase
import eventstore.StoreConfig
import eventstore.StoredEvent
import functions.CallbackFunction
import futures.Completer
import futures.PendingResult
import gl.InputFormat
import holder.ValueBox
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import pipeline.PipelineState
import player.FlagSet
import player.FormatGroup
import player.MediaFormat
import priorities.DeliveryPriority
import processing.SurfaceProcessor
import selection.LabeledOption
import selection.SelectionParameters
import selection.SizedOption
import session.CameraHandle
import session.FlashController
import session.FocusControl
import session.SessionController
import session.ZoomControl
import zoom.ZoomValue

@RunWith(RobolectricTestRunner::class)
class TaskAdapterTest {
    /**
     * Runs each Runnable on the calling thread, so work handed to it has finished by the time the
     * call that scheduled it returns.
     */
    private val direct = Executor { it.run() }
    private val store = EventDatabase(RuntimeEnvironment.getApplication(), null, { 0L }, StoreConfig(3, 1000L))

    /**
     * Writes a row directly, with backend "cct", the priority's ordinal, timestamp 1 and a
     * one-byte payload. It returns the new row id, which the tests use as the expected event id.
     */
    private fun insert(priority: DeliveryPriority, transport: String, extras: ByteArray? = null) = store.database().insert("events", null, ContentValues().apply {
        put("backend_name", "cct"); put("priority", priority.ordinal); put("transport_name", transport); put("extras", extras)
        put("timestamp_ms", 1L); put("payload", byteArrayOf(1))
    })

    /**
     * Waits up to five seconds and returns the ExecutionException cause. A successful future
     * raises AssertionError, and a timeout of this get is not caught and escapes as
     * TimeoutException.
     */
    private fun failure(result: async.AsyncResult): Throwable =
        try { result.future.get(5, TimeUnit.SECONDS); throw AssertionError() } catch (e: ExecutionException) { e.cause!! }

    @Test
    fun eventBatchFillsFromOtherPrioritiesWithMetadata() {
        val first = insert(DeliveryPriority.DEFAULT, "a")
        insert(DeliveryPriority.HIGHEST, "h")
        val low = insert(DeliveryPriority.VERY_LOW, "l1")
        insert(DeliveryPriority.VERY_LOW, "l2")
        val second = insert(DeliveryPriority.DEFAULT, "b")
        val tagged = insert(DeliveryPriority.DEFAULT, "x", byteArrayOf(9))
        store.database().insert("event_metadata", null, ContentValues().apply { put("event_id", second); put("name", "k"); put("value", "v") })
        val context = DeliveryContext("cct", DeliveryPriority.DEFAULT, null)
        @Suppress("UNCHECKED_CAST")
        val batch = store.inTransaction(TaskAdapter(0, store, context)) as List<StoredEvent>
        // The batch holds the two DEFAULT rows without extras first, then the earlier VERY_LOW
        // row. The HIGHEST row, the second VERY_LOW row and the row with extras are left out.
        assertEquals(listOf(first, second, low), batch.map { it.id })
        // Metadata is joined per event, so only the row that received a metadata entry gets a
        // non-empty map.
        assertEquals(listOf(emptyMap(), mapOf("k" to "v"), emptyMap()), batch.map { it.event.metadata })
        // The filled-in event keeps its own VERY_LOW priority rather than taking the priority that
        // was queried.
        assertEquals(DeliveryPriority.VERY_LOW, batch[2].context.priority)
        // Querying with extras 9 returns only the row stored with those bytes, so extras take part
        // in the match.
        assertEquals(listOf(tagged), (store.inTransaction(TaskAdapter(0, store, DeliveryContext("cct", DeliveryPriority.DEFAULT, byteArrayOf(9)))) as List<*>).map { (it as StoredEvent).id })
    }

    @Test
    fun eventUpkeepDeletesIdsAndRecordsInvalidPayloads() {
        val kept = insert(DeliveryPriority.DEFAULT, "a")
        val gone = insert(DeliveryPriority.DEFAULT, "b")
        val worker = upload.UploadWorker(store, store)
        // An empty id list is accepted without error before the real deletion of `gone`.
        TaskAdapter(14, worker, listOf<Long>()).execute()
        TaskAdapter(14, worker, listOf(gone)).execute()
        assertEquals(listOf(kept), (store.inTransaction(TaskAdapter(0, store, DeliveryContext("cct", DeliveryPriority.DEFAULT, null))) as List<*>).map { (it as StoredEvent).id })
        // Recording two dropped events for source "src" is expected to store a row with reason 5.
        TaskAdapter(0, worker, hashMapOf("src" to 2)).execute()
        assertEquals(5L, android.database.DatabaseUtils.longForQuery(store.database(),
            "SELECT reason FROM log_event_dropped WHERE log_source = 'src' AND events_dropped_count = 2", null))
    }

    @Test
    fun trackSelectionMarksFormatsWithinTheViewportArea() {
        // The last format has width and height of -1, which lets the test check how a format
        // without known dimensions is marked.
        val group = FormatGroup(MediaFormat(1920, 1080), MediaFormat(3840, 2160), MediaFormat(640, 360), MediaFormat(-1, -1))
        val supports = intArrayOf(4, 4, 4, 4)
        // With these limited parameters, 1920x1080 and 640x360 are marked within the limit, and
        // 3840x2160 and the -1 format are not.
        val limited = TaskAdapter(12, SelectionParameters(720, 1280, true), intArrayOf(7)).create(0, group, supports)
        assertEquals(listOf(true, false, true, false), limited.map { (it as SizedOption).withinLimit })
        // With Int.MAX_VALUE as the first bound and the flag false, every format counts as within
        // the limit, including the -1 one.
        val unbounded = TaskAdapter(12, SelectionParameters(Int.MAX_VALUE, 720, false), intArrayOf(7)).create(0, group, supports)
        assertTrue(unbounded.all { (it as SizedOption).withinLimit })
        // Selector 0 with a label yields one labeled option per format, each carrying the same
        // label.
        assertEquals(List(4) { "audio" }, TaskAdapter(0, SelectionParameters(1, 1, false), "audio").create(0, group, supports).map { (it as LabeledOption).label })
    }

    @Test
    fun captureFuturesOpenSnapshotTimeOutAndRestart() {
        val surface = ProcessorSurface()
        val session = session.CaptureSessionBase()
        // An empty list fails with the message asserted. A list holding null fails with a
        // SurfaceClosedException that names the surface. A list of values completes with that
        // list.
        assertEquals("Unable to open capture session without surfaces", failure(TaskAdapter(24, session, arrayListOf(surface)).apply(listOf<Any>())).message)
        assertSame(surface, (failure(TaskAdapter(24, session, arrayListOf(surface)).apply(listOf(null))) as SurfaceClosedException).surface)
        assertEquals(listOf("s"), TaskAdapter(24, session, arrayListOf(surface)).apply(listOf("s")).future.get())

        val processor = SurfaceProcessor(direct)
        val options = MutableOptions.create().apply { put(CaptureConfig.OPTION_QUALITY, 80) }
        // With a pipeline present and a direct executor, the future is done at once and the
        // processor records one snapshot: the quality 80 paired with 0.
        val ready = TaskAdapter(0, CaptureHost(CameraHandle(PipelineState(ValueBox(processor)))), arrayListOf(CaptureConfig(options))).apply(null)
        assertTrue(ready.future.isDone)
        assertEquals(listOf(80 to 0), processor.snapshots)
        assertEquals("Failed to take picture: pipeline is not ready.",
            failure(TaskAdapter(0, CaptureHost(CameraHandle(PipelineState(null))), arrayListOf(CaptureConfig(options))).apply(null)).message)

        val started = System.nanoTime()
        val flash = FlashController(Executors.newSingleThreadScheduledExecutor())
        // The result never completes, so the adapter's own timeout must fail the future. The
        // elapsed-time check shows it waits at least three seconds. This has to happen inside the
        // five-second wait in `failure`, or that get would throw instead.
        assertTrue(failure(TaskAdapter(22, flash, PendingResult(CompletableFuture())).apply(null)) is TimeoutException)
        assertTrue(System.nanoTime() - started >= TimeUnit.SECONDS.toNanos(3))

        val controller = SessionController()
        // The session controller yields 1, releases the surface and resets itself once.
        assertEquals(1, TaskAdapter(20, controller, surface).apply(null).future.get())
        assertTrue(surface.released && controller.resets == 1)
    }

    @Test
    fun attachSchedulesWorkThatCompletesTheCompleter() {
        // Creates a fresh completer, hands it to attach and returns the label attach gives back
        // together with the completer, so each case can check both.
        fun attach(adapter: TaskAdapter): Pair<Any?, Completer> = Completer(CompletableFuture()).let { adapter.attach(it) to it }
        val bootstrap = CameraBootstrap(direct)
        val (initLabel, init) = attach(TaskAdapter(4, bootstrap, RuntimeEnvironment.getApplication()))
        assertEquals("CameraX initInternal", initLabel)
        // The direct executor lets the bootstrap finish inside attach, so the completer is already
        // done.
        assertTrue(init.future.isDone && bootstrap.initializedAt >= 0)
        val processor = SurfaceProcessor(direct)
        val (glLabel, gl) = attach(TaskAdapter(processor, RenderSettings(1)))
        assertEquals("Init GlRenderer", glLabel)
        assertTrue(gl.future.isDone && processor.renderer.initialized.get())
        val reference = AtomicReference<Any?>()
        val (surfaceLabel, stored) = attach(TaskAdapter(6, OutputSurfaceRequest(OutputSurfaceRequest.CameraInfo(false)), reference))
        // The label begins with a fixed prefix, and the completer itself is stored in the
        // reference.
        assertTrue((surfaceLabel as String).startsWith("SurfaceRequest-surface-recreation("))
        assertSame(stored, reference.get())
        val flash = FlashController(Executors.newSingleThreadScheduledExecutor())
        val (flashLabel, flashed) = attach(TaskAdapter(21, flash, AtomicReference<Any?>()))
        // The flash work is posted to the main looper, so completion and flashOn can only be
        // checked after idling.
        ShadowLooper.idleMainLooper()
        assertEquals("OnScreenFlashStart", flashLabel)
        assertTrue(flashed.future.isDone && flash.flashOn)
        val (focusLabel, focused) = attach(TaskAdapter(23, FocusControl(direct), FocusAction(listOf("center"))))
        // The focus action's future completes with true.
        assertEquals("startFocusAndMetering" to true, focusLabel to focused.future.get())
        val zoom = ZoomControl(direct)
        assertEquals("setZoomRatio", attach(TaskAdapter(25, zoom, ZoomValue(2.5f))).first)
        assertEquals(2.5f, zoom.zoomRatio)
    }

    @Test
    fun optionsCopyKeepsEveryOptionWithItsPriority() {
        val quality = ConfigOption("quality", Int::class.javaObjectType, null)
        val mode = ConfigOption("mode", String::class.java, null)
        // quality is inserted as REQUIRED, while put gives mode OPTIONAL, as the later assertion
        // shows.
        val config = MutableOptions.create().apply { insert(quality, OptionPriority.REQUIRED, 90); put(mode, "fast") }
        val options = CaptureRequestOptionsBuilder.fromConfig(config).options
        // The copy lists mode before quality. That is not insertion order; it matches the
        // alphabetical order of the ids.
        assertEquals(listOf(mode, quality), options.listOptions().toList())
        assertEquals(OptionPriority.REQUIRED to 90, options.retrievePriority(quality) to options.retrieveOption(quality))
        assertEquals(OptionPriority.OPTIONAL to "fast", options.retrievePriority(mode) to options.retrieveOption(mode))
    }

    @Test
    fun callbacksUpdateTheirTargets() {
        val processor = SurfaceProcessor(direct).apply { renderer.init(RenderSettings(0)) }
        val yuv = TaskAdapter(0, processor, OutputSurfaceRequest(OutputSurfaceRequest.CameraInfo(true)))
        yuv.onUpdate(TransformationInfo(true))
        yuv.onUpdate(TransformationInfo(true))
        // Two identical transformation updates cause a single configuration. The renderer takes
        // YUV input because the request's camera info was built with true.
        assertEquals(InputFormat.YUV to 1, processor.renderer.inputFormat to processor.renderer.configurations)

        val requests = messaging.PendingRequests().apply { inFlight["k"] = 1 }
        val task = task.PendingTask(null)
        // then returns the same task object and removes key "k" from the in-flight map.
        assertSame(task, TaskAdapter(0, requests, "k").then(task))
        assertTrue(requests.inFlight.isEmpty())
        val state = ControlState().apply { busy = true }
        // The handler asserts inside itself that busy is already false, which shows the flag is
        // cleared before the result is handed on.
        TaskAdapter(0, state, app.controller.ResultHandler { assertFalse(state.busy) }).deliver(ControlResult(null))

        val listener = MetricsListener()
        val period = media.StyleDataRequest("p")
        // Formats of type 1, 3 and 2 are fed in that order. The assertion shows type 2 lands in
        // the primary entry, 1 in the secondary and 3 in the tertiary, regardless of arrival
        // order.
        for (type in listOf(1, 3, 2)) {
            TaskAdapter(0, CaptureParams(0, null, 0, period, 0, null, 0, period, 0, 0), media.StyleResultCallback(MediaFormat(type, type), 1, type)).invoke(listener)
        }
        assertEquals(listOf(2, 1, 3), listOf(listener.primaryEntry, listener.secondaryEntry, listener.tertiaryEntry).map { (it!!.payload as MediaFormat).width })
        val hub = AnalyticsHub().apply { eventRecords[4] = "seek" }
        // The flag set holding 4 brings the hub's record under key 4 into the listener's first
        // batch.
        TaskAdapter(0, hub, player.TimelineModel(Looper.getMainLooper())).finish(listener, FlagSet(4))
        assertEquals(mapOf(4 to "seek"), listener.batches[0].records)
        val sink = messaging.IntentSink()
        val intent = Intent("done")
        // Completion hands the exact intent object to the sink.
        TaskAdapter(0, sink, intent).onComplete(task)
        assertSame(intent, sink.result.get())

        val callback = CallbackFunction(0)
        // The loaded style's URI string becomes the callback's result.
        TaskAdapter(0, callback, com.mapbox.maps.mapbox_maps.StyleDefaultViewportState()).run(StyleLoaded("mapbox://streets"))
        assertEquals("mapbox://streets", callback.result)
        val offline = OfflineController()
        // Progress is stored under the key "pack" the adapter was built with.
        TaskAdapter(0, offline, "pack").run(StylePackLoadProgress(1, 2))
        assertEquals(StylePackLoadProgress(1, 2), offline.progress["pack"])
        // An Expected with no error and value 5 reaches the callback as Result.success(5).
        TaskAdapter(0, callback, com.mapbox.maps.mapbox_maps.pigeons.FeaturesetDescriptor("f", null, null)).run(Expected<String, Any>(null, 5))
        assertEquals(Result.success<Any?>(5), callback.result)
    }
}
