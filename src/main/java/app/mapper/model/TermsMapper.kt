/*
 * Chooses how terms and conditions appear: a link when the item has a URL, otherwise plain text.
 */
package app.mapper.model

import app.booking5.AlleVoItem.TermsAndConditions
import app.booking5.AlleVoItem.TermsAndConditions.TermsAndConditionsLink
import app.booking5.AlleVoItem.TermsAndConditions.TermsAndConditionsText
import app.mapper4.Mapper
import app.ui.model.UiModel
import travel.policies.PolicyItem.TravelTermsAndConditionsItem

class TermsMapper : Mapper<UiModel, Any> {

    override fun map(model: UiModel): Any {
        return toDomainTerms(model as TermsAndConditions)
    }

    fun toDomainTerms(model: TermsAndConditions): TravelTermsAndConditionsItem {
        throw UnsupportedOperationException()
    }

    /**
     * A URL wins when both fields are set. Null and empty strings both count as absent, and an
     * item with neither throws IllegalStateException.
     */
    fun toDataTerms(model: TravelTermsAndConditionsItem) = when {
        !model.url.isNullOrEmpty() -> TermsAndConditionsLink(model.url!!)
        !model.text.isNullOrEmpty() -> TermsAndConditionsText(model.text!!)
        else -> throw IllegalStateException("Invalid terms and conditions model")
    }
}
