/*
 * A selectable widget item holding the user's city name, which is nullable and null by default.
 */
package widget.model

import app.model2.SelectableItem

data class ServiceLauncherWidgetItem(
    val userCityName: String? = null,
) : SelectableItem
