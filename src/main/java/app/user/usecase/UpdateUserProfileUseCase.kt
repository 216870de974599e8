/*
 * Forwards the profile and optional user id to RemoteApi.submitFeedback, returning whatever that
 * call returns.
 */
package app.user.usecase

import app.model2.SearchSuggestionItem
import app.remote2.RemoteApi

class UpdateUserProfileUseCase(
    private val userRepo: RemoteApi
) {
    suspend operator fun invoke(profile: SearchSuggestionItem, userId: String?) =
        userRepo.submitFeedback(profile, userId)
}
