package config

/** How strongly an option's value holds, strongest first. */
enum class OptionPriority { ALWAYS_OVERRIDE, REQUIRED, OPTIONAL }
