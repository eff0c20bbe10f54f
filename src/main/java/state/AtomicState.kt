package state

import java.util.concurrent.atomic.AtomicReference

/** A state swapped atomically. */
class AtomicState(initial: Any?) : AtomicReference<Any?>(initial)
