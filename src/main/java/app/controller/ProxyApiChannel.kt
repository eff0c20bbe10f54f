package app.controller

import wb.f_2
import wb.m_2

/** What a proxy API reaches Dart through: the messenger, the codec and the instances. */
class ProxyApiChannel(@JvmField val messenger: f_2, @JvmField val instanceManager: InstanceManager, private val codec: m_2) {
    @JvmField
    var ignoreCallsToDart: Boolean = false

    fun codec(): m_2 = codec
}
