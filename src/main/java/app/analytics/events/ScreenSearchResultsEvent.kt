/*
 * Analytics event named screen_results_open, carrying experiment variants, a delay flag, two
 * search radii, the source of the results and a deeplink date. Each of the three nested enums
 * turns its constant into a lowercase name through serialize.
 */
package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

/**
 * timeSelectorABTesting defaults to TREATMENT when omitted; the radii, source and deeplinkDate may
 * all be null.
 */
data class ScreenSearchResultsEvent(
    val leanPeakAbTestingFlag: LeanPeakAbTestingFlag,
    val tripCardAbTestingFlag: TripCardAbTestingFlag,
    val showDrivingAsWalkingAbTestingFlag: ExperimentVariant,
    val timeSelectorABTesting: ExperimentVariant = ExperimentVariant.TREATMENT,
    val delayExperimentEnabled: Boolean,
    val firstRadius: Int?,
    val secondRadius: Int?,
    val source: SearchResultsSource?,
    val deeplinkDate: String?,
) : NamedItem("screen_results_open") {

    enum class LeanPeakAbTestingFlag {
        CONTROL, LEAN, LEAN_PEAK;

        fun serialize(): String {
            // Locale.ENGLISH keeps the lowercasing independent of the device locale, so LEAN_PEAK
            // always becomes lean_peak.
            return name.lowercase(Locale.ENGLISH)
        }
    }

    enum class TripCardAbTestingFlag {
        NEW_TRIP_CARD;

        fun serialize(): String {
            return name.lowercase(Locale.ENGLISH)
        }
    }

    enum class SearchResultsSource {
        SMART_SUGGESTION,
        SEARCH,
        TRAVEL_DEEPLINK,
        EARLY_BIRD_DEEPLINK,
        RETURN_TRIP,
        STATION_SELECTION,
        SEARCH_RESULTS_LOADED_SCREEN;

        fun serialize(): String {
            return name.lowercase(Locale.ENGLISH)
        }
    }
}
