package insets

/** Insets builder for API 31. */
open class InsetsBuilderApi31(insets: InsetsCompat) : InsetsBuilderApi30(insets)
