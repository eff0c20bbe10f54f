package usecase

import featuregroup.FeatureGroup

/** A [FeatureState] indicating that the resolved [FeatureGroup] is supported. */
data class Supported(val resolvedFeatureGroup: FeatureGroup) : FeatureState
