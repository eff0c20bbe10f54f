// Stand-in for the input of CameraX's JPEG step: a the image packet, b the JPEG quality.
package h0

class b_2(@JvmField val a: s0.b_2, @JvmField val b: Int)
