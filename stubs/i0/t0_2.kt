// Stand-in for CameraX's capture pipeline: b submits a still capture.
package i0

class t0_2 {
    @JvmField
    val submitted = ArrayList<v.l0_2>()

    fun b(callback: v.l0_2) {
        submitted.add(callback)
    }
}
