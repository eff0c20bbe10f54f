/*
 * Robolectric tests for Camera2CameraControl option updates and for CameraControlUpdateTask. The
 * tests build each task with a target, a boolean and an integer, run it directly, and check that
 * the flag reaches player, recorder, audio source, callback and camera objects. Further tests
 * cover analytics consumers that fill in format sizes and playback state, and a helper that
 * applies window insets or names handler threads. The AE lock key and its interop option are
 * shared, so option priorities can be read back. Futures are unwrapped by `failure`.
 */
package camera.control

import android.graphics.Insets
import android.hardware.camera2.CaptureRequest
import android.os.HandlerThread
import android.view.View
import android.view.WindowInsets
import app.tasks.CanceledOperationException
import app.tasks.CaptureUseCase
import audio.AudioEventDispatcher
import camera.capture.CaptureParams
import camera.capture.FormatEntry
import camera.capture.MetricsListener
import camera.capture.StateConsumer
import camera.capture.SwitchConsumer
import camera.capture.ThreadOrInsetsHelper
import camera2.CallbackAdapter
import camera2.CameraControlImpl
import camera2.CameraImpl
import config.OptionPriority
import executors.CameraExecutor
import functions.CallbackFunction
import insets.InsetsCompat
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import media.AudioSource
import media.AudioSourceCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import player.MediaFormat
import player.PlayerComponentListener
import player.PlayerImpl
import player.PlayerListener
import player.VideoDimensions
import targets.TargetOptions

@RunWith(RobolectricTestRunner::class)
class CameraControlTest {
    private val direct = Executor { it.run() }
    private val key = CaptureRequest.CONTROL_AE_LOCK
    /**
     * The interop option for the AE lock key, used to read back that key's priority and value from
     * option configs.
     */
    private val option = interop.CaptureRequestKeys.createOption(key)

    /**
     * Returns null on success, or the message of the CanceledOperationException cause. Any other
     * cause type makes the cast throw.
     */
    private fun failure(result: async.ListenableResult): String? =
        try { result.get(); null } catch (e: ExecutionException) { (e.cause as CanceledOperationException).message }

    @Test
    fun captureRequestOptionsAreMergedAndAppliedWhileActive() {
        val built = CaptureRequestOptionsBuilder(0).apply { setOption(key, true) }.build().config
        // The builder's own config stores the option as REQUIRED.
        assertEquals(OptionPriority.REQUIRED to true, built.retrievePriority(option) to built.retrieveOption(option))

        val queued = ArrayList<Runnable>()
        // The camera queues each runnable instead of running it, so the test decides when the
        // session update happens.
        val camera = CameraControlImpl { queued.add(it) }
        val control = Camera2CameraControl(camera, CameraExecutor(direct))
        val first = control.updateOptions(CaptureRequestOptionsBuilder(0).apply { setOption(key, true) }.build())
        // Inside the control, the same option is held as OPTIONAL, unlike the REQUIRED it has in
        // the built config.
        assertEquals(OptionPriority.OPTIONAL, control.requestBuilder.options.retrievePriority(option))
        // The update stays pending and its future incomplete until the control is activated.
        assertTrue(control.updatePending && !first.isDone)
        val second = control.updateOptions(CaptureRequestOptionsBuilder(0).build())
        // A newer update cancels the older pending future with this message.
        assertEquals("Camera2CameraControl was updated with new options.", failure(first))
        // Activating applies the pending update, clears the flag and queues one session update on
        // the camera, which the next lines run.
        CameraControlUpdateTask(control, true, 0).run()
        assertFalse(control.updatePending)
        queued.removeAt(0).run()
        assertEquals(1, camera.sessionUpdates)
        assertEquals(null, second.get())

        val cleared = adapters.FutureAdapter.getFuture(CaptureOptionsListener(control, 0))
        // While active, asking for the listener's future queues one more runnable on the camera.
        assertEquals(1, queued.size)
        CameraControlUpdateTask(control, false, 0).run()
        // Deactivating fails the outstanding future with the inactive message.
        assertEquals("The camera control has became inactive.", failure(cleared))
        // With no camera the activation throws; it is logged and the deactivation still runs.
        val noCamera = Camera2CameraControl(null, CameraExecutor(direct)).apply { updatePending = true }
        // The executor is direct, so the activation, the listener and the deactivation run in the
        // order they are submitted.
        noCamera.executor.execute(CameraControlUpdateTask(noCamera, true, 0))
        val waiting = adapters.FutureAdapter.getFuture(CaptureOptionsListener(noCamera, 0))
        noCamera.executor.execute(CameraControlUpdateTask(noCamera, false, 0))
        assertEquals("The camera control has became inactive.", failure(waiting))

        val targeted = CaptureRequestOptionsBuilder(1).options
        // Selector 1 fills the target class and a target name that starts with the class name. Two
        // builders get different names.
        assertEquals(CaptureUseCase::class.java, targeted.retrieve(TargetOptions.TARGET_CLASS, null))
        val name = targeted.retrieve(TargetOptions.TARGET_NAME, null) as String
        assertTrue(name.startsWith("app.tasks.CaptureUseCase-"))
        assertNotEquals(name, CaptureRequestOptionsBuilder(1).options.retrieve(TargetOptions.TARGET_NAME, null))
    }

