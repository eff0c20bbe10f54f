package photopicker

/** Images only. */
object ImageType : VisualMediaType
