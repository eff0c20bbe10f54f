// Stand-in for Camera2's AE pre-capture step: a the session, b its flag.
package v

class g0_2(@JvmField val a: Session, @JvmField val b: Flag) {
    class Session(@JvmField val h: Waiters)

    class Waiters {
        @JvmField
        val completers = ArrayList<l1.i_2>()

        fun e(completer: l1.i_2) {
            completers.add(completer)
        }
    }

    class Flag {
        @JvmField
        var b = false
    }
}
