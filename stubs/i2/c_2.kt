// Stand-in for a collector that wraps another with its context and capacity.
package i2

class c_2(@JvmField val a: xc.p_2, @JvmField val b: Any?, @JvmField val c: Int) : xc.p_2
