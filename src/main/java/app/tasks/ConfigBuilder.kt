package app.tasks

import config.MutableOptions

/** Builds a configuration from its mutable options. */
interface ConfigBuilder {
    fun getMutableConfig(): MutableOptions
}
