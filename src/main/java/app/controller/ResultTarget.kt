package app.controller

import io.flutter.plugin.common.MethodChannel

/** The channel result a task answers. */
class ResultTarget(@JvmField val result: MethodChannel.Result)
