// Stand-in for Play services' Api.Client.
package api

interface Client
