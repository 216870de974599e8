/*
 * Only forwards to DisplayedNameUseCase and adds no logic, so the name rules live entirely there
 * and a null result passes through unchanged.
 */
package app.usecase

import app.displayname.DisplayedNameUseCase

/**
 * The name the home greets the rider by: the first word of the kept profile's name while it fits
 * remote config's maximum length ([DisplayedNameUseCase]), else null.
 */
class GetDisplayedUserNameUseCase(private val displayedNameUseCase: DisplayedNameUseCase) {
    suspend operator fun invoke(): String? = displayedNameUseCase.getDisplayedName()
}
