package gl

/** The input a GL renderer samples. */
enum class InputFormat { DEFAULT, YUV }
