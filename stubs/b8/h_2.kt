// Stand-in for Firebase's options.
package b8

/**
 * applicationId unchecked, unlike FirebaseOptions.
 */
data class h_2(
    val applicationId: String?,
    val apiKey: String?,
    val databaseUrl: String?,
    val gaTrackingId: String?,
    val gcmSenderId: String?,
    val storageBucket: String?,
    val projectId: String?,
)
