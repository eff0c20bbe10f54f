// Stand-in for the exception of a when without a matching branch.
package b7

class b_2 : RuntimeException()
