package app.ui.model

/**
 * A social login provider and whether the user's account is linked to it; one switch row each.
 */
data class SocialAccount(
    val provider: SocialLoginProvider,
    val isLinked: Boolean
) : UiModel
