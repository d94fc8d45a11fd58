package content;

import androidx.core.content.ContextCompat;

/**
 * The AndroidX context helper under the name the scanner overlay imports; getColor(Context, int)
 * and the other statics come from ContextCompat.
 */
public class RegistrationView extends ContextCompat {
    protected RegistrationView() {
    }
}
