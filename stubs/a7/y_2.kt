// Stand-in for the Play services preconditions: e checks a string is not empty.
package a7

object y_2 {
    @JvmStatic
    fun e(value: String?, message: String): String {
        require(!value.isNullOrEmpty()) { message }
        return value
    }
}
