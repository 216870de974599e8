/*
 * Combines the social-provider, add-name and invalid-auth sub-states, each defaulting to its empty
 * constructor, and passes all three to BaseViewState.
 */
package addname

import app.state.base.BaseViewState

data class CreateAccountViewState(
  val socialProvider: GetSocialProviderStatusViewState = GetSocialProviderStatusViewState(),
  val addName: AddNameViewState = AddNameViewState(),
  val invalidAuthState: InvalidAuthStateViewState = InvalidAuthStateViewState()
) : BaseViewState(socialProvider, addName, invalidAuthState)
