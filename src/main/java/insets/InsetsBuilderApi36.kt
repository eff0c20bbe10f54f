package insets

/** Insets builder for API 36. */
open class InsetsBuilderApi36(insets: InsetsCompat) : InsetsBuilderApi35(insets)
