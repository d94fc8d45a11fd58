/*
 * Each method checks one value and throws on null, with messages that name the parameter or
 * expression.
 */
package com.google.android.gms.measurement.internal;

/** Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under their optimised names. */
public final class r3_2 {
    private r3_2() {
    }

    /** A parameter that must not be null. */
    public static void j(Object value, String name) {
        // For example, j(null, "user") throws NullPointerException "Parameter specified as
        // non-null is null: user".
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** An expression value that must not be null. */
    public static void i(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** A value that must not be null. */
    public static void g(Object value) {
        if (value == null) {
            // Throws with no message.
            throw new NullPointerException();
        }
    }

    /** A lateinit property read before it was set. */
    public static void I(String name) {
        // Always throws; it never returns normally.
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
