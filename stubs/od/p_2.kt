// Stand-in for an interceptor that gives the next step of a call.
package od

interface p_2 {
    fun a(call: sd.i_2): q_2
}
