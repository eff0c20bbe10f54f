@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
/*
 * Holds the suspended state of ItemProcessor.execute. On resume it stores the result, sets the top
 * bit of label to mark the resumption and re-enters execute with itself.
 */
package app.gestures

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ExecuteContinuation(
    val owner: ItemProcessor,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var lock: Ref.IntRef? = null

    var value: Any? = null

    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        value = result
        label = label or Int.MIN_VALUE
        return owner.execute(null, false, this)
    }
}
