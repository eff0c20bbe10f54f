package errors

/** No case matched. */
class UnmatchedCaseException : RuntimeException()
