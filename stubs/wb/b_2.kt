// Stand-in for Flutter's BasicMessageChannel.MessageHandler: answers a message through its reply.
package wb

interface b_2 {
    fun f(message: Any?, reply: v.l2_2)
}
