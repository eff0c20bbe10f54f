package featuregroup

/** A group of camera features resolved together. */
data class FeatureGroup(val features: Set<Any?>)
