/*
 * A single stateless instance that forwards every intent to NoOpLaunchConfigurer1.INSTANCE and
 * answers Unit.
 */
package com.valbelix.redconnect.extensions;

import android.content.Intent;

import functions.IntentConfigurer;
import kotlin.Unit;

/**
 * The launchActivity extension's intent configurer under its compiled name (the splash uses it):
 * NoOpLaunchConfigurer1, which adds nothing to the intent.
 */
public final class IntentExtKt$launchActivity$1 implements IntentConfigurer<Intent> {
    /**
     * The only instance, since the private constructor allows no other.
     */
    public static final IntentExtKt$launchActivity$1 INSTANCE = new IntentExtKt$launchActivity$1();

    private IntentExtKt$launchActivity$1() {
    }

    @Override
    public Unit invoke(Intent intent) {
        NoOpLaunchConfigurer1.INSTANCE.invoke(intent);
        // Unit is what the Kotlin function type expects back.
        return Unit.INSTANCE;
    }
}
