package functions

/**
 * A one-argument callback: mostly an Intent configured before a launch (`invoke(intent)`), and the
 * row click of a list (`invoke(item)`). Java code uses it raw; Kotlin objects implement
 * IntentConfigurer<Intent> (or <Notification>, ...) and are `(T) -> Unit` functions as well.
 */
interface IntentConfigurer<T> : (T) -> Unit
