/*
 * Translates social login providers between domain and cache enums in both directions. Each when
 * has no else branch, so a provider added to either type stops compilation until a matching branch
 * is added here.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.SocialLoginProvider
import io.galvito.cache.models.SocialProviderCache

class SocialProviderMapper : ItemMapper<SelectableItem, Any> {
    fun toCache(model: SocialLoginProvider): SocialProviderCache {
        return when (model) {
            SocialLoginProvider.Facebook -> SocialProviderCache.Facebook
            SocialLoginProvider.Google -> SocialProviderCache.Google
        }
    }

    fun toModel(model: SocialProviderCache): SocialLoginProvider {
        return when (model) {
            SocialProviderCache.Facebook -> SocialLoginProvider.Facebook
            SocialProviderCache.Google -> SocialLoginProvider.Google
        }
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toCache(item as SocialLoginProvider)
    }
}
