// Stand-in for AndroidX's Consumer.
package jc

interface c_2 {
    fun accept(o: Any?)
}
