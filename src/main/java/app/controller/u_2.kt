package app.controller

/** The callback of a call to Dart; s receives its outcome. */
class u_2(@JvmField val s: m0_2)
