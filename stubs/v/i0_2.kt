// Stand-in for Camera2's post-capture step: b.i the torch to reset.
package v

class i0_2(@JvmField val b: Control) {
    class Control(@JvmField val i: Torch)

    class Torch {
        @JvmField
        var resets = 0

        fun c() {
            resets++
        }
    }
}
