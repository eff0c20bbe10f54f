// Stand-in for Play services' connection-failed listener.
package api

interface ConnectionFailedListener
