package app.controller

import wb.f_2
import wb.m_2

/** What a proxy API reaches Dart through: a the messenger, a() the codec, b ignore calls, c the instances. */
class y_2(@JvmField val a: f_2, @JvmField val c: InstanceManager, private val codec: m_2) {
    @JvmField
    var b: Boolean = false

    fun a(): m_2 = codec
}
