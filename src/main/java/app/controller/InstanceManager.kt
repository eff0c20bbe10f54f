package app.controller

import app.bridge.MultiRoleAdapter
import java.util.IdentityHashMap

/** Keeps the objects shared with Dart under numeric identifiers. */
class InstanceManager(@JvmField val finalizationListener: MultiRoleAdapter) {
    private val identifiers = IdentityHashMap<Any, Long>()
    private val instances = HashMap<Long, Any>()
    private var nextIdentifier = 65536L

    fun containsInstance(instance: Any?): Boolean = instance != null && identifiers.containsKey(instance)

    /** Adds an instance created by Dart under the identifier Dart gave it. */
    fun addDartCreatedInstance(identifier: Long, instance: Any) {
        identifiers[instance] = identifier
        instances[identifier] = instance
    }

    /** Adds an instance created on this side and returns its new identifier. */
    fun addHostCreatedInstance(instance: Any): Long {
        val identifier = nextIdentifier++
        identifiers[instance] = identifier
        instances[identifier] = instance
        return identifier
    }
}
