/*
 * Returns the given instance unchanged, or throws IllegalStateException with the class's canonical
 * name when it is null.
 */
package platform

/** Checks a component builder's module before the component is built from it. */
object BuilderChecks {
    @JvmStatic
    fun <T> checkRequirement(type: Class<T>, instance: T?): T {
        if (instance == null) throw IllegalStateException(type.canonicalName + " must be set")
        return instance
    }
}
