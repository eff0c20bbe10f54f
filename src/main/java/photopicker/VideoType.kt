package photopicker

/** Videos only. */
object VideoType : VisualMediaType
