package app.fragment

/** A fragment hosted by the app; requiresView when it must make a view. */
class HostedFragment(@JvmField val requiresView: Boolean)
