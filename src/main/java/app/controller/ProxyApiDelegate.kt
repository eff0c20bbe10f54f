package app.controller

import wb.f_2

/** Reaches Dart for the instance manager, over the registrar's messenger. */
class ProxyApiDelegate(@JvmField val binaryMessenger: f_2)
