/*
 * Switches resources to a language. applySavedLanguage reads the stored code and passes it to
 * updateLocale, which returns a context that the caller must use in place of the old one for the
 * change to take effect.
 */
package app.platform;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app's language: a context whose resources use a given language. The saved language is the
 * "language" entry of the "Minda" preferences ("en" while none is saved).
 */
public final class AppLocaleContract {
    private AppLocaleContract() {
    }

    public static Context applySavedLanguage(Context context) {
        String language = context.getSharedPreferences("Minda", Context.MODE_PRIVATE).getString("language", "en");
        return updateLocale(context, language);
    }

    /** The context itself when it already uses the language, else a context configured for it. */
    public static Context updateLocale(Context context, String language) {
        Locale current = context.getResources().getConfiguration().getLocales().get(0);
        // Only the language part is compared: a current en-IN locale and language "en" count as
        // equal, so no new context is made.
        if (current.getLanguage().equals(language)) {
            return context;
        }
        Locale locale = new Locale(language);
        // This also changes the JVM default locale, which locale-sensitive calls such as
        // String.toUpperCase() follow.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
