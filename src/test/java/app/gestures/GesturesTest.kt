/*
 * Robolectric tests that drive callback, animation, coroutine and camera-option classes directly
 * and assert on the state they leave behind. The file-level suppression lets the tests reach
 * internal and otherwise invisible members of those classes. Each test builds its own objects. The
 * only state shared across tests is `completion`, which records every result it receives. Work
 * that the code under test posts to the main looper runs only when a test calls
 * ShadowLooper.idleMainLooper, so each assertion is placed before or after that call depending on
 * whether it expects the posted work to have run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.gestures

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Looper
import animation.AnimatorOptions
import animation.AnimatorType
import app.function.AnimationTarget
import app.threading.ThreadControllerTask
import camera.options.AnchorOptions
import camera.options.CameraEvaluator
import camera.options.CameraOptionsBase
import camera.options.CameraOptionsDefaults
import camera.options.PaddingOptions
import camera.options.PitchOptions
import camera.options.VerticalFovOptions
import camera.options.ZoomOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ScreenCoordinate
import java.io.Closeable
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import property.delegate.ObservableProperty
import viewport.telemetry.TelemetryStates

@RunWith(RobolectricTestRunner::class)
class GesturesTest {
    /**
     * Terminal continuation for the coroutine tests. It has an empty context and only appends each
     * Result to `results`, so a state machine that finishes through it neither dispatches nor
     * throws.
     */
    private val completion = object : Continuation<Any?> {
        val results = ArrayList<Result<Any?>>()
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) { results.add(result) }
    }

    @Test
    fun gestureSettingsAreReadFromTheStyledArray() {
        // Builds a TypedArray without XML. It calls the hidden static obtain through reflection
        // with room for 50 attributes, then writes into the backing mData ints. Each attribute
        // takes STYLE_NUM_ENTRIES ints: the first holds the TypedValue type and the second holds
        // the data. For example, 33 to 4.5f writes TYPE_FLOAT at data[33 * entries] and
        // 4.5f.toRawBits() at data[33 * entries + 1]. A value that is neither Float nor Int makes
        // the cast throw ClassCastException.
        fun styled(vararg values: Pair<Int, Any>): android.content.res.TypedArray {
            val array = android.content.res.TypedArray::class.java.getDeclaredMethod("obtain", android.content.res.Resources::class.java, Int::class.java)
                .apply { isAccessible = true }.invoke(null, RuntimeEnvironment.getApplication().resources, 50) as android.content.res.TypedArray
            val data = android.content.res.TypedArray::class.java.getDeclaredField("mData").apply { isAccessible = true }.get(array) as IntArray
            // The stride is read from the framework rather than written as a literal, so the index
            // arithmetic below matches however many ints each attribute uses.
            val entries = android.content.res.TypedArray::class.java.getDeclaredField("STYLE_NUM_ENTRIES").apply { isAccessible = true }.getInt(null)
            for ((index, value) in values) {
                data[index * entries] = if (value is Float) android.util.TypedValue.TYPE_FLOAT else android.util.TypedValue.TYPE_INT_DEC
                data[index * entries + 1] = if (value is Float) value.toRawBits() else value as Int
            }
            return array
        }
        val settings = ka.a_2()
        // Only six attributes are set. The expected values show the integer entries coming back as
        // booleans and an int, and the float entries 33 and 34 combining into one
        // ScreenCoordinate.
        SettingsCallback(1, styled(43 to 0, 46 to 1, 48 to 1, 33 to 4.5f, 34 to 7.5f, 49 to 2.5f)).invoke(settings)
        assertEquals(listOf(false, true, true, true), listOf(settings.a, settings.b, settings.q, settings.r))
        assertEquals(1, settings.f)
        assertEquals(ScreenCoordinate(4.5, 7.5), settings.j)
        assertEquals(2.5f, settings.p)

        val defaults = ka.a_2()
        // With only attribute 33 set, the assertion records the fallback for every other
        // attribute. j stays null, which shows that 33 alone does not produce a coordinate.
        SettingsCallback(1, styled(33 to 4.5f)).invoke(defaults)
        assertEquals(listOf(true, 2, null, 1.0f, false), listOf(defaults.a, defaults.f, defaults.j, defaults.p, defaults.r))
    }

    @Test
    fun cameraAnimationReplacesTheRunningSet() {
        val registry = z9.h_2()
        val made = ArrayList<AnimatorSet>()
        // The factory lambda returns a fresh set of two ValueAnimators and records it in `made`,
        // so the test can inspect exactly the set that the invocation created.
        val plugin = ya.d_2({ _, _ ->
            AnimatorSet().apply { playTogether(ValueAnimator.ofFloat(0f, 1f), ValueAnimator.ofInt(0, 2)); made.add(this) }
        }, registry, ya.d_2.MapState(null))
        // Two listeners are registered, one returning false and one returning true. Only one
        // remains after the call.
        plugin.c.add(ya.d_2.Listener { false })
        plugin.c.add(ya.d_2.Listener { true })
        val running = AnimatorSet()
        // A set that is already running is stored first, so the test can check that the call
        // clears it.
        plugin.d = running
        SettingsCallback(2, plugin).invoke(CameraOptions(12.0, null))
        assertNull(plugin.d)
        // The new set is not started inside invoke. A message is left on the main looper instead,
        // which is why the start listener added below still sees the start.
        assertFalse(made[0].isStarted)
        assertFalse(org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).isIdle)
        val started = ArrayList<Any>()
        made[0].addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: android.animation.Animator) { started.add(animation) }
        })
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any>(made[0]), started)
        // After the looper runs, g holds the options, and the registry holds exactly the child
        // animators of the created set.
        assertEquals(CameraOptions(12.0, null), plugin.g)
        assertEquals(made[0].childAnimations, registry.registered)
        assertEquals(1, plugin.c.size)

        // With e false, a second call builds no new set, since `made` stays at one entry, but it
        // still stores the very same options object in g.
        plugin.e = false
        val options = CameraOptions(1.0, null)
        SettingsCallback(2, plugin).invoke(options)
        assertEquals(1, made.size)
        assertSame(options, plugin.g)
    }

    @Test
    fun processorFailureIsPublishedAndTheResourceClosedOnlyIfMade() {
        var closed = 0
        // The lazy resource counts each close, so the test can tell whether it was ever created
        // and closed.
        val processor = ItemProcessor { Closeable { closed++ } }
        val error = IllegalStateException("lost")
        // Publishing the failure must not force the lazy resource into existence: the assertion
        // expects it to be uninitialized and nothing to be closed.
        SettingsCallback(0, processor).invoke(error)
        assertEquals(listOf<Any?>(ItemFailure(error)) to false, processor.stateHolder.states to processor.lazyResource.isInitialized())
        processor.lazyResource.value
        // Once the resource exists, a null argument closes it exactly once and publishes no
        // further state.
        SettingsCallback(0, processor).invoke(null)
        assertEquals(1 to 1, closed to processor.stateHolder.states.size)
    }

    @Test
    fun coroutineStateMachinesResumeWhereTheyStopped() {
        val processor = ItemProcessor { Closeable {} }
        (processor.counterSource().holder.counter as java.util.concurrent.atomic.AtomicInteger).set(4)
        val counted = Ref.IntRef()
        val submitted = ArrayList<Any?>()
        // The scope returns Unit rather than the suspension marker, so the lambda runs to its end
        // in one call. It publishes an event whose first field is "key".hashCode().
        CounterSuspendLambda(counted, processor, "key", true, completion).invoke(ItemScope { key, _ -> submitted.add(key); Unit }, completion)
        assertEquals(listOf<Any?>(CounterEvent("key".hashCode(), 5, "key")), processor.stateHolder.states)

        var suspended: Continuation<Any?>? = null
        val pending = CounterSuspendLambda(Ref.IntRef(), processor, null, true, completion)
        // This time the scope captures its continuation and returns COROUTINE_SUSPENDED. invoke
        // passes the marker up, and no second event exists yet.
        assertSame(COROUTINE_SUSPENDED, pending.invoke(ItemScope { _, continuation -> suspended = continuation; COROUTINE_SUSPENDED }, completion))
        assertEquals(1, processor.stateHolder.states.size)
        // Resuming continues past the suspension point. The null key yields hash 0 and the counter
        // reaches 6. `submitted` still holds only "key" because this scope never added to it.
        suspended!!.resumeWith(Result.success(Unit))
        assertEquals(CounterEvent(0, 6, null), processor.stateHolder.states[1])
        assertEquals(listOf("key"), submitted)

        // With an empty list, the collector hands back its argument unchanged.
        assertEquals("arg", SuspendingListCollector(emptyList(), ArrayList(), completion).invoke("arg", completion))

        // Parent continuation that only unwraps its result, used as the completion of the two
        // continuation objects below.
        val parent = object : ContinuationImpl(completion) {
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        }
        val execute = ExecuteContinuation(processor, parent)
        // At label 0, invokeSuspend returns the passed value and leaves the label at 0.
        assertEquals("done", execute.invokeSuspend(Result.success("done")))
        assertEquals(0, execute.label)
        val process = ProcessContinuation(ProcessorApi(), parent)
        // With the label preset to 3, the value passes through and the label is left unchanged.
        process.label = 3
        assertEquals(7, process.invokeSuspend(Result.success(7)))
        assertEquals(3, process.label)
    }

    @Test
    fun animatorOptionsTheirTypesAndEvaluators() {
        val seen = ArrayList<Any?>()
        val defaults = AnimatorOptions(0, 300)
        // Each configuration block records getType() while the builder is still running. The
        // expected list shows null for anchor, padding and pitch, and the final type for vertical
        // FOV and zoom. All five report their type once built.
        val built = listOf(
            AnchorOptions(defaults) { seen.add((it as CameraOptionsBase).getType()) },
            PaddingOptions(defaults) { seen.add((it as CameraOptionsBase).getType()) },
            PitchOptions(defaults) { seen.add((it as CameraOptionsBase).getType()) },
            VerticalFovOptions(defaults) { seen.add((it as CameraOptionsBase).getType()) },
            ZoomOptions(null, defaults) { seen.add((it as CameraOptionsBase).getType()) },
        )
        assertEquals(listOf(null, null, null, AnimatorType.VERTICAL_FOV, AnimatorType.ZOOM), seen)
        assertEquals(listOf(AnimatorType.ANCHOR, AnimatorType.PADDING, AnimatorType.PITCH, AnimatorType.VERTICAL_FOV, AnimatorType.ZOOM), built.map { it.getType() })
        // Anchor options share the single DEFAULT_OPTIONS evaluator instance instead of creating
        // one per builder.
        assertSame(AnchorOptions.DEFAULT_OPTIONS, built[0].evaluator)
        // Linear interpolation at 0.5 from (0, 0) to (10, 20) gives (5, 10).
        assertEquals(ScreenCoordinate(5.0, 10.0), built[0].evaluator!!.evaluate(0.5f, ScreenCoordinate(0.0, 0.0), ScreenCoordinate(10.0, 20.0)))
        // Halfway from the default padding to (4, 0, 0, 8), the expected insets are exactly half
        // of the end values.
        assertEquals(EdgeInsets(2.0, 0.0, 0.0, 4.0), built[1].evaluator!!.evaluate(0.5f, CameraOptionsDefaults.DEFAULT_PADDING, EdgeInsets(4.0, 0.0, 0.0, 8.0)))
        // Integer endpoints are accepted and interpolated as doubles: 0 + 0.75 × (10 − 0) = 7.5.
        assertEquals(7.5, built[2].evaluator!!.evaluate(0.75f, 0, 10))
        assertSame(CameraEvaluator.POINT, CameraOptionsDefaults.DEFAULT_PITCH)
        assertEquals("viewport/state/follow-puck", TelemetryStates.FOLLOW_PUCK_STATE.name)

        val ran = ArrayList<String>()
        // With flag 0 the task posts to the main looper, while flag 1 runs at once. That is why
        // "a" is recorded before the looper is idled and "b" only after.
        ThreadControllerTask(AnimationTarget { ran.add("b") }, 0).run()
        ThreadControllerTask(AnimationTarget { ran.add("a") }, 1).run()
        assertEquals(listOf("a"), ran)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("a", "b"), ran)
    }

    @Test
    fun observablePropertyAsksBeforeAndTellsAfter() {
        val changes = ArrayList<Pair<Any?, Any?>>()
        // The delegate starts at 1. beforeChange rejects 0, and afterChange logs each accepted
        // change.
        val property = object : ObservableProperty(1) {
            override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) = newValue != 0
            override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) { changes.add(oldValue to newValue) }
        }
        // Any KProperty serves here, because the hooks in this test ignore the property they
        // receive.
        val kProperty = GesturesTest::completion
        // Setting 0 is vetoed, so the value stays 1 and afterChange is not called. Only the change
        // from 1 to 2 is logged.
        property.setValue(null, kProperty, 0)
        property.setValue(null, kProperty, 2)
        assertEquals(2, property.getValue(null, kProperty))
        assertEquals(listOf<Pair<Any?, Any?>>(1 to 2), changes)
    }
}
