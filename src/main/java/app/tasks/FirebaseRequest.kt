package app.tasks

/** A message for Dart and the reply that receives its answer. */
class FirebaseRequest(@JvmField val message: Any?, @JvmField val reply: wb.c_2?)
