package session

/** A capture session being opened. */
open class CaptureSessionBase
