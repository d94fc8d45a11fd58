/*
 * Forwards each change to a text field to a Kotlin function as a String and ignores the before and
 * after callbacks; kind is stored but not read.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A TextWatcher (kind 2: hands each changed text to the listener, e.g. the redemption points field). */
public final class TextChangeWatcher implements TextWatcher {
    public final int kind;
    public final Function1<String, Unit> listener;

    public TextChangeWatcher(int kind, Function1<String, Unit> listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each edit with the whole current text, not just the changed range, e.g. typing a
        // third digit sends all three digits.
        listener.invoke(String.valueOf(s));
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
