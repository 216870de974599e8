/*
 * Groups a city's UI settings: features, payment types, map bounds, trip category settings,
 * selected country and the MiroNoConfig value.
 */
package app.ui.model

data class CityConfigurationsUiModel(
    val id: String,
    val features: FeaturesUiModel,
    val supportedPaymentOptions: List<PaymentMethodType2>,
    val bounds: BoundsUiModel,
    val tripCategoriesConfigs: TripCategoriesConfigsUiModel,
    val selectedCountryInfo: SelectedCountryInfoUiModel,
    val miroNoConfig: MiroNoConfig
) : UiModel
