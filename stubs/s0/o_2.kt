// Stand-in for CameraX's surface output: C the completer of its close future.
package s0

class o_2 {
    @JvmField
    var C: l1.i_2? = null
}
