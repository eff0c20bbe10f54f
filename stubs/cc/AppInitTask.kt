// Stand-in for the Firebase core plug-in's task that reads an initialized app into its message.
package cc

class AppInitTask(@JvmField val registry: FirebaseAppRegistry, @JvmField val app: b8.g_2, @JvmField val task: u7.j) : Runnable {
    override fun run() {
        task.b(FirebaseAppResult(app.name, app.options))
    }
}
