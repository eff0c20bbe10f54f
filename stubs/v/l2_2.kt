// Stand-in for the reply a message handler answers through: it keeps the answer it was given.
package v

open class l2_2(@JvmField val kind: Int) : wb.c_2 {
    @JvmField
    var a: Any? = null

    override fun c(reply: Any?) {
        a = reply
    }
}
