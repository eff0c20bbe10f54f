// Stand-in for Flutter's BasicMessageChannel.Reply: receives the answer to a message.
package wb

interface c_2 {
    fun c(reply: Any?)
}
