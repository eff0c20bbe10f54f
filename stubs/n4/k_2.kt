// Stand-in for a media source.
package n4

class k_2
