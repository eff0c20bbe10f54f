package r6

/** The event store under its short name. */
typealias h_2 = eventstore.EventDatabase
