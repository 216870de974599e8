/*
 * Builds an AlleVoScreenUIModel from a TravelPoliciesItem by handing each part to a mapper taken
 * from ServiceLocator: fare class policies, cancellation policies, and terms and conditions.
 */
package app.mapper.model

import app.booking5.AlleVoScreenUIModel
import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.ui.model.UiModel
import travel.policies.TravelPoliciesItem

class PageMapper : Mapper<UiModel, Any> {

    override fun map(model: UiModel): Any {
        return toDomainPage(model as AlleVoScreenUIModel)
    }

    fun toDomainPage(model: AlleVoScreenUIModel): TravelPoliciesItem {
        throw UnsupportedOperationException()
    }

    fun toDataPage(model: TravelPoliciesItem): AlleVoScreenUIModel {
        // Stays null when the item has no fare class list, so the screen model receives null
        // rather than an empty list.
        val fareClassPolicies =
            model.cancellationPoliciesItem.fareClassPolicies?.map { policyItem ->
                ServiceLocator.contentMapper().toDataContent(policyItem)
            }

        val cancellationPolicies =
            model.cancellationPoliciesItem.cancellationPolicies?.map { policyItem ->
                val sectionItem =
                    ServiceLocator.sectionItemMapper().toDataSectionItem(policyItem)
                // Only cancellable when no fare class policies are present
                sectionItem.cancellable =
                    model.cancellationPoliciesItem.fareClassPolicies == null
                // An empty but non-null fare class list still counts as present, so every section
                // item then gets cancellable set to false.
                return@map sectionItem
            }

        val terms =
            ServiceLocator.termsMapper().toDataTerms(model.termsAndConditionsItem)

        return AlleVoScreenUIModel(
            fareClassesPolicies = fareClassPolicies,
            genericPolicies = cancellationPolicies,
            termsAndConditions = terms
        )
    }

}
