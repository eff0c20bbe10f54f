// Stand-in for the event sink Flutter's EventChannel hands to its stream handler.
package wb

open class h_2 : g_2
