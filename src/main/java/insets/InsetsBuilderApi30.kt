package insets

/** Insets builder for API 30. */
open class InsetsBuilderApi30(insets: InsetsCompat) : InsetsBuilderApi29(insets)
