package config

/** A configuration option: its id, value type and token. */
data class ConfigOption(@JvmField val id: String, @JvmField val valueClass: Class<*>, @JvmField val token: Any?)
