/*
 * Wraps either a saved place or the tag of a place not yet saved, for use as one list row. Parcel
 * support is generated by kotlinx.parcelize, while equality and hashing compare both nullable
 * fields.
 */
package app.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SavedPlaceAdapterModel(
    val missingPlace: app.ui.model.SavedPlaceUiModel.SavedPlaceTag? = null,
    val place: app.ui.model.SavedPlaceUiModel? = null
) : UiModel, Parcelable {

    override fun toString(): String {
        return "SavedPlaceAdapterModel(missingPlace=$missingPlace, place=$place)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedPlaceAdapterModel) return false

        if (missingPlace != other.missingPlace) return false
        if (place != other.place) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes to 0 through Kotlin's nullable hashCode extension, so rows with no
        // place still hash consistently.
        var result = missingPlace.hashCode()
        result = 31 * result + place.hashCode()
        return result
    }


}
