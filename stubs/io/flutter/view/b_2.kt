// Stand-in for the holder of a camera quirk: s_2 the quirk, if any.
package io.flutter.view

class b_2(@JvmField val s_2: Any?)
