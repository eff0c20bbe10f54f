/*
 * Snapshots another config into a new option map sorted by id, keeping only one priority and value
 * for each option.
 */
package config

import java.util.EnumMap
import java.util.TreeMap

/** A frozen copy of a config's options. */
class ImmutableOptions private constructor(values: TreeMap<ConfigOption, EnumMap<OptionPriority, Any?>>) : MutableOptions(values) {
    companion object {
        @JvmStatic
        fun copyOf(config: Config): ImmutableOptions {
            val copy = TreeMap<ConfigOption, EnumMap<OptionPriority, Any?>>(ORDER)
            for (option in config.listOptions()) {
                copy[option] = EnumMap<OptionPriority, Any?>(OptionPriority::class.java).apply {
                    // Weaker priorities are dropped: an option holding REQUIRED 5 and OPTIONAL 9
                    // is copied as REQUIRED 5 alone.
                    put(config.retrievePriority(option), config.retrieveOption(option))
                }
            }
            return ImmutableOptions(copy)
        }
    }
}
