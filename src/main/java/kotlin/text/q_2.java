package kotlin.text;

/** Kotlin string equality under its optimised name. */
public final class q_2 {
    private q_2() {
    }

    /** equals(other, ignoreCase); two nulls are equal. */
    public static boolean g0(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }
}
