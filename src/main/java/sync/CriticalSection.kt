package sync

/** Work run while the store is held. */
interface CriticalSection {
    fun execute(): Any?
}
