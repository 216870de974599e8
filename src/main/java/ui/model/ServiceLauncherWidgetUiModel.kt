/*
 * UI model for the service launcher widget, holding only the user's city name, which may be null.
 */
package ui.model

import app.ui.model.UiModel

data class ServiceLauncherWidgetUiModel(
    val userCityName: String?,
) : UiModel
