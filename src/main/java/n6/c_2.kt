package n6

/** The drop reasons under their short name. */
typealias c_2 = reporting.DropReason
