// Stand-in for the ID3 decoder's frame predicate.
package h4

interface h_2 {
    fun e(i: Int, i2: Int, i3: Int, i4: Int, i5: Int): Boolean
}
