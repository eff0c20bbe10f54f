package player

/** A set of event flags. */
class FlagSet(vararg flags: Int) {
    @JvmField
    val flags: Set<Int> = flags.toSet()
}
