// Stand-in for a releasable media component.
package i3

interface j {
    fun l()
}
