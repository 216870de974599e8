/*
 * Models a feedback option that can hold child options, forming a tree, and flattens that tree
 * into a Parcel depth first. writeToParcel writes a node's fields and then its children. The
 * creator reads them back in exactly that order and calls CREATOR once for each child. As a data
 * class it gets equals, hashCode and copy from every constructor field, including the nested list.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class NestableFeedbackOptionUiModel(
    val _id: String,
    val id: String,
    val titleText: String,
    val order: Int,
    val isLeafNode: Boolean,
    val isSelected: Boolean = false,
    val nestedFeedbackOptions: List<NestableFeedbackOptionUiModel>?
) : UiModel, Parcelable {
    // region Parcelable
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_id)
        out.writeString(id)
        out.writeString(titleText)
        out.writeInt(order)
        // Booleans are written as the ints 1 or 0, and the reader treats any nonzero value as
        // true.
        out.writeInt(if (isLeafNode) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
        // A presence marker separates a null child list (0) from an empty one (1 followed by a
        // size of 0), so null and empty stay distinct after the round trip.
        if (nestedFeedbackOptions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(nestedFeedbackOptions.size)
            // Each child writes its whole subtree in place. A node with two leaf children and null
            // child lists writes its own fields, 1, 2, then the first leaf's fields and 0, then
            // the second leaf's fields and 0.
            nestedFeedbackOptions.forEach {
                (it as Parcelable).writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NestableFeedbackOptionUiModel> = NestableFeedbackOptionCreator()
    }

    class NestableFeedbackOptionCreator : Parcelable.Creator<NestableFeedbackOptionUiModel> {
        override fun createFromParcel(parcel: Parcel): NestableFeedbackOptionUiModel {
            val _id = parcel.readString()
            val id = parcel.readString()
            val titleText = parcel.readString()
            val order = parcel.readInt()
            val isLeafNode = if (parcel.readInt() == 0) false else true
            val isSelected = if (parcel.readInt() == 0) false else true
            val nestedFeedbackOptions = if (parcel.readInt() == 0) {
                null
            } else {
                // count is the size written above, and each loop pass reads one complete child
                // subtree, including that child's own markers.
                val count = parcel.readInt()
                mutableListOf<NestableFeedbackOptionUiModel>().also { list ->
                    repeat(count) {
                        list.add(CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // The !! calls throw if any of the three strings came back null.
            return NestableFeedbackOptionUiModel(_id!!, id!!, titleText!!, order, isLeafNode, isSelected, nestedFeedbackOptions)
        }

        override fun newArray(size: Int): Array<NestableFeedbackOptionUiModel?> = arrayOfNulls(size)
    }
    // endregion
}
