/*
 * Builds the UI SocialAccount from a SocialAccountsItem, converting the provider through
 * socialProviderMapper from ServiceLocator.apiMapper.
 */
package app.mapper4

import app.model2.SocialAccountsItem
import app.ui.model.SocialAccount
import app.ui.model.UiModel

class TokenMapper2: Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        return toDomain(model as SocialAccount)
    }

    fun toDomain(model: SocialAccount): SocialAccountsItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: SocialAccountsItem): SocialAccount {
        // The field names differ between the two types: isAvailable on the item becomes isLinked
        // on the UI side.
        return SocialAccount(
            provider = ServiceLocator.apiMapper.socialProviderMapper.toModel(model.socialProvider),
            isLinked = model.isAvailable
        )
    }
}
