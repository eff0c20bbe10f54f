package app.fragment

/** A fragment hosted by the app; requiresView when it must make a view, view once it made one. */
class HostedFragment(@JvmField val requiresView: Boolean) {
    @JvmField
    var view: android.view.View? = null
}
