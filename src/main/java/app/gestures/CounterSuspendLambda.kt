@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
/*
 * Runs as a two-argument suspending lambda that takes a fresh number from an atomic counter and
 * records it in counterRef. It then submits key through an ItemScope and, when notify is set,
 * publishes a CounterEvent afterwards. state picks the resume point, so the submit call may
 * suspend and later continue at state 2.
 */
package app.gestures

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class CounterSuspendLambda(
    val counterRef: Ref.IntRef,
    val owner: ItemProcessor,
    val key: Any?,
    val notify: Boolean,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var counter: Ref.IntRef? = null

    var state = 0

    var item: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = CounterSuspendLambda(counterRef, owner, key, notify, completion as Continuation<Any?>)
        lambda.item = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as ItemScope, p2 as Continuation<*>) as CounterSuspendLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Resumes at the step recorded in [state].
        when (state) {
            0, 1 -> {
                val scope = item as ItemScope
                val ref: Ref.IntRef
                val value: Any?
                if (state == 0) {
                    result.getOrThrow()
                    ref = counterRef
                    // incrementAndGet gives concurrent callers distinct values. For a counter at 4
                    // this yields 5, which is stored in counterRef and later reported in the
                    // event.
                    value = (owner.counterSource().holder.counter as AtomicInteger).incrementAndGet()
                } else {
                    value = result.getOrThrow()
                    ref = counter!!
                }
                ref.element = (value as Number).toInt()
                // Clearing item and counter and setting state 2 before submit makes a resumption
                // skip straight to the notify step.
                item = null
                counter = null
                state = 2
                if (scope.submit(key, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            2 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (!notify) return Unit
        // A null key gives hash 0, and the event carries the value recorded in counterRef.
        owner.stateHolder.update(CounterEvent(key?.hashCode() ?: 0, counterRef.element, key))
        return Unit
    }
}
