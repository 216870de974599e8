package analytics

import android.util.Log
import app.logging.Logger
import app.logging2.LogcatLogger

/*
* A filter service to filter the initialised loggers
* based upon the required provider list, it requires the provider name
* to be the same as the initialised provider name, for lookup
* It defaults for the LogcatLogger
* */
object ProviderFilter {
    private val TAG = ProviderFilter::class.java.simpleName
    /**
     * An empty filter set returns only the LogcatLogger, if present.
     */
    fun filterProviders(
        providers: List<Logger>,
        filters: Set<LoggingProvider>,
    ): List<Logger> {
        val filteredProviders: MutableList<Logger> = mutableListOf()
        filters.forEach { filter ->
            when (filter) {
                // ALL ends the loop and returns every provider unchanged, ignoring any other
                // filters in the set.
                LoggingProvider.ALL -> {
                    return providers
                }
                else -> {
                    // Matching is by simple class name only; the first provider whose name matches
                    // is taken and later ones are skipped.
                    providers.firstOrNull {
                        it.javaClass.simpleName == filter.loggingProviderName
                    }.let { provider ->
                        if (provider != null)
                            filteredProviders.add(provider)
                        else
                            Log.d(TAG, "${filter.loggingProviderName} doesn't exist.")
                    }
                }
            }
        }
        // LogcatLogger is always added when it is among the providers
        val loggerProvider = providers.firstOrNull { it is LogcatLogger }
        // Added after the filter loop, so LogcatLogger is always last in the result unless ALL was
        // requested.
        loggerProvider?.let {
            filteredProviders.add(it)
        }
        return filteredProviders
    }
}
