/*
 * Works out which saved-place shortcuts to hide, based on whether the user's home or work place
 * sits at the current location. loadSavedPlaces asks the remote use case first, then reads the
 * cache, and writes the remote list back to the cache only when the two differ. execute then reads
 * the HOME and WORK entries from the remote list it gets back.
 */
package app.domain

import app.model2.AutoCompleteItem
import app.model2.Coordinates
import app.model2.LocationAwareSavedPlaceItem

class ResolveHiddenPlacesUseCase(
    private val listSavedPlacesCacheUseCase: GetCurrentUserUseCase,
    private val listSavedPlacesRemoteUseCase: ListSavedPlacesRemoteUseCase,
    private val swapSavedPlacesCacheUseCase: UserItemsSaver
) {
    suspend fun execute(currentLocation: Coordinates): AutoCompleteItem.HideOption {
        val savedPlaces = loadSavedPlaces(currentLocation)

        // Only the first HOME entry counts, and if there is none the flag is false.
        val isHomeCurrentLocation = savedPlaces.find {
            it.tag == LocationAwareSavedPlaceItem.SavedPlaceTag.HOME
        }?.isUserCurrentLocation ?: false

        val isWorkCurrentLocation = savedPlaces.find {
            it.tag == LocationAwareSavedPlaceItem.SavedPlaceTag.WORK
        }?.isUserCurrentLocation ?: false

        // For example, home true and work false gives HIDE_HOME, while both false falls through to
        // DONT_HIDE_ANY.
        return when {
            isHomeCurrentLocation && !isWorkCurrentLocation -> AutoCompleteItem.HideOption.HIDE_HOME
            isWorkCurrentLocation && !isHomeCurrentLocation -> AutoCompleteItem.HideOption.HIDE_WORK
            isHomeCurrentLocation && isWorkCurrentLocation -> AutoCompleteItem.HideOption.HIDE_BOTH
            else -> AutoCompleteItem.HideOption.DONT_HIDE_ANY
        }
    }

    suspend fun loadSavedPlaces(currentLocation: Coordinates): List<LocationAwareSavedPlaceItem> {
        val onlineSavedPlaces = listSavedPlacesRemoteUseCase.execute(currentLocation)
        val cachedSavedPlaces = listSavedPlacesCacheUseCase.execute()
        // Replace the cache only when the remote places differ from it
        if (onlineSavedPlaces != cachedSavedPlaces) {
            swapSavedPlacesCacheUseCase.saveItems(
                onlineSavedPlaces.map {
                    LocationAwareSavedPlaceItem.toSavedPlaceItem(
                        it
                    )
                }
            )
        }

        // The remote list is returned whether or not the cache was replaced.
        return onlineSavedPlaces
    }
}
