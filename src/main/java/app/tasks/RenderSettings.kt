package app.tasks

/** The settings a renderer is set up with. */
class RenderSettings(@JvmField val dynamicRange: Int)
