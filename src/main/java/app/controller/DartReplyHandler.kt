package app.controller

import wb.c_2

/**
 * Decodes Dart's answer to a call: a list of more than one element is the error [code, message,
 * details], a shorter list is success, and anything else means the channel could not be reached.
 */
class DartReplyHandler(@JvmField val kind: Int, @JvmField val callback: DartCall) : c_2 {
    override fun c(reply: Any?) {
        if (reply !is List<*>) {
            DartResults.fail(ApiError("channel-error", "Unable to establish connection on channel.", ""), callback.callback)
        } else if (reply.size > 1) {
            DartResults.fail(ApiError(reply[0] as String, reply[1] as String?, reply[2]), callback.callback)
        } else {
            DartResults.succeed(null, callback.callback)
        }
    }
}
