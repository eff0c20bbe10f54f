// Stand-in for Flutter's MethodChannel.MethodCallHandler under its short name.
package wb

interface o_2 {
    fun onMethodCall(call: n_2, pigeon_fieldResult: p_2)
}
