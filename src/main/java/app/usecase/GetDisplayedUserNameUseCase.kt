package app.usecase

import app.user.usecase.GetUserInfoWithCacheUseCase

/**
 * The name the home greets the rider by: the first word of the profile's name, or null when the
 * profile has no name.
 */
class GetDisplayedUserNameUseCase(private val getUserInfoWithCacheUseCase: GetUserInfoWithCacheUseCase) {
    suspend operator fun invoke(): String? =
        getUserInfoWithCacheUseCase.getUserInfoWithCache().name.trim().split(" ").first().takeIf { it.isNotEmpty() }
}
