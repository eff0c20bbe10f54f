// Stand-in for the connectivity broadcast receiver: a holds the event sink while Dart listens.
package db

class d_2 {
    @JvmField
    var a: wb.h_2? = null
}
