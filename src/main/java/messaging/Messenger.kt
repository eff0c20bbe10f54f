package messaging

/** The messenger under its readable name. */
typealias Messenger = wb.f_2
