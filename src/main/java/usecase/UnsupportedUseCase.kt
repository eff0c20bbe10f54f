package usecase

import app.tasks.UseCaseTask

/** A [FeatureState] indicating that a use case is not supported */
data class UnsupportedUseCase(val unsupportedUseCase: UseCaseTask) :
    FeatureState
