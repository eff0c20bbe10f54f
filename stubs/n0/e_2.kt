// Stand-in for the camera-info exception of an unavailable camera.
package n0

class e_2(message: String?) : Exception(message)
