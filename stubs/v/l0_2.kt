// Stand-in for a still-capture callback holding its completer.
package v

class l0_2(@JvmField val kind: Int, @JvmField val completer: l1.i_2)
