package insets

/** Insets builder for API 34. */
open class InsetsBuilderApi34(insets: InsetsCompat) : InsetsBuilderApi31(insets)
