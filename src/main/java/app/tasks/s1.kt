package app.tasks

/** Provides a surface for a request. */
interface s1 {
    fun a(request: h2_2)
}
