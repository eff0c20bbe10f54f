package app.tasks

/** A requested feature group: w the required features, u the use cases. */
class n1_2(@JvmField val w: Set<Any?>, @JvmField val u: List<j2_2>)
