// Stand-in for the exception of an operation cancelled before it ran.
package c0

class o_2(message: String?) : Exception(message)
