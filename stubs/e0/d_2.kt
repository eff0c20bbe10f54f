// Stand-in for CameraX's use-case types.
package e0

enum class d_2 { PREVIEW, VIDEO_CAPTURE, IMAGE_CAPTURE }
