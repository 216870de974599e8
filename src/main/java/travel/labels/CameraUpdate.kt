package travel.labels

import app.mapper4.Mapper
import app.ui.model.UiModel

/**
 * The untyped mapper MapMappers hands out: map takes a UI model and returns its map-side value.
 */
typealias CameraUpdate = Mapper<UiModel, Any>
