package insets

/** Insets builder for API 35. */
open class InsetsBuilderApi35(insets: InsetsCompat) : InsetsBuilderApi34(insets)
