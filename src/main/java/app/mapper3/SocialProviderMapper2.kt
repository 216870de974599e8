/*
 * Turns the domain SocialLoginProvider into the request model SocialProviderRemote, mapping Google
 * to Google and Facebook to Facebook; this class offers no reverse conversion.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.SocialLoginProvider
import io.galvito.remote.api.models.requests.SocialProviderRemote

class SocialProviderMapper2 : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: SocialLoginProvider): SocialProviderRemote {
        return when (model) {
            SocialLoginProvider.Google -> SocialProviderRemote.Google
            SocialLoginProvider.Facebook -> SocialProviderRemote.Facebook
        }
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as SocialLoginProvider)
}
