package utils

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/** The language the context's resources are shown in (the app's chosen language), e.g. "ar". */
fun languageCode(context: Context): String =
    (ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()).language
