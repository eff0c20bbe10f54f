package animation

/** What a camera animator animates. */
enum class AnimatorType { CENTER, ZOOM, ANCHOR, BEARING, PITCH, PADDING, VERTICAL_FOV }
