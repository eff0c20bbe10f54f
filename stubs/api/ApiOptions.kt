// Stand-in for Play services' API options.
package api

open class ApiOptions
