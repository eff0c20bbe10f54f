@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
/*
 * Runs as a two-argument suspending lambda that walks source and keeps its position in fields, so
 * each resumption continues the same pass. create copies the captured source and collected into a
 * fresh instance and stores the first argument. invoke then starts that instance at step 0.
 * invokeSuspend switches on label and returns the current value once the iterator is exhausted.
 */
package app.gestures

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SuspendingListCollector(
    val source: List<Any?>,
    val collected: ArrayList<Marker>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * iterator, pending, argument and label carry the walk's state between resumptions. argument
     * holds the incoming value at first and the target list afterwards.
     */
    var iterator: Iterator<*>? = null

    var pending: Any? = null

    var label = 0

    var argument: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collector = SuspendingListCollector(source, collected, completion as Continuation<Any?>)
        collector.argument = value
        return collector
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SuspendingListCollector).invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        var value: Any?
        val entries: Iterator<*>
        val list: MutableList<Marker>
        // Resumes at the step recorded in [label].
        when (label) {
            0 -> {
                // At step 0 a failed result is rethrown before any state is read.
                result.getOrThrow()
                value = argument
                entries = source.iterator()
                list = collected
            }
            1 -> {
                val saved = pending
                // Step 1 expects a Boolean result, and true appends Marker(1, null) to the list.
                val added = result.getOrThrow() as Boolean
                entries = iterator!!
                list = argument as MutableList<Marker>
                if (added) {
                    list.add(Marker(1, null))
                    argument = list
                    iterator = entries
                    pending = null
                    label = 2
                    throw NullPointerException()
                }
                value = saved
            }
            2 -> {
                value = result.getOrThrow()
                entries = iterator!!
                list = argument as MutableList<Marker>
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // With an empty source, the first call returns the original argument unchanged and leaves
        // collected untouched.
        if (!entries.hasNext()) {
            return value
        }
        if (entries.next() != null) {
            throw ClassCastException()
        }
        argument = list
        iterator = entries
        pending = value
        label = 1
        throw NullPointerException()
    }
}
