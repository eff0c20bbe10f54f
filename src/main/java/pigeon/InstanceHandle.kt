package pigeon

/** The web view plug-in's registrar as the display channel sees it: context its context. */
class InstanceHandle(@JvmField val context: Any)
