/*
 * Maps each remote SuggestionFiltrationCriteria, imported under the alias
 * SuggestionFiltrationCriteriaRemote, onto the domain criteria constant of the same name. Only the
 * remote-to-domain direction works, because mapFromItem calls toRemote, which throws
 * UnsupportedOperationException.
 */
package app.mapper3

import app.model2.HomeSmartSuggestionItem.SuggestionFiltrationCriteria
import io.galvito.remote.api.models.HomeSmartSuggestionRemote.SuggestionFiltrationCriteria as SuggestionFiltrationCriteriaRemote

class SuggestionFiltrationCriteriaMapper : ItemMapper<SuggestionFiltrationCriteria, SuggestionFiltrationCriteriaRemote> {

    fun toRemote(model: SuggestionFiltrationCriteria): SuggestionFiltrationCriteriaRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: SuggestionFiltrationCriteriaRemote): SuggestionFiltrationCriteria {
        // The when has no else branch, so it must list all eight remote values; a new remote
        // constant stops compilation until it gets a branch here. The braced branches return their
        // constant just as the one-line branches do.
        return when (model) {
            SuggestionFiltrationCriteriaRemote.ADD_HOME -> SuggestionFiltrationCriteria.ADD_HOME
            SuggestionFiltrationCriteriaRemote.CURRENT_LOCATION_BOOKINGS -> {
                SuggestionFiltrationCriteria.CURRENT_LOCATION_BOOKINGS
            }
            SuggestionFiltrationCriteriaRemote.GENERAL_BOOKINGS -> SuggestionFiltrationCriteria.GENERAL_BOOKINGS
            SuggestionFiltrationCriteriaRemote.ADD_WORK -> SuggestionFiltrationCriteria.ADD_WORK
            SuggestionFiltrationCriteriaRemote.CURRENT_LOCATION_SEARCH -> {
                SuggestionFiltrationCriteria.CURRENT_LOCATION_SEARCH
            }
            SuggestionFiltrationCriteriaRemote.GENERAL_SEARCH -> SuggestionFiltrationCriteria.GENERAL_SEARCH
            SuggestionFiltrationCriteriaRemote.HOME -> SuggestionFiltrationCriteria.HOME
            SuggestionFiltrationCriteriaRemote.WORK -> SuggestionFiltrationCriteria.WORK
        }
    }

    override fun mapFromItem(item: SuggestionFiltrationCriteria): SuggestionFiltrationCriteriaRemote {
        return toRemote(item)
    }
}
