package bc

/** The instance manager under its short name. */
typealias r_2 = app.controller.InstanceManager
