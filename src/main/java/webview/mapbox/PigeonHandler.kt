/*
 * Routes many unrelated callback interfaces through one class. The constructor's kind picks which
 * branch a method runs, and target is cast to the type that branch expects, so pairing a kind with
 * a target of another type fails with ClassCastException. The database branches of e() read and
 * prune event tables inside SQLite transactions that commit only when every step returns normally.
 * f() replies with [null] on success or a three-element error list, and c() reports a channel
 * error when its input is not a list. The u() branches store or complete a completer and return a
 * label string.
 */
package webview.mapbox

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View
import android.webkit.WebStorage
import app.controller.InstanceManager
import com.mapbox.bindgen.Expected
import com.mapbox.common.location.GetLocationCallback
import com.mapbox.common.location.Location
import com.mapbox.maps.CameraChangedCoalesced
import com.mapbox.maps.CameraChangedCoalescedCallback
import com.mapbox.maps.CameraState
import com.mapbox.maps.extension.style.types.PromoteId
import eventstore.EventDatabase
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import reporting.DropReason
import v.l2_2

/**
 * kind is read by accept, c, e, f and u to choose a branch, while the other methods ignore it and
 * rely only on target's type.
 */
class PigeonHandler(val kind: Int, val target: Any?) :
    wb.c_2, wb.b_2, jc.c_2, v7.e_2, GetLocationCallback, od.p_2, v2.c_2, s6.b_2, l1.j,
    Expected.Transformer<Any, Any>, CameraChangedCoalescedCallback, m0.a_2 {

    // The first argument is not stored; this form always uses kind 27.
    constructor(owner: v.m0_2, stillCapture: i0.t0_2) : this(27, stillCapture)

    /**
     * The call argument is ignored; the same target is returned for every call.
     */
    override fun a(call: sd.i_2): od.q_2 = target as od.q_2

    /**
     * Kind 13 appends to a sink, and every other kind forwards the cue object to a w7.x_2.
     */
    override fun accept(o: Any?) {
        when (kind) {
            13 -> {
                val sink = target as q4.i_2
                val cues = o as q4.a_2
                // The entry pairs cues.b with a value built from cues.a and cues.c, and it is
                // added to sink.c before any check, so it is stored even when it is not passed on.
                val entry = q4.h_2(cues.b, i0.w_2.w(cues.a, cues.c))
                sink.c.add(entry)
                val j0 = sink.j
                // sink.b runs when j0 holds the sentinel -9223372036854775807 or when cues.b is at
                // or after j0. For example, j0 = 5,000 with cues.b = 4,000 only stores the entry,
                // while cues.b = 5,000 also passes it to sink.b.
                if (j0 == -9223372036854775807L || cues.b >= j0) {
                    sink.b(entry)
                }
            }
            else -> {
                (target as w7.x_2).a(o as q4.a_2)
            }
        }
    }

    /**
     * target is cast only as a type check, and its value is not used; o is returned unchanged
     * after its cast.
     */
    override fun applyValue(o: Any?): Any? {
        target as n4.k_2
        return o as n4.r_2
    }

    /**
     * Returns true as soon as view is an instance of any listed class; an empty array returns
     * false.
     */
    override fun b(view: View): Boolean {
        val classes = target as Array<Class<*>>
        for (cls in classes) {
            if (cls.isInstance(view)) {
                return true
            }
        }
        return false
    }

    /**
     * Every branch handles a reply the same way and differs only in the label and the channel
     * name. A list of more than one element becomes an ic.a_2 passed to a_2.p, a list of one or
     * zero elements does nothing, and any non-list reports a channel error through a_2.s.
     */
    override fun c(o: Any?) {
        when (kind) {
            0 -> {
                val binaryMessenger = (target as ic.e_2).s
                if (o is List<*>) {
                    if (o.size > 1) {
                        com.mapbox.maps.mapbox_maps.pigeons.a_2.p(
                            ic.a_2(o[0] as String, o[1] as String, o[2] as String?),
                            "WebStorage",
                            binaryMessenger
                        )
                    }
                } else {
                    com.mapbox.maps.mapbox_maps.pigeons.a_2.s(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebStorage.pigeon_newInstance'.",
                        "",
                        "WebStorage",
                        binaryMessenger
                    )
                }
            }
            2 -> {
                val binaryMessenger = (target as ic.e_2).s
                if (o is List<*>) {
                    if (o.size > 1) {
                        com.mapbox.maps.mapbox_maps.pigeons.a_2.p(
                            ic.a_2(o[0] as String, o[1] as String, o[2] as String?),
                            "WebView",
                            binaryMessenger
                        )
                    }
                } else {
                    com.mapbox.maps.mapbox_maps.pigeons.a_2.s(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_newInstance'.",
                        "",
                        "WebView",
                        binaryMessenger
                    )
                }
            }
            3 -> {
                val binaryMessenger = (target as bc.v_2).s
                if (o is List<*>) {
                    if (o.size > 1) {
                        com.mapbox.maps.mapbox_maps.pigeons.a_2.p(
                            ic.a_2(o[0] as String, o[1] as String, o[2] as String?),
                            "WebViewClient",
                            binaryMessenger
                        )
                    }
                } else {
                    com.mapbox.maps.mapbox_maps.pigeons.a_2.s(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.pigeon_newInstance'.",
                        "",
                        "WebViewClient",
                        binaryMessenger
                    )
                }
            }
            5 -> {
                val binaryMessenger = (target as ic.e_2).s
                if (o is List<*>) {
                    if (o.size > 1) {
                        com.mapbox.maps.mapbox_maps.pigeons.a_2.p(
                            ic.a_2(o[0] as String, o[1] as String, o[2] as String?),
                            "WebViewPoint",
                            binaryMessenger
                        )
                    }
                } else {
                    com.mapbox.maps.mapbox_maps.pigeons.a_2.s(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance'.",
                        "",
                        "WebViewPoint",
                        binaryMessenger
                    )
                }
            }
            else -> {
                // Every kind other than 0, 2, 3 and 5 lands here, so an unlisted kind is treated
                // as the X509Certificate reply and needs a bc.v_2 target.
                val binaryMessenger = (target as bc.v_2).s
                if (o is List<*>) {
                    if (o.size > 1) {
                        com.mapbox.maps.mapbox_maps.pigeons.a_2.p(
                            ic.a_2(o[0] as String, o[1] as String, o[2] as String?),
                            "X509Certificate",
                            binaryMessenger
                        )
                    }
                } else {
                    com.mapbox.maps.mapbox_maps.pigeons.a_2.s(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance'.",
                        "",
                        "X509Certificate",
                        binaryMessenger
                    )
                }
            }
        }
    }

    override fun e(): Any? {
        when (kind) {
            15 -> {
                val store = target as EventDatabase
                n6.a_2.e
                // The builder starts with null and empty fields and, together with hashMap, is
                // handed to the a6.d_2 row handler, which fills them from the query rows.
                val builder = w8.t_2()
                builder.s_2 = null
                builder.t = ArrayList<Any?>()
                builder.u = null
                builder.r = ""
                val hashMap = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.database()
                database.beginTransaction()
                // If withCursor or the cast throws, setTransactionSuccessful is skipped and
                // endTransaction in finally rolls back, so the exception propagates without
                // committing.
                val metrics = try {
                    val result = EventDatabase.withCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped", emptyArray<String>()
                        ),
                        a6.d_2(store, hashMap, builder, 9)
                    ) as n6.a_2
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            16 -> {
                val store = target as EventDatabase
                // For example, store.clock.now() = 1,000,000 and store.config.maxEventAgeMs =
                // 600,000 give a cutoff of 400,000. Events with timestamp_ms below 400,000 are
                // counted, then deleted.
                val cutoff = store.clock.now() - store.config.maxEventAgeMs
                val database: SQLiteDatabase = store.database()
                // Nothing is committed unless both the counting loop and the delete complete. If
                // store.recordDropped throws, endTransaction rolls the transaction back, so no
                // rows are deleted.
                database.beginTransaction()
                val deleteRowsOlderThan = try {
                    val cutoffArgs = arrayOf(cutoff.toString())
                    // The counting and the delete share cutoffArgs, so both use the same cutoff.
                    // Each count reported to store.recordDropped as MESSAGE_TOO_OLD matches the rows
                    // removed for that transport_name. Rows exactly at the cutoff are kept by both,
                    // since both use a strict "<".
                    val cursor: Cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", cutoffArgs
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDropped(count.toLong(), DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // The cursor is closed even if store.recordDropped throws, before the delete
                        // runs.
                        cursor.close()
                    }
                    // The row count returned by delete becomes the method's result, so a cutoff
                    // older than every event returns 0.
                    val deleted = database.delete("events", "timestamp_ms < ?", cutoffArgs)
                    database.setTransactionSuccessful()
                    deleted
                } finally {
                    database.endTransaction()
                }
                return deleteRowsOlderThan
            }
            17 -> {
                // This kind reaches the database through the field i of a q6.f_2 target rather
                // than through the target itself.
                val store = (target as q6.f_2).i as EventDatabase
                val database: SQLiteDatabase = store.database()
                database.beginTransaction()
                try {
                    // The clear and the timestamp update share one transaction, so either both
                    // apply or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The current clock value is concatenated straight into the SQL text; it is a
                    // number from store.clock, not caller input.
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                val startUpload = target as w8.t_2
                val events = (startUpload.s_2 as EventDatabase).inTransaction(n3.b_2(8)) as Iterable<k6.i_2>
                for (logEvent in events) {
                    (startUpload.t as l8.h_2).I(logEvent, 1, false)
                }
                return null
            }
        }
    }

    override fun f(o: Any?, reply: l2_2) {
        when (kind) {
            1 -> {
                val api = target as ic.k_2
                val list = o as List<Any?>
                // The first list element is the identifier under which the new WebStorage instance
                // is registered; a non-Long value throws before the try block.
                val longValue = list[0] as Long
                val encoded: List<Any?> = try {
                    (api.a.s_2 as InstanceManager).addDartCreatedInstance(longValue, WebStorage.getInstance())
                    listOf(null)
                } catch (error: Throwable) {
                    // An ic.a_2 keeps its own three fields. Any other Throwable is encoded as its
                    // simple class name, its text, and its cause with a stack trace, so the reply
                    // list always has three elements on failure.
                    if (error is ic.a_2) {
                        listOf(error.r, error.s, error.t)
                    } else {
                        listOf(
                            error.javaClass.simpleName,
                            error.toString(),
                            "Cause: " + error.cause + ", Stacktrace: " + Log.getStackTraceString(error)
                        )
                    }
                }
                // Exactly one reply is sent, whether registration succeeded or failed.
                reply.c(encoded)
            }
            else -> {
                val holder = target as PigeonRegistrarHolder
                val list = o as List<Any?>
                val longValue = list[0] as Long
                val encoded: List<Any?> = try {
                    (holder.pigeonRegistrar.s_2 as InstanceManager).addDartCreatedInstance(longValue, ic.u0_2(holder))
                    listOf(null)
                } catch (error: Throwable) {
                    if (error is ic.a_2) {
                        listOf(error.r, error.s, error.t)
                    } else {
                        listOf(
                            error.javaClass.simpleName,
                            error.toString(),
                            "Cause: " + error.cause + ", Stacktrace: " + Log.getStackTraceString(error)
                        )
                    }
                }
                reply.c(encoded)
            }
        }
    }

    /**
     * Delegates to PromoteId.a, with the input required to be a String.
     */
    override fun invoke(input: Any): Any {
        return PromoteId.a(target as PromoteId, input as String)
    }

    /**
     * Forwards only the camera state from each coalesced change and drops the rest of the event.
     */
    override fun run(cameraChangedCoalesced: CameraChangedCoalesced) {
        val mapHolder = target as ua.g_2
        val cameraState: CameraState = cameraChangedCoalesced.cameraState
        mapHolder.a(cameraState)
    }

    /**
     * Kinds 20, 21 and 28 store the completer for later completion. Kind 25 hands it to
     * aeHolder.a.h and sets a flag, kind 26 completes it at once with null, and kind 27 wraps it
     * in v.l0_2. The returned string is only a label.
     */
    override fun u(completer: l1.i_2): Any? {
        when (kind) {
            20 -> {
                val settable = target as s0.m_2
                settable.p = completer
                return "SettableFuture hashCode: " + settable.hashCode()
            }
            21 -> {
                (target as s0.o_2).C = completer
                return "SurfaceOutputImpl close future complete"
            }
            25 -> {
                val aeHolder = target as v.g0_2
                aeHolder.a.h.e(completer)
                aeHolder.b.b = true
                return "AePreCapture"
            }
            26 -> {
                (target as v.i0_2).b.i.c()
                // The completer is completed only after c() returns; if c() throws, it is never
                // completed here.
                completer.b(null)
                return "invokePostCaptureFuture"
            }
            // This is the kind set by the secondary constructor.
            27 -> {
                (target as i0.t0_2).b(v.l0_2(0, completer))
                return "submitStillCapture"
            }
            else -> {
                (target as v.o0_2).a = completer
                return "waitFor3AResult"
            }
        }
    }

    /**
     * A null or false input skips the wait and returns m0.m_2.t directly.
     */
    override fun apply(o: Any?): a8.d_2 {
        val owner = target as v.m0_2
        val enabled = o as Boolean?
        if (true == enabled) {
            val timeoutNanos = owner.g
            val executorService: ScheduledExecutorService = owner.c
            val camera = owner.d
            val checker = n3.b_2(19)
            // Conversion truncates: for example, 2,500,000,000 ns gives 2,500 ms, and anything
            // below 1,000,000 ns gives 0.
            val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
            val waiter = v.o0_2(checker)
            // The waiter is registered on the camera before the removal listener is attached, and
            // removeWaiter runs on the camera's executor once waitFuture completes.
            camera.a(waiter)
            val removeWaiter = l3.k0_2(17, camera, waiter)
            val cameraExecutor = camera.c
            val waitFuture = waiter.b
            waitFuture.s.a(removeWaiter, cameraExecutor)
            // waitFuture, the scheduled executor and the millisecond value go to m0.f_2, and
            // fe.a_2.r wraps the result.
            return fe.a_2.r(m0.f_2(waitFuture, executorService, timeoutMillis, 1))
        }
        return m0.m_2.t
    }

    /**
     * A null location is ignored, and any other location goes to g after target is cast to hd.q_2.
     */
    override fun run(location: Location?) {
        val locationHolder = target as hd.r_2?
        if (location != null) {
            (locationHolder as hd.q_2).g(location)
        }
    }
}
