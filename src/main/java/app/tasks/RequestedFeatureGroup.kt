package app.tasks

/** A requested feature group: w the required features, u the use cases. */
class RequestedFeatureGroup(@JvmField val w: Set<Any?>, @JvmField val u: List<UseCase>)
