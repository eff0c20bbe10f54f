// Stand-in for a coroutine continuation.
package rc

interface g_2
