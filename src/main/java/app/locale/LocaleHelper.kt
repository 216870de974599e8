package app.locale

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import app.logging.LogManager
import app.navigation.SharedPrefWrapper
import java.util.Locale

/**
 * Helper class to wrap context with the user's selected language locale.
 * This reads the selected language from SharedPreferences.
 */
class LocaleHelper(private val sharedPrefWrapper: SharedPrefWrapper) {

    /**
     * Reads the selected locale from SharedPreferences.
     * @return Locale if user has selected a language, null otherwise
     */
    private fun resolveSelectedLocale(): Locale? {
        val selectedLocale = sharedPrefWrapper.getString("selected_language")

        LogManager.logDebug("LocaleHelper: Selected locale string from cache = $selectedLocale")

        if (selectedLocale == null) {
            LogManager.logDebug("LocaleHelper: No language selected, returning null")
            return null
        }

        // Parse the locale string (format: "language_country" e.g., "ar_EG")
        val locale = if (selectedLocale.contains("_")) {
            val parts = selectedLocale.split("_")
            // Only an exact "language_country" pair is split; inputs such as "pt_BR_x" or "_EG"
            // fall through to parseLocaleCode as one whole code.
            if (parts.size == 2) {
                Locale(parts[0].lowercase(), parts[1].uppercase())
            } else {
                parseLocaleCode(selectedLocale)
            }
        } else {
            parseLocaleCode(selectedLocale)
        }

        LogManager.logDebug("LocaleHelper: Resolved locale = ${locale.language}_${locale.country}")

        return locale
    }

    /**
     * Parses a language code to a Locale object
     */
    private fun parseLocaleCode(code: String): Locale {
        // Bare codes map to one fixed region each, e.g. "es" becomes es_MX rather than es_ES, so
        // region-specific resources for that country are picked.
        return when (code.lowercase()) {
            "en" -> Locale("en", "US")
            "ar" -> Locale("ar", "EG")
            "fr" -> Locale("fr", "FR")
            "es" -> Locale("es", "MX")
            "de" -> Locale("de", "DE")
            "sw" -> Locale("sw", "KE")
            "pt" -> Locale("pt", "BR")
            "ur" -> Locale("ur", "PK")
            "it" -> Locale("it", "IT")
            else -> {
                LogManager.logDebug("LocaleHelper: Unknown language code '$code', using as-is")
                // An unlisted code yields a Locale with an empty country, so the resolved log line
                // ends with a bare underscore.
                Locale(code)
            }
        }
    }

    /**
     * Applies the user's selected locale to the given context.
     *
     * @param context The base context to wrap
     * @return Context with the selected locale applied, or original context if no language selected
     */
    fun wrap(context: Context): Context {
        val locale = resolveSelectedLocale() ?: return context

        // The JVM default is changed too, so Locale-dependent formatting elsewhere in the process
        // follows the selection, not only resources.
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        // Layout direction follows the locale, so "ar" and "ur" switch views to right-to-left.
        config.setLayoutDirection(locale)

        // From API 24 a new context carries the config; older versions mutate the shared Resources
        // in place and return the same context.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.createConfigurationContext(config)
        } else {
            @Suppress("DEPRECATION")
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
            context
        }
    }
}
