// Stand-in for the map SDK's Expected: an error or a value.
package com.mapbox.bindgen

class Expected<E, V>(val error: E?, val value: V?) {
    val isError: Boolean get() = error != null

    interface Transformer<T, R> {
        fun invoke(input: T): R
    }
}
