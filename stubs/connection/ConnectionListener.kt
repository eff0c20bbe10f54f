// Stand-in for Play services' connection listener: wraps the callbacks or failed listener it
// stands for.
package connection

class ConnectionListener(@JvmField val wrapped: Any?)
