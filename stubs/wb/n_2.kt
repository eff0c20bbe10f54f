// Stand-in for Flutter's MethodCall under its short name: a the method, b the arguments.
package wb

class n_2(@JvmField val a: String, @JvmField val b: Any?)
