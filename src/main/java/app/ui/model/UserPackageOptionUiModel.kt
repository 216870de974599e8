/*
 * Joins a Subscription with its package option details in one UI model.
 */
package app.ui.model

data class UserPackageOptionUiModel(
    val subscriptionDetails: Subscription,
    val packageOptionDetails: PackageOptionDetailsUiModel
) : UiModel
