/*
 * Declares only the UI-to-data direction for login providers, and that call always throws.
 */
package app.mapper4

import app.model2.User.AuthProvider
import app.ui.model.SocialLoginProvider

class ReviewMapper : Mapper<AuthProvider, SocialLoginProvider> {
    fun toDto(model: SocialLoginProvider): AuthProvider {
        throw UnsupportedOperationException()
    }
}
