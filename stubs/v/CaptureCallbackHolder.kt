// Stand-in for CameraX's holder of a capture session callback.
package v

class CaptureCallbackHolder(@JvmField val callback: Any)
