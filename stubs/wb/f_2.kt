// Stand-in for Flutter's BinaryMessenger under its short name: the same messenger the engine hands out.
package wb

interface f_2 : io.flutter.plugin.common.BinaryMessenger
