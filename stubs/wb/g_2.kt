// Stand-in for Flutter's EventChannel.EventSink.
package wb

interface g_2
