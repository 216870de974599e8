/*
 * Location and bounds produced by selecting a place; either one may be null.
 */
package almetia

import app.ui.model.BoundsUiModel
import app.ui.model.LocationUiModel

data class SelectPlacePayload(
    val location: LocationUiModel?,
    val bounds: BoundsUiModel?,
)
