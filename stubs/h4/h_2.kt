// Stand-in for the ID3 decoder's frame predicate.
package h4

interface h_2 {
    fun e(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean
}
