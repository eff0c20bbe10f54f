package app.controller

import wb.c_2

/**
 * Decodes Dart's answer to a call: a list of more than one element is the error [code, message,
 * details], a shorter list is success, and anything else means the channel could not be reached.
 */
class s0_2(@JvmField val kind: Int, @JvmField val callback: u_2) : c_2 {
    override fun c(reply: Any?) {
        if (reply !is List<*>) {
            q1_2.a(ApiError("channel-error", "Unable to establish connection on channel.", ""), callback.s)
        } else if (reply.size > 1) {
            q1_2.a(ApiError(reply[0] as String, reply[1] as String?, reply[2]), callback.s)
        } else {
            q1_2.b(null, callback.s)
        }
    }
}
