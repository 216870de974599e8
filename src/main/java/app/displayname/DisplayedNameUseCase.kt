package app.displayname

import app.user.usecase.GetUserInfoFromCacheUseCase

/**
 * Use case responsible for determining the name to display on the account/profile UI.
 *
 * Rules:
 *  - The first word of the cached user's name is shown if it is not blank
 *    and fits within the Remote Config max length.
 *  - Otherwise no name is returned.
 */
class DisplayedNameUseCase(
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val getDisplayedNameMaxLengthValueUseCase: GetDisplayedNameMaxLengthValueUseCase,
) {

    suspend fun getDisplayedName(): String? {
        val maxLength = getDisplayedNameMaxLengthValueUseCase.getMaxLength().toInt()
        // A null user or null name gives a null result.
        return getUserInfoFromCacheUseCase.getUserInfoFromCache().let { userInfo ->
            val nameParticles = userInfo?.name?.split(' ')
            // split always yields at least one element, so first() cannot throw. A first word
            // longer than maxLength, or a blank one (leading space), gives null. Example: "Anna
            // Smith" with max 10 gives "Anna".
            when {
                nameParticles.isNullOrEmpty() ||
                        (nameParticles[0].length <= maxLength) -> nameParticles
                    ?.first()
                    ?.takeIf { it.isNotBlank() }

                else -> null
            }
        }
    }
}
