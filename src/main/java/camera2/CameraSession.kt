package camera2

/** A capture session's control. */
class CameraSession
