// Stand-in for the Firebase core plug-in's options message.
package cc

class FirebaseOptionsHolder(
    @JvmField val apiKey: String?,
    @JvmField val appId: String?,
    @JvmField val messagingSenderId: String?,
    @JvmField val projectId: String?,
) {
    @JvmField var databaseUrl: String? = null
    @JvmField var trackingId: String? = null
    @JvmField var storageBucket: String? = null
    @JvmField var customDatabaseUrl: String? = null
}
