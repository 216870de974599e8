/*
 * Enabled flag handed to FeatureFlagUiModel, plus optional trip-type options.
 */
package app.ui.model

data class AroundFeaturePropertiesUiModel(
    private val isEnabled: Boolean,
    val options: Options?
) : FeatureFlagUiModel(isEnabled) {

    data class Options(val tripTypes: List<Any>)
}
