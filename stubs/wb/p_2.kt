// Stand-in for Flutter's MethodChannel.Result under its short name.
package wb

interface p_2
