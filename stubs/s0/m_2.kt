// Stand-in for CameraX's settable future: p its completer.
package s0

class m_2 {
    @JvmField
    var p: l1.i_2? = null
}
