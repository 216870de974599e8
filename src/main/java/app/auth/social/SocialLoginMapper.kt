/*
 * Converts between User.AuthProvider and SocialLoginProvider in both directions, but only for
 * Facebook and Google. Any other value throws UnsupportedOperationException. As an ItemMapper, it
 * maps a SelectableItem by treating it as an AuthProvider.
 */
package app.auth.social

import app.mapper3.ItemMapper
import app.model2.SelectableItem
import app.model2.SocialLoginProvider
import app.model2.User.AuthProvider

object SocialLoginMapper : ItemMapper<SelectableItem, Any> {

    fun toProviderModel(model: AuthProvider): SocialLoginProvider = when (model) {
        AuthProvider.Facebook -> SocialLoginProvider.Facebook
        AuthProvider.Google -> SocialLoginProvider.Google
        else -> throw UnsupportedOperationException()
    }

    fun toAuthProvider(model: SocialLoginProvider): AuthProvider = when (model) {
        SocialLoginProvider.Facebook -> AuthProvider.Facebook
        SocialLoginProvider.Google -> AuthProvider.Google
        else -> throw UnsupportedOperationException()
    }

    override fun mapFromItem(item: SelectableItem): Any {
        // An item that is not an AuthProvider fails this cast with a ClassCastException before any
        // mapping takes place.
        return toProviderModel(item as AuthProvider)
    }
}
