// Stand-in for Flutter's BasicMessageChannel: sends a message, encoded by the codec, on the
// messenger under the channel's name and hands the decoded answer to the reply. Made without
// arguments, it is the builder of the event store's metrics (s_2 window, t counts, u global, r
// namespace) or the upload starter (s_2 the store, t the uploader).
package w8

import wb.c_2
import wb.f_2
import wb.m_2

class t_2(
    @JvmField val a: f_2?,
    @JvmField val b: String?,
    @JvmField val c: m_2?,
    @JvmField val d: Any?,
) {
    @JvmField var s_2: Any? = null
    @JvmField var t: Any? = null
    @JvmField var u: Any? = null
    @JvmField var r: Any? = null

    constructor() : this(null, null, null, null)

    fun send(message: Any?, reply: c_2?) = i0(message, reply)

    fun i0(message: Any?, reply: c_2?) {
        a!!.send(b, c!!.a(message)) { answer -> reply?.c(c.b(answer)) }
    }
}
