package frame

/** Information about a frame. */
class FrameInfo
