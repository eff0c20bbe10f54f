package photopicker

/** Images and videos. */
object ImageAndVideoType : VisualMediaType
