/*
 * Records what an encoder reports so it can be read back: the latest output configuration, every
 * output in arrival order, and the latest error's throwable; subclasses may override each hook.
 */
package codec

/** Receives an encoder's output configuration, output and errors. */
open class ListenerHolder {
    @JvmField var outputConfig: plugin.TaggedValue? = null
    @JvmField val outputs = ArrayList<CodecOutput>()
    @JvmField var error: Throwable? = null

    open fun updateOutputConfig(config: plugin.TaggedValue) {
        outputConfig = config
    }

    open fun onOutput(output: CodecOutput) {
        outputs.add(output)
    }

    open fun onEncodeError(code: Int, message: String?, error: Throwable?) {
        this.error = error
    }
}
