/*
 * Handles one kind of LiveData message, chosen by the variant fixed at construction. f casts the
 * message to a positional list, runs the selected call and always passes a list to reply.c. On
 * success that list has one element: null, or the value that was read. On failure it has three
 * elements. An ApiError supplies its code, errorMessage and details. Any other Throwable supplies
 * its class simple name, its toString, and a string holding its cause and stack trace.
 */
package app.controller

import android.util.Log
import androidx.lifecycle.Observer
import v.l2_2
import wb.b_2

// variant 0: observe, 1: remove observer, else: reply with the current value
class LiveDataApiHandler(
    val liveDataApi: LiveDataApi,
    val variant: Int,
) : b_2 {

    override fun f(message: Any?, reply: l2_2) {
        when (variant) {
            0 -> {
                val liveDataApiArg = liveDataApi
                // The casts sit outside the try, so a message that is not a list, or has fewer
                // than two elements, throws from f itself instead of being sent back as an error
                // list.
                val messageListArg = message as List<Any?>
                val ownerInstanceValue = messageListArg.get(0) as LiveDataWrapper
                val observerInstanceValue = messageListArg.get(1) as Observer<*>
                val wrapped: List<Any?> = try {
                    liveDataApiArg.observe(ownerInstanceValue, observerInstanceValue)
                    // A successful observe replies with a single null, so a success reply has one
                    // element and a failure reply has three.
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is ApiError) {
                        listOf(exception.code, exception.errorMessage, exception.details)
                    } else {
                        listOf(
                            exception.javaClass.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception),
                        )
                    }
                }
                reply.c(wrapped)
            }
            1 -> {
                val liveDataApiArg = liveDataApi
                val messageListArg = message as List<Any?>
                val observerInstanceValue = messageListArg.get(0) as LiveDataWrapper
                val wrapped: List<Any?> = try {
                    liveDataApiArg.removeObserver(observerInstanceValue)
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is ApiError) {
                        listOf(exception.code, exception.errorMessage, exception.details)
                    } else {
                        listOf(
                            exception.javaClass.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception),
                        )
                    }
                }
                reply.c(wrapped)
            }
            else -> {
                val messageListArg = message as List<Any?>
                val ownerInstanceValue = messageListArg.get(0) as LiveDataWrapper
                val wrapped: List<Any?> = try {
                    // Only this branch leaves liveDataApi unused and reads straight from the
                    // wrapper's liveData property; it reads only element 0 of the message.
                    listOf(ownerInstanceValue.liveData.d())
                } catch (exception: Throwable) {
                    if (exception is ApiError) {
                        listOf(exception.code, exception.errorMessage, exception.details)
                    } else {
                        listOf(
                            exception.javaClass.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception),
                        )
                    }
                }
                reply.c(wrapped)
            }
        }
    }
}
