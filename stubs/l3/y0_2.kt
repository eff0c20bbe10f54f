// Stand-in for the callback a media source asks to continue loading through.
package l3

interface y0_2 {
    fun g(source: z0_2)
}
