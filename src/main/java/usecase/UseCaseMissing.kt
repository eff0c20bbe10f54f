package usecase

import feature.FeatureSpec

/** A [FeatureState] indicating that required use cases are missing */
data class UseCaseMissing(val requiredUseCases: String,
                          val featureRequiring: FeatureSpec) :
    FeatureState
