// Stand-in for the uploader's work scheduler: i the event store.
package q6

class f_2(@JvmField val i: Any)
