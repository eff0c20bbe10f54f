// Stand-in for Play services' client options.
package api

open class ClientOptions
