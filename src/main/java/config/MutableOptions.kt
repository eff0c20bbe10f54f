/*
 * Keeps options sorted by id, each with a value per priority, and answers reads with the strongest
 * priority present.
 */
package config

import java.util.EnumMap
import java.util.TreeMap

/** Options whose values are kept per priority; the strongest priority's value is the option's value. */
open class MutableOptions protected constructor(protected val values: TreeMap<ConfigOption, EnumMap<OptionPriority, Any?>>) : Config {
    fun insert(option: ConfigOption, priority: OptionPriority, value: Any?) {
        values.getOrPut(option) { EnumMap(OptionPriority::class.java) }[priority] = value
    }

    /**
     * Writes at the weakest priority, so it never shadows a REQUIRED or ALWAYS_OVERRIDE value.
     */
    fun put(option: ConfigOption, value: Any?) = insert(option, OptionPriority.OPTIONAL, value)

    override fun listOptions(): Set<ConfigOption> = values.keys

    /**
     * EnumMap keys run in declaration order, so keys.first() is the strongest priority: REQUIRED 5
     * with OPTIONAL 9 gives 5. A missing option or a stored null yields defaultValue.
     */
    override fun retrieve(option: ConfigOption, defaultValue: Any?): Any? =
        values[option]?.let { it[it.keys.first()] } ?: defaultValue

    override fun retrieveOption(option: ConfigOption): Any? {
        val byPriority = values[option] ?: throw IllegalArgumentException("Option does not exist: ${option.id}")
        return byPriority[byPriority.keys.first()]
    }

    override fun retrievePriority(option: ConfigOption): OptionPriority =
        values[option]?.keys?.first() ?: throw IllegalArgumentException("Option does not exist: ${option.id}")

    companion object {
        // Options compare by id only, so two options with the same id share one entry.
        val ORDER = compareBy<ConfigOption> { it.id }

        @JvmStatic
        fun create() = MutableOptions(TreeMap(ORDER))
    }
}
