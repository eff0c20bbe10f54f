// Stand-in for the HTTP client's web socket: C the pings sent, D the pongs received, O its writer;
// d fails it.
package vd

import java.io.IOException

class q_2 {
    @JvmField var C = 0
    @JvmField var D = 0
    @JvmField val O = Writer()
    @JvmField var failed = false
    @JvmField var failure: IOException? = null

    fun d(error: IOException?) {
        failed = true
        failure = error
    }

    /** Writes web socket frames: A writes a control frame with its opcode. */
    class Writer {
        @JvmField val frames = ArrayList<Int>()

        fun A(opcode: Int, payload: Int, masked: Boolean) {
            frames.add(opcode)
        }
    }
}
