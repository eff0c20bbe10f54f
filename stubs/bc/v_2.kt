// Stand-in for a web view plug-in API: s its messenger.
package bc

class v_2(@JvmField val s: wb.f_2)
