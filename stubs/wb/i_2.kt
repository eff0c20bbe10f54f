// Stand-in for Flutter's EventChannel.StreamHandler.
package wb

interface i_2 {
    fun onListen(obj: Any?, sink: g_2)

    fun onCancel(obj: Any?)
}
