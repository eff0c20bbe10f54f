// Stand-in for Flutter's MessageCodec: a encodes a message for the messenger, b decodes one from it.
package wb

interface m_2 {
    fun a(message: Any?): Any?

    fun b(message: Any?): Any?
}
