package app.controller

/** The outcome of a call to Dart: failed with its error, or a success. */
class CallbackResult(@JvmField val failed: Boolean, @JvmField val error: Throwable?)
