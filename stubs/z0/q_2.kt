// Stand-in for CameraX's Recording: a the pending recording it was started from.
package z0

class q_2(@JvmField val a: n_2)
