/*
 * Runs one of many small actions chosen by the integer kind, casting receiver and payload to the
 * types that action expects. Most actions forward work to executors, callbacks or listeners: codec
 * errors and format changes gated by session state, capture results routed from the main thread to
 * an output executor, and observable values pushed to callbacks. Others remove or register entries
 * in registries and source lists, wait on a surface's termination, or send a WebView channel
 * message. Some kinds post new DispatchTask instances with other kinds (6 to 7, 13 to 18, 15 to
 * 17), so one result can take two hops across executors. All three fields are fixed at
 * construction.
 */
package codec

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.view.Surface
import androidx.lifecycle.a0_2
import androidx.lifecycle.y_2
import androidx.lifecycle.z_2
import app.tasks.CaptureFailure
import app.tasks.CapturedImage
import app.tasks.Log
import camera.CameraController
import camera.CameraHolder
import camera.CameraStateListener
import camera.DeferrableSurface
import camera.ObservableHolder
import camera.ObservableValue
import camera.ObserverHolder
import camera.ReplyCallback
import camera.SessionRegistry
import camera.capture.DispatchRunnable
import channel.ChannelHandler
import checks.Checks
import collection.SourceEntry
import com.mapbox.maps.mapbox_maps.pigeons.a_2
import common.LiveDataHolder
import concurrent.InstanceCallback
import events.EventCallback
import functions.CallbackFunction
import imagecapture.CaptureOutput
import imagecapture.CaptureRegistry
import imagecapture.CaptureSession
import imagecapture.OutputRunnable
import listeners.ListenerSession
import messages.WebViewMessageFactory
import observable.ObservableSource
import picker.PickerSession
import plugin.FileResults
import plugin.ResultSink
import plugin.TaggedValue
import states.StateMapper
import threads.ThreadChecks
import webview.mapbox.VoidReply
import webview.WebViewChannel
import work.BackgroundTask
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/** Runs the action selected by [kind] on [receiver] with [payload]. */
class DispatchTask(val kind: Int, val receiver: Any?, val payload: Any?) : Runnable {

    /**
     * Takes the same three values in a different order and passes them to the primary constructor
     * unchanged, so both constructors build the same task.
     */
    constructor(payload: PendingRequest, receiver: Any?, kind: Int) : this(kind, receiver, payload)

