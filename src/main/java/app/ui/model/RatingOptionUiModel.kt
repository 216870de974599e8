/*
 * Holds one rating choice, its texts and its feedback options, and writes itself to an Android
 * Parcel and back by hand. The reader must consume fields in exactly the order writeToParcel puts
 * them: rating, title, subtitle, emoji, option count, then each option.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class RatingOptionUiModel(
    val ratingValue: Int,
    val titleText: String,
    val subtitleText: String,
    val emojiText: String?,
    val feedbackOptions: List<NestableFeedbackOptionUiModel>
) : UiModel, Parcelable {

    /**
     * Values 1 to 3 count as negative and 4 or 5 as positive; any other rating, such as 0 or 6,
     * throws IllegalArgumentException when read.
     */
    val isPositive
        get() = when (ratingValue) {
            1, 2, 3 -> false
            4, 5 -> true
            else -> throw IllegalArgumentException()
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(ratingValue)
            writeString(titleText)
            writeString(subtitleText)
            writeString(emojiText)
            writeInt(feedbackOptions.size)
            feedbackOptions.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RatingOptionUiModel> {
            override fun createFromParcel(parcel: Parcel) = RatingOptionUiModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.let {
                    // The count written ahead of the options sizes the list and bounds the loop; a
                    // count of zero yields an empty list.
                    val size = it.readInt()
                    ArrayList<NestableFeedbackOptionUiModel>(size).apply {
                        for (i in 0 until size)
                            add(NestableFeedbackOptionUiModel.CREATOR.createFromParcel(it))
                    }
                }
            )

            override fun newArray(size: Int): Array<RatingOptionUiModel?> = arrayOfNulls(size)
        }
    }
}
