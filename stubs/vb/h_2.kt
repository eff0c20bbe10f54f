// Stand-in for the result of a method call: a answers with a value, c says not implemented; the
// answer goes to the reply as [value] or null.
package vb

import io.flutter.plugin.common.BinaryMessenger

class h_2(private val reply: BinaryMessenger.BinaryReply) : wb.p_2 {
    fun a(value: Any?) = reply.reply(listOf(value))

    fun c() = reply.reply(null)
}
