// Stand-in for CameraX's Exif wrapper: a the Exif read from the image.
package k0

class g_2(@JvmField val a: m2.g_2)
