// Stand-in for Play services' Api: its name, client builder and client key.
package api

class Api(@JvmField val name: String, @JvmField val builder: builder.ClientBuilder, @JvmField val key: keys.ClientKey)
