package kotlin.text;

/** Kotlin string functions under their optimised names. */
public final class r_2 {
    private r_2() {
    }

    /** contains(other, ignoreCase). */
    public static boolean n0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** trim(). */
    public static CharSequence D0(CharSequence text) {
        return StringsKt.trim(text);
    }
}
