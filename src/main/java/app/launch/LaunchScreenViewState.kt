package app.launch

import app.base.BaseViewState

/**
 * The Immutable state for the feature
 */
data class LaunchScreenViewState(
  val currentUser: CurrentUserViewState = CurrentUserViewState(),
  val selectedLanguage: SelectedLanguageViewState = SelectedLanguageViewState(),
  val navigateToBookingDetailsScreen: NavigateToBookingDetailsScreenViewState =
    NavigateToBookingDetailsScreenViewState(),
  val navigateToHomeScreen: NavigateToHomeScreenViewState = NavigateToHomeScreenViewState()
) : BaseViewState(currentUser, selectedLanguage, navigateToBookingDetailsScreen, navigateToHomeScreen)
