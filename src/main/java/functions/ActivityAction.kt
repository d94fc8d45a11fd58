package functions

/**
 * A no-argument callback (a dialog's close or confirm action). It is a Kotlin function type too, so
 * a `() -> Unit` value or lambda goes wherever an ActivityAction is asked for from Kotlin.
 */
fun interface ActivityAction : () -> Unit
