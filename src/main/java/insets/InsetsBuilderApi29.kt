package insets

/** Insets builder for API 29. */
open class InsetsBuilderApi29(insets: InsetsCompat) : InsetsBuilderBase(insets)
