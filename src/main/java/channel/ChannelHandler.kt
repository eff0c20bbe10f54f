package channel

/** The message channel under its readable name. */
typealias ChannelHandler = w8.t_2
