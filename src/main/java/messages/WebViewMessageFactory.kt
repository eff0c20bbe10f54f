package messages

/** Builds the argument list a web view message carries to Dart. */
object WebViewMessageFactory {
    @JvmStatic
    fun create(vararg args: Any?): List<Any?> = args.toList()

    @JvmStatic
    fun of(vararg args: Any?): List<Any?> = create(*args)
}
