package app.mapper4

import app.model2.SocialLoginProvider as SocialProviderType
import app.ui.model.SocialLoginProvider
import app.ui.model.UiModel

/**
 * Two-way mapping between social login providers; both whens are exhaustive, so a new provider
 * must be added on both sides.
 */
class SocialProviderMapper: Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        // A non-SocialLoginProvider argument fails with ClassCastException.
        return toDomain(model as SocialLoginProvider)
    }

    fun toDomain(model: SocialLoginProvider): SocialProviderType {
        return when(model) {
            SocialLoginProvider.Facebook -> SocialProviderType.Facebook
            SocialLoginProvider.Google -> SocialProviderType.Google
        }
    }

    fun toModel(model: SocialProviderType): SocialLoginProvider {
        return when(model) {
            SocialProviderType.Facebook -> SocialLoginProvider.Facebook
            SocialProviderType.Google -> SocialLoginProvider.Google
        }
    }
}
