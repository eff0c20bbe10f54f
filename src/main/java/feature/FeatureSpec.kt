package feature

/** A camera feature. */
data class FeatureSpec(val name: String)
