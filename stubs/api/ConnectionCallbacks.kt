// Stand-in for Play services' connection callbacks.
package api

interface ConnectionCallbacks