    @Test
    fun flagChangesReachPlayerRecorderAudioAndCamera() {
        val player = PlayerImpl()
        val listener = PlayerListener()
        player.listeners.listeners.add(listener)
        val dispatcher = AudioEventDispatcher(PlayerComponentListener(player))
        CameraControlUpdateTask(dispatcher, true, 1).run()
        CameraControlUpdateTask(dispatcher, true, 1).run()
        // The task is run twice with the same flag, yet the player sends 23 only once and the
        // listener gets a single event.
        assertEquals(listOf(23) to listOf<Any?>(2 to true), player.listeners.sent to listener.events)

        val recorder = recording.FirebaseRequest()
        CameraControlUpdateTask(CallbackAdapter(recorder), true, 2).run()
        assertEquals("MUTED", recorder.audioState)
        // Repeating the same flag on the recorder is only logged, under tag "Recorder", with the
        // message asserted.
        CameraControlUpdateTask(CallbackAdapter(recorder), true, 2).run()
        assertEquals("Audio source silenced transitions to the same state true", ShadowLog.getLogsForTag("Recorder")[0].msg)

        val idle = AudioSource(1)
        CameraControlUpdateTask(AudioSourceCallback(idle), true, 3).run()
        val started = AudioSource(2)
        CameraControlUpdateTask(AudioSourceCallback(started), true, 3).run()
        // Both sources end up silenced, but only the one built with 2 notifies its listeners.
        assertEquals(listOf(true, true) to listOf(false, true), listOf(idle.silenced, started.silenced) to listOf(idle.notified.isNotEmpty(), started.notified.isNotEmpty()))

        val foreground = CallbackFunction(0)
        CameraControlUpdateTask(foreground, true, 4).run()
        // The callback's result becomes the flag value itself.
        assertEquals(true, foreground.result)

        val reopening = CameraImpl(5)
        val closed = CameraImpl(3)
        CameraControlUpdateTask(reopening, true, 9).run()
        CameraControlUpdateTask(closed, true, 9).run()
        // Only the camera built with 5 opens, once. The one built with 3 does not open.
        assertEquals(1 to 0, reopening.opens to closed.opens)
    }

    @Test
    fun playerAnalyticsFillSizesAndStates() {
        val params = CaptureParams(0, null, 0, null, 0, null, 0, null, 0, 0)
        val listener = MetricsListener()
        listener.primaryEntry = FormatEntry(MediaFormat(-1, -1), 3, "s1", 0)
        // A -1 by -1 format is replaced with 640x480, and the entry keeps its code 3 and label
        // "s1".
        StateConsumer(params, VideoDimensions(640, 480)).invoke(listener)
        val resized = listener.primaryEntry!!
        assertEquals(listOf(640, 480, 3, "s1"), listOf((resized.payload as MediaFormat).width, (resized.payload as MediaFormat).height, resized.code, resized.label))
        // Once sizes are known, a later 1x1 size does not overwrite them.
        StateConsumer(params, VideoDimensions(1, 1)).invoke(listener)
        assertEquals(640, (listener.primaryEntry!!.payload as MediaFormat).width)

        val playerListener = PlayerListener()
        StateConsumer(VideoDimensions(2, 3)).invoke(playerListener)
        ThreadOrInsetsHelper(7, 1).invoke(playerListener)
        // Dimensions and the value 7 reach the player listener in call order.
        assertEquals(listOf<Any?>(VideoDimensions(2, 3), 7), playerListener.events)
        ThreadOrInsetsHelper(params, 1, null, null).invoke(listener)
        ThreadOrInsetsHelper(params, 3, null, null).invoke(listener)
        // After states 1 and then 3, the listener records that it was idle and holds 3 as the
        // current state.
        assertTrue(listener.wasIdle && listener.playbackState == 3)
        try {
            // A null target makes the consumer throw NullPointerException, so the test fails if
            // the call returns.
            SwitchConsumer(4).invoke(null)
            throw AssertionError()
        } catch (e: NullPointerException) {
        }
    }

    @Test
    fun windowInsetsAndHandlerThreads() {
        val insets = WindowInsets.Builder()
            .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
            .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build()
        // The helper consumes only the status-bar type: status-bar insets come back as NONE, while
        // the 48-pixel navigation-bar inset is kept.
        val applied = ThreadOrInsetsHelper(WindowInsets.Type.statusBars(), 0)
            .applyWindowInsets(View(RuntimeEnvironment.getApplication()), InsetsCompat(insets)).insets
        assertEquals(Insets.NONE, applied.getInsets(WindowInsets.Type.statusBars()))
        assertEquals(Insets.of(0, 0, 0, 48), applied.getInsets(WindowInsets.Type.navigationBars()))
        // The second argument picks the thread name prefix, 1 for the async adapter and 0 for the
        // queueing thread, and the first argument becomes the suffix.
        assertEquals("ExoPlayer:MediaCodecAsyncAdapter:3", (ThreadOrInsetsHelper(3, 1).get() as HandlerThread).name)
        assertEquals("ExoPlayer:MediaCodecQueueingThread:4", (ThreadOrInsetsHelper(4, 0).get() as HandlerThread).name)
    }
}
