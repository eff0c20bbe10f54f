/*
 * Dispatches one kind of recording message, chosen by the variant fixed at construction, either to
 * PendingRecordingApi or straight to the recording object. f casts the message to a positional
 * list whose element 0 is a z0.n_2, performs the step and always answers through reply.c with a
 * list. Success gives a one-element list. Failure gives three elements: an ApiError's code,
 * errorMessage and details, or any other Throwable's class name, text, cause and stack trace.
 */
package app.controller

import android.util.Log
import v.l2_2
import wb.b_2

// variant 0: configure with a flag, 1: mark as persistent, else: start with a listener
class VideoRecordingHandler(
    val recordingApi: PendingRecordingApi,
    val variant: Int,
) : b_2 {

    override fun f(message: Any?, reply: l2_2) {
        when (variant) {
            0 -> {
                val recordingApiArg = recordingApi
                val messageListArg = message as List<Any?>
                val pendingRecordingArg = messageListArg.get(0) as z0.n_2
                val enabledArg = messageListArg.get(1) as Boolean
                val wrapped: List<Any?> = try {
                    recordingApiArg.configure(pendingRecordingArg, enabledArg)
                    // The reply echoes the same object that was passed in, not a result returned
                    // by configure.
                    listOf(pendingRecordingArg)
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
                val messageListArg = message as List<Any?>
                val pendingRecordingArg = messageListArg.get(0) as z0.n_2
                val wrapped: List<Any?> = try {
                    // This branch skips recordingApi and sets the field directly on the received
                    // object, then echoes that object back.
                    pendingRecordingArg.h = true
                    listOf(pendingRecordingArg)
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
                val recordingApiArg = recordingApi
                val messageListArg = message as List<Any?>
                val pendingRecordingArg = messageListArg.get(0) as z0.n_2
                val listenerArg = messageListArg.get(1) as VideoRecordEventListener
                val wrapped: List<Any?> = try {
                     // Unlike the other branches, this reply carries whatever start returns rather
                     // than the input object. Element 1 must be a VideoRecordEventListener, or the
                     // cast throws before the try is reached.
                     listOf(recordingApiArg.start(pendingRecordingArg, listenerArg))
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
