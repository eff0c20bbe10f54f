package codec

/** The encoder under its short name. */
typealias c0_2 = FirebaseRequest