    override fun run() {
        // No branch checks types first, so a receiver or payload of the wrong type for the kind
        // throws ClassCastException when run() is called, not when the task is created.
        when (kind) {
            0 -> {
                // The request is not handled here; it is wrapped in a DispatchRunnable with kind
                // 17 and runs later on the receiver executor's thread.
                val request = payload as PendingRequest
                (receiver as Executor).execute(DispatchRunnable(17, request))
            }

            1 -> {
                val refTask = payload as InstanceCallback
                (receiver as FirebaseRequest).completers.remove(refTask)
            }

            2 -> {
                // Only the entry's key is used as the callback; the entry's value is ignored.
                val entry = receiver as Map.Entry<*, *>
                val dispatchTask = payload as EventCallback
                (entry.key as ReplyCallback).onResult(dispatchTask)
            }

            3 -> {
                val channelHolder = receiver as ChannelHolder
                channelHolder.observers.remove(payload as ReplyCallback)
            }

            4 -> (receiver as ReplyCallback).onResult(payload as EventCallback)
            5 -> {
                val request = payload as PendingRequest
                // For this kind the receiver holds the exception and the payload holds the
                // request.
                val codecException = receiver as MediaCodec.CodecException
                val session = request.session

                // State indices 0, 7 and 8 drop the error, 1 through 6 report it with code 1 and
                // the exception's message, and any other index throws IllegalStateException
                // through error().
                when (StateMapper.indexOf(session.state)) {
                    0, 7, 8 -> {}
                    1, 2, 3, 4, 5, 6 -> session.reportError(1, codecException.message, codecException)
                    else -> error("Unknown state: " + a_2.u(session.state))
                }
            }

            6 -> {
                val request = payload as PendingRequest
                val format = receiver as MediaFormat
                // Once the codec has been reset, the format change is only logged and never
                // reaches the callback.
                if (!request.codecReset) {
                    when (StateMapper.indexOf(request.session.state)) {
                        0, 7, 8 -> {}
                        1, 2, 3, 4, 5, 6 -> {
                            val session = request.session
                            // The time-lapse keys are written into the format before it is posted,
                            // so the callback receives them, with the capture rate taken from the
                            // session settings.
                            if (session.hasTimeLapse && session.isTimeLapseActive()) {
                                format.setInteger("time-lapse-enable", 1)
                                format.setInteger(
                                    "time-lapse-fps",
                                    (request.session.settings as Settings).captureFps,
                                )
                            }

                            val callback: ListenerHolder
                            val executor: Executor
                            // Callback and executor are read together under the session lock so
                            // they belong to the same configuration, and the post happens after
                            // the lock is released.
                            synchronized(request.session.lock) {
                                val current = request.session
                                callback = current.callback
                                executor = current.callbackExecutor
                            }
                            try {
                                // The format reaches the callback as kind 7, which calls
                                // updateOutputConfig on the callback executor's thread.
                                executor.execute(DispatchTask(7, callback, format))
                            } catch (e: RejectedExecutionException) {
                                // A rejected post is logged and not rethrown, so the callback
                                // never sees this format.
                                Log.errorWithCause(
                                    request.session.tag,
                                    "Unable to post to the supplied executor.",
                                    e,
                                )
                            }
                        }
                        else -> {
                            val newState = a_2.u(request.session.state)
                            throw IllegalStateException("Unknown state: $newState")
                        }
                    }
                } else {
                    Log.warning(request.session.tag, "Receives onOutputFormatChanged after codec is reset.")
                }
            }

            // The format is wrapped in a TaggedValue with tag 29 before it reaches
            // updateOutputConfig.
            7 -> (receiver as ListenerHolder).updateOutputConfig(TaggedValue(29, payload as MediaFormat))
            8 -> (receiver as ListenerHolder).onOutput(payload as CodecOutput)
            9 -> (receiver as SurfaceListener).onSurface(payload as Surface)
            10 -> {
                val session = receiver as PickerSession
                val uri = payload as Uri
                // busy is cleared before handleUri runs, so the session already reads as not busy
                // while the URI is handled.
                session.busy = false
                session.handleUri(uri)
            }
            11 -> (receiver as ListenerSession).listener.onItems(payload as ArrayList<Any?>)
            12 -> {
                val session = receiver as CaptureSession
                val image: AutoCloseable = payload as CapturedImage
                val task = session.task
                // Kinds 12 to 15 must run on the main thread, and assertMainThread enforces this
                // for each of them.
                ThreadChecks.assertMainThread()
                // An aborted task has no consumer for the image, so it is closed here; the other
                // capture kinds just drop their payload when aborted.
                if (task.aborted) {
                    image.close()
                } else {
                    // Fails unless the capture future is already done, which requires the
                    // image-captured step to have finished before any final result is accepted.
                    Checks.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        task.captureFuture.future.isDone(),
                    )
                    task.completeCapture()
                    val output = task.output
                    // The image goes to the output's executor through OutputRunnable mode 0, and
                    // the bitmap in kind 14 uses mode 1.
                    output.executor.execute(OutputRunnable(output, image, 0))
                }
            }
            13 -> {
                val session = receiver as CaptureSession
                val result = payload as SavedResult
                val task = session.task
                ThreadChecks.assertMainThread()
                if (!task.aborted) {
                    Checks.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        task.captureFuture.future.isDone(),
                    )
                    task.completeCapture()
                    val output = task.output
                    // The saved result is delivered in a second hop as kind 18 on the output's
                    // executor.
                    output.executor.execute(DispatchTask(18, output, result))
                }
            }
            14 -> {
                val session = receiver as CaptureSession
                val bitmap = payload as Bitmap
                val task = session.task
                ThreadChecks.assertMainThread()
                if (!task.aborted) {
                    val output = task.output
                    // Unlike kinds 12, 13 and 15, this kind neither checks the capture future nor
                    // calls completeCapture, so a bitmap can be forwarded while the capture is
                    // still pending.
                    output.executor.execute(OutputRunnable(output, bitmap, 1))
                }
            }
            15 -> {
                val session = receiver as CaptureSession
                val failure = payload as CaptureFailure
                val task = session.task
                ThreadChecks.assertMainThread()
                if (!task.aborted) {
                    Checks.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        task.captureFuture.future.isDone(),
                    )
                    task.completeCapture()
                    ThreadChecks.assertMainThread()
                    val output = task.output
                    // The failure is delivered in a second hop as kind 17 on the output's
                    // executor.
                    output.executor.execute(DispatchTask(17, output, failure))
                }
            }
            16 -> (receiver as CaptureRegistry).activeTasks.remove(payload as CaptureTask)
            17 -> {
                val output = receiver as CaptureOutput
                val failure = payload as CaptureFailure
                val listener = output.listener
                // A missing listener throws IllegalStateException, so the failure is never
                // delivered.
                if (listener == null) {
                    throw IllegalStateException("One and only one callback is allowed.")
                }
                listener.onCaptureError(failure)
            }
            18 -> {
                val output = receiver as CaptureOutput
                payload as SavedResult
                // The !! throws NullPointerException when no listener is set; otherwise the
                // absolute path of the listener's target file goes to the ResultSink in its extra
                // field, and the saved result itself is only cast.
                val listener = output.listener!!
                FileResults.deliver((listener.target as File).absolutePath, listener.extra as ResultSink)
            }
            19 -> {
                val observer = payload as a0_2<Any?>
                (receiver as CameraHolder).cameraInfo().cameraState.i(observer)
            }

            20 -> {
                val listener = payload as CameraStateListener
                (receiver as CameraController).cameraState.e(listener)
            }

            21 -> {
                val registry = receiver as SessionRegistry
                val camera = payload as CameraHolder
                // Removal, the empty check and the reset happen as one step under registry.lock;
                // when the last camera leaves, the completer is set with null and both completer
                // and future are cleared, and !! throws if the completer is already null at that
                // point.
                synchronized(registry.lock) {
                    registry.cameras.remove(camera)
                    if (registry.cameras.isEmpty()) {
                        registry.releaseCompleter!!.set(null)
                        registry.releaseCompleter = null
                        registry.releaseFuture = null
                    }
                }
            }

            22 -> {
                val holder = receiver as ObservableHolder
                val callback = payload as ReplyCallback
                // Reading the current value can throw ExecutionException or InterruptedException,
                // and both go to onError; any other exception escapes run().
                try {
                    callback.onResult(holder.current.value)
                } catch (e: ExecutionException) {
                    callback.onError(e)
                } catch (e: InterruptedException) {
                    callback.onError(e)
                }
            }

            23 -> {
                val deferrableSurface = receiver as DeferrableSurface
                val tag = payload as String
                try {
                    // get() blocks the running thread until the termination future completes, so
                    // this kind must run where blocking is acceptable.
                    deferrableSurface.terminationFuture.get()
                    // On normal termination the shared used counter is decremented, and the new
                    // value is logged together with the total count.
                    deferrableSurface.logCounts(
                        DeferrableSurface.usedCount.decrementAndGet(),
                        "Surface terminated",
                        DeferrableSurface.totalCount.get(),
                    )
                } catch (e: Exception) {
                    // The payload string is logged as the stack trace text for the surface.
                    Log.error(
                        "DeferrableSurface",
                        "Unexpected surface termination for $deferrableSurface\nStack Trace:\n$tag",
                    )
                    // closed and useCount are read under the surface's lock for the message, and
                    // the original exception is kept as the cause.
                    synchronized(deferrableSurface.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                deferrableSurface,
                                deferrableSurface.closed,
                                deferrableSurface.useCount,
                            ),
                            e,
                        )
                    }
                }
            }

            24 -> {
                val source = receiver as ObservableSource
                val callback = payload as InstanceCallback
                // Before any value exists, the callback fails with IllegalStateException instead
                // of waiting for one.
                val observableValue = (source.liveData as z_2<*>).d() as ObservableValue?
                if (observableValue == null) {
                    callback.setException(IllegalStateException("Observable has not yet been initialized with a value."))
                } else {
                    callback.set(observableValue.value)
                }
            }

            25 -> {
                val entry = receiver as Map.Entry<*, *>
                val observableValue = payload as ObservableValue
                val key = entry.key as ReplyCallback
                key.onResult(observableValue.value)
            }

            26 -> {
                val source = receiver as ObservableSource
                val callback = payload as ReplyCallback
                val observableValue = (source.liveData as z_2<*>).d() as ObservableValue?
                if (observableValue != null) {
                    callback.onResult(observableValue.value)
                }
            }

            27 -> {
                val channel = receiver as WebViewChannel
                val message = payload as String
                val api = channel.api
                val replyReply = CallbackFunction(2)
                val pigeonRegistrar = api.pigeonRegistrar
                // When the channel is not registered in the instance manager, the message is not
                // sent.
                if (!pigeonRegistrar.instanceManager.containsInstance(channel)) {
                    a_2.t(
                        "missing-instance-error",
                        "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.",
                        "",
                    )
                } else {
                    val messenger = pigeonRegistrar.messenger
                    val codec = pigeonRegistrar.codec()
                    // The message is built from the channel and text and sent on the postMessage
                    // channel using the registrar's messenger and codec, and the reply goes to a
                    // VoidReply wrapping CallbackFunction(2).
                    ChannelHandler(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                        codec,
                        null,
                    ).send(
                        WebViewMessageFactory.create(channel, message),
                        VoidReply(3, replyReply),
                    )
                }
            }

            28 -> {
                val holder = receiver as LiveDataHolder
                val liveData = payload as z_2<Any?>?

                val observer = com.mapbox.maps.mapbox_maps.a_2(3, holder)
                val mergingObserver = ObserverHolder(1, observer)
                // A null source throws NullPointerException after the observer objects are built
                // but before the source list is touched.
                if (liveData == null) {
                    throw NullPointerException("source cannot be null")
                }
                val source = y_2(liveData, mergingObserver)
                val sources = holder.sources
                // An unknown source gets a new SourceEntry appended at the tail of the doubly
                // linked list, with size incremented; when the list is empty, both start and end
                // point to the new entry.
                val existing = sources.get(liveData)
                val existingValue: Any?
                if (existing != null) {
                    existingValue = existing.value
                } else {
                    val newEntry = SourceEntry(liveData, source)
                    sources.size++
                    val last = sources.end
                    if (last == null) {
                        sources.start = newEntry
                        sources.end = newEntry
                    } else {
                        last.next = newEntry
                        newEntry.previous = last
                        sources.end = newEntry
                    }
                    existingValue = null
                }
                val existingSource = existingValue as y_2<*>?
                if (existingSource != null && existingSource.b !== mergingObserver) {
                    throw IllegalArgumentException("This source was already added with the different observer")
                }
                // liveData.e(source) is called only for a newly added source, and only while
                // activeCount is above zero.
                if (existingSource == null && holder.activeCount > 0) {
                    liveData.e(source)
                }
            }

            else -> {
                // Any kind outside 0 to 28 ends here, and the latch is counted down in finally, so
                // a thread waiting on it is released even if task.run() throws.
                val task = receiver as BackgroundTask
                val latch = payload as CountDownLatch
                try {
                    task.run()
                } finally {
                    latch.countDown()
                }
            }

        }
    }

}
