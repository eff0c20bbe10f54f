package cameracore

/** Observes subjects. */
interface SubjectObserver {
    fun observe(subject: Subject)
}
