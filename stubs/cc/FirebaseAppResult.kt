// Stand-in for the Firebase core plug-in's initialized-app message.
package cc

data class FirebaseAppResult(val name: String, val options: b8.h_2)
