package app.tasks

/** A focus and metering action: the points to meter. */
class FocusAction(@JvmField val points: List<Any?>)
