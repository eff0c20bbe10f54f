// Stand-in for Play services' client key.
package keys

class ClientKey(@JvmField val kind: Int)
