// Stand-in for an AndroidX function interface.
package q

interface a_2
