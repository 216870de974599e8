/*
 * Bundles the data a search widget view renders into one immutable value; each field defaults to
 * null or false, so an instance can be built from only the fields at hand.
 */
package app.search.widget

import app.model2.CityConfigurationsItem
import app.place.AutoCompleteUiModel.HomeWorkVisibility
import app.ui.model.DateTimeUiModel
import app.ui.model.LocationUiModel
import app.ui.model.UserInfoUiModel
import ui.model.SearchWidgetUiModel

/**
 * As a data class it gets equals and copy, so payloads with equal fields compare equal.
 */
data class SearchWidgetViewStatePayload(
    val searchWidgetUiModel: SearchWidgetUiModel? = null,
    val tripDateTime: DateTimeUiModel? = null,
    val userLocation: LocationUiModel? = null,
    val isSearchViewsGroupHidden: Boolean = false,
    val isTravelAggregatorRidesEnabled: Boolean = false,
    val minDateDatePicker: DateTimeUiModel? = null,
    val maxDateDatePicker: DateTimeUiModel? = null,
    val userInfo: UserInfoUiModel? = null,
    val cityConfigurations: CityConfigurationsItem? = null,
    val savedHomeAndWorkVisibility: HomeWorkVisibility? = null
)
