// Stand-in for Play services' API settings.
package api

open class ApiSettings
