package targets

import config.ConfigOption

/** The options naming what a configuration is for. */
object TargetOptions {
    @JvmField val TARGET_CLASS = ConfigOption("camerax.core.target.class", Class::class.java, null)
    @JvmField val TARGET_NAME = ConfigOption("camerax.core.target.name", String::class.java, null)
}
