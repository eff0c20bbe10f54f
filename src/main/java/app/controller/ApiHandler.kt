package app.controller

import wb.m_2

/**
 * The registrar's codec. Messages cross the messenger in process, as the objects themselves, so
 * there is nothing to translate either way.
 */
class ApiHandler(@JvmField val registrar: ProxyApiRegistrar) : m_2 {
    override fun a(message: Any?): Any? = message

    override fun b(message: Any?): Any? = message
}
