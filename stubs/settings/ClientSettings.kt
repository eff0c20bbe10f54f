// Stand-in for Play services' client settings: sessionId the session, if any.
package settings

class ClientSettings(@JvmField val sessionId: Any?)
