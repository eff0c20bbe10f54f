// Stand-in for the stream-sharing use case; z tells whether a use case is one.
package n0

open class g_2 : app.tasks.UseCase() {
    companion object {
        @JvmStatic
        fun z(useCase: Any?): Boolean = useCase is g_2
    }
}
