// Stand-in for the web view plug-in's registrar: s_2 its instance manager.
package c1

class k_2(@JvmField val s_2: app.controller.InstanceManager)
