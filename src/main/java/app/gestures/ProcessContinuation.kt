@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
/*
 * Holds the suspended state of ProcessorApi.process. first, second, third, holder and job keep
 * values across the pause. Resuming stores the result, sets the top bit of label and re-enters
 * process.
 */
package app.gestures

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ProcessContinuation(
    val api: ProcessorApi,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var first: Any? = null

    var second: Any? = null

    var third: Any? = null

    var holder: Ref.ObjectRef<Any?>? = null

    var job: ItemProcessor? = null

    var value: Any? = null

    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        value = result
        label = label or Int.MIN_VALUE
        return api.process(null, this)
    }
}
