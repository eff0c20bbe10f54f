// Stand-in for the web view plug-in's WebStorage API: a its registrar.
package ic

class k_2(@JvmField val a: c1.k_2)
