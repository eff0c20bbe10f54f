// Stand-in for the exception of a failed image conversion.
package r0

class a_2(message: String) : Exception(message)
