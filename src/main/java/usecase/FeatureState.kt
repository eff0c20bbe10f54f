package usecase

/** Whether a feature group can be used. */
sealed interface FeatureState
