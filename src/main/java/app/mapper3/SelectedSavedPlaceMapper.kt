package app.mapper3

import app.model2.SelectableItem
import app.model2.SelectedSavedPlaceItem
import io.galvito.remote.api.models.SelectedSavedPlaceRemote

/**
 * Converts a SelectedSavedPlace from the domain model to the remote layer
 */
internal class SelectedSavedPlaceMapper : ItemMapper<SelectableItem, Any> {
  /**
   * Created once per mapper instance and reused for both coordinates and userCurrentLocation.
   */
  private val locationMapper = LocationRemoteMapper()

  fun toRemote(model: SelectedSavedPlaceItem): SelectedSavedPlaceRemote {
    return SelectedSavedPlaceRemote(
        type = ServiceLocator2.instance.searchSuggestionTypeMapper().toRemote(model.type),
        coordinates = locationMapper.toLocationRemote(model.coordinates),
        name = model.name, description = model.description,
        userCurrentLocation = model.userCurrentLocation?.let { locationMapper.toLocationRemote(it) },
        id = model.id
    )
  }

  override fun mapFromItem(item: SelectableItem): Any = toRemote(item as SelectedSavedPlaceItem)
}
