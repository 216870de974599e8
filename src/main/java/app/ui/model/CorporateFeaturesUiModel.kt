/*
 * Carries corporate feature settings, here a single shift-reservation feature, and makes them
 * Parcelable by handing all parcel reading and writing to that nested model.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class CorporateFeaturesUiModel(
    val shiftReservation: BasicUserFeatureUiModel,
) : UiModel, Parcelable {
    private class CorporateFeaturesUiModelCreator : Parcelable.Creator<CorporateFeaturesUiModel> {
        override fun createFromParcel(source: Parcel): CorporateFeaturesUiModel {
            return CorporateFeaturesUiModel(
                shiftReservation = BasicUserFeatureUiModel.CREATOR.createFromParcel(source),
            )
        }

        override fun newArray(size: Int): Array<CorporateFeaturesUiModel?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * No flag or header is written, so the parcel holds only what BasicUserFeatureUiModel writes,
     * and its CREATOR reads it back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        shiftReservation.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CorporateFeaturesUiModel> = CorporateFeaturesUiModelCreator()
    }
}
