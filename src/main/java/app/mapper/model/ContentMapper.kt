/*
 * Converts a FareClassPolicyItem into the FareClassAlleVoUIModel shown on screen by copying its
 * fare class name and policy text.
 */
package app.mapper.model

import app.booking5.AlleVoItem.FareClassAlleVoUIModel
import app.mapper4.Mapper
import app.ui.model.UiModel
import travel.policies.PolicyItem.FareClassPolicyItem

class ContentMapper : Mapper<UiModel, Any> {

    override fun map(model: UiModel): Any {
        return toDomainContent(model as FareClassAlleVoUIModel)
    }

    fun toDomainContent(model: FareClassAlleVoUIModel): FareClassPolicyItem {
        throw UnsupportedOperationException()
    }

    /**
     * PageMapper calls this through ServiceLocator.contentMapper() once for each fare class policy
     * on a page.
     */
    fun toDataContent(model: FareClassPolicyItem): FareClassAlleVoUIModel {
        return FareClassAlleVoUIModel(
            fareClassName = model.fareClassName,
            policyText = model.policyText
        )
    }

}
